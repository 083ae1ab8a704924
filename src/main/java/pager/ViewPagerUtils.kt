package pager

import androidx.viewpager.widget.ViewPager

/**
 * 无滑动动画地选中 ViewPager 的初始页
 */
object ViewPagerUtils {
    @JvmStatic
    fun setCurrentItem(viewPager: ViewPager, index: Int) = viewPager.setCurrentItem(index, false)

    @JvmStatic
    fun setInitialItem(viewPager: ViewPager, index: Int) = setCurrentItem(viewPager, index)

    @JvmStatic
    fun setDefaultItem(viewPager: ViewPager, index: Int) = setCurrentItem(viewPager, index)
}

fun setDefaultItem(viewPager: ViewPager, index: Int) = ViewPagerUtils.setCurrentItem(viewPager, index)

fun ViewPager.setCurrentItemNoSmooth(index: Int) = setCurrentItem(index, false)
