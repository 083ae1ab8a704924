/*
 * Shows a share sheet that slides up from the bottom and lists share targets in a five-column
 * grid. The companion show method checks the input, builds the popup, lets the caller adjust it,
 * and then displays it. onViewCreated turns the requested share types into items and binds them to
 * the grid. Tapping an item either copies the link to the clipboard or passes the content and
 * share type to ShareHelper.
 */
package com.teldalix.diaozk.common.share

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import app.ui.binding.ShareItemBinding
import app.ui.binding.SharePopupBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.share.ShareHelper
import app.share.ShareItem
import app.share.ShareItemFactory
import app.share.ShareType
import app.share.ShareType.COPY_LINK
import app.share.ShareType.WEIXIN
import app.share.ShareType.WEIXIN_CIRCLE
import app.toast.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import app.ui2.onClick

/**
 * 分享弹窗
 *
 * [shareTypes] 分享目标
 * [shareInfo] 分享内容
 */
class SharePopup private constructor(
    private val activity: Activity,
    private val shareInfo: ShareInfoModel,
    private val shareTypes: Array<ShareType>
) : BasePopupWindow(activity) {

    /**
     * The content view is set here, after the constructor properties are assigned, so
     * onViewCreated can already read shareTypes and shareInfo.
     */
    init {
        this.setPopupGravity(Gravity.BOTTOM)
        // Tapping outside does not close the popup; the cancel button closes it by calling
        // dismiss.
        this.setOutSideDismiss(false)
        this.setContentView(R.layout.share_popup)
    }

    companion object {
        fun show(
            context: Activity,
            shareInfoModel: ShareInfoModel?,
            shareTypes: Array<ShareType>? = arrayOf(WEIXIN, WEIXIN_CIRCLE, COPY_LINK),
            popupConfig: ((BasePopupWindow) -> Unit)? = null
        ) {
            // A null model gives a null title, which counts as blank, so a null model, a blank
            // title, or a null or empty type array only shows a toast.
            if (shareInfoModel?.title.isNullOrBlank() || shareTypes.isNullOrEmpty()) {
                ToastUtils.showShort("分享配置异常")
            } else {
                // The title check above has already ruled out a null model.
                val popup = SharePopup(context, shareInfoModel!!, shareTypes)
                // The caller's settings are applied before showPopupWindow, so they are in effect
                // when the popup first appears.
                popupConfig?.invoke(popup)
                popup.showPopupWindow()
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        val binding = SharePopupBinding.bind(contentView)
        val shareItems = mutableListOf<ShareItem>()
        shareTypes.forEach {
            // The copy-link entry is dropped when there is no link to copy: with types WEIXIN and
            // COPY_LINK and a blank copy_link, only one item is shown.
            if (it == COPY_LINK && (shareInfo.copy_link.isNullOrBlank())) {
                return@forEach
            }
            // Types for which the factory returns null are skipped.
            ShareItemFactory.create(it)?.let { shareItem -> shareItems.add(shareItem) }
        }
        // The models are assigned after setup, so the item type and the click handlers are
        // registered before any rows are bound.
        binding.rvShare.grid(5).setup {
            addType<ShareItem> { com.teldalix.diaozk.R.layout.share_item }
            onBind {
                getBinding<ShareItemBinding>().apply {
                    val shareItem = getModel<ShareItem>()
                    icon.setImageResource(shareItem.iconResource)
                    name.text = shareItem.name
                }
            }
            onClick(R.id.ll_share_item) {
                when (getModel<ShareItem>().type) {
                    // Copy link is handled here and does not go through ShareHelper.
                    COPY_LINK -> {
                        ClipboardUtils.copyText(shareInfo.copy_link)
                        ToastUtils.showShort("已复制到剪切板")
                    }
                    else -> {
                        ShareHelper.share(activity, shareInfo, getModel<ShareItem>().type)
                    }
                }
            }
        }.models = shareItems
        binding.tvCancel.onClick {
            dismiss()
        }
    }
}
