/*
 * Serves a fixed, prebuilt list of fragments by position; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages are held at STARTED and only the current
 * page reaches RESUMED.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的页面为给定的 Fragment 列表；只有当前页 resume，页面首次可见时才懒加载数据
 */
class FragmentAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
