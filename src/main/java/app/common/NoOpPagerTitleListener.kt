/*
 * Provides empty implementations of all four pager title callbacks, so an open subclass can
 * override only the events it needs and leave the rest.
 */
package app.common

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

open class NoOpPagerTitleListener : CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onDeselected(index: Int, totalCount: Int) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
