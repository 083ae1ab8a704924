package pager

import androidx.viewpager.widget.ViewPager

/**
 * Opens a pager on a page without scrolling to it, also when called before the adapter is set:
 * the page is then selected as the adapter arrives.
 */
object ViewPagerUtils {
    fun setCurrentItem(viewPager: ViewPager, index: Int) {
        if (viewPager.adapter != null) {
            viewPager.setCurrentItem(index, false)
            return
        }
        viewPager.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener {
            override fun onAdapterChanged(pager: ViewPager, old: androidx.viewpager.widget.PagerAdapter?, new: androidx.viewpager.widget.PagerAdapter?) {
                if (new == null) return
                pager.removeOnAdapterChangeListener(this)
                pager.setCurrentItem(index, false)
            }
        })
    }
}

/**
 * The other names the callers give the same selection.
 */
fun ViewPagerUtils.setInitialItem(viewPager: ViewPager, index: Int) = setCurrentItem(viewPager, index)

fun ViewPagerUtils.setDefaultItem(viewPager: ViewPager, index: Int) = setCurrentItem(viewPager, index)

fun setDefaultItem(viewPager: ViewPager, index: Int) = ViewPagerUtils.setCurrentItem(viewPager, index)

fun ViewPager.setCurrentItemNoSmooth(index: Int) = ViewPagerUtils.setCurrentItem(this, index)
