/*
 * A function object that sets the app bar title; MessageSettingActivity passes it to
 * appBarView.setup.
 */
package com.teldalix.diaozk.feature.mine.setting

import com.teldalix.diaozk.base.CommonAppBarLayout

internal object TitleSetup : (CommonAppBarLayout) -> Unit {
    override fun invoke(appbar: CommonAppBarLayout) {
        appbar.setTitle("消息设置")
    }
}
