package pager

import androidx.viewpager.widget.ViewPager

object ViewPagerUtils {

    /**
     * Picks the page a ViewPager shows first, before its adapter is set: setCurrentItem is
     * ignored while there is no adapter, so the pager's current index is written directly and
     * the adapter's first layout starts there, without a scroll.
     */
    fun setCurrentItem(viewPager: ViewPager, index: Int) {
        if (viewPager.adapter != null) {
            viewPager.setCurrentItem(index, false)
            return
        }
        ViewPager::class.java.getDeclaredField("mCurItem").apply {
            isAccessible = true
            setInt(viewPager, index)
        }
    }
}
