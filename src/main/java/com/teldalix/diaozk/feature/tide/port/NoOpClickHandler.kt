/*
 * Holder-and-position callback that ignores both arguments and clears the stored user info through
 * UserInfoHelper each time it is invoked.
 */
package com.teldalix.diaozk.feature.tide.port

import com.drake.brv.BindingAdapter
import app.login2.UserInfoHelper

object NoOpClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        handleClick(holder = p1, position = p2)
    }

    private fun handleClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        UserInfoHelper.resetUserInfo()
    }

}
