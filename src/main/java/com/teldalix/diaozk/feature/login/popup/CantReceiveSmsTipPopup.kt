/*
 * Shows a centered popup whose content is inflated from a tip layout, and tapping its know button
 * dismisses it. The init block binds the layout before wiring the click, because the listener
 * reads the binding.
 */
package com.teldalix.diaozk.feature.login.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.teldalix.diaozk.R
import app.ui.binding.CantReceiveSmsTipBinding
import razerdp.basepopup.BasePopupWindow
import app.router.ClickBinder

class CantReceiveSmsTipPopup(context: Context) : BasePopupWindow(context), View.OnClickListener {

    lateinit var binding: CantReceiveSmsTipBinding

    init {
        setPopupGravity(Gravity.CENTER)
        binding =
            CantReceiveSmsTipBinding.bind(createPopupById(R.layout.cant_receive_sms_tip_layout))
        this.contentView = binding.root
        initKnowClick()
    }

    override fun onClick(v: View) {
        // Only the know button closes the popup, and other clicks are ignored.
        if (v == binding.tvKnow) {
            dismiss()
        }
    }

    fun initKnowClick() {
        ClickBinder.bindClick(binding.tvKnow, this)
    }

}
