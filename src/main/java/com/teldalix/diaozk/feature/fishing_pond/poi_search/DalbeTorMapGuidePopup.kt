/*
 * Shows a three-page guide for the fishing-pond map search over a dimmed background, and stores a
 * flag so it is shown only once. showOnceIfNeeded checks that flag and opens the popup over the
 * top activity. onViewCreated binds the layout, opens page one and links the next and previous
 * buttons to showStep. The flag is only written by the third page's next button.
 */
package com.teldalix.diaozk.feature.fishing_pond.poi_search

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchMapGuideBinding
import android.graphics.Color
import com.blankj.utilcode.util.ActivityUtils
import com.teldalix.diaozk.R
import storage.KvStorage
import razerdp.basepopup.BasePopupWindow
import statusbar.StatusBarUtils

class DalbeTorMapGuidePopup(context: Context) : BasePopupWindow(context) {

    /**
     * Set in onViewCreated, so calling showStep before the view exists throws.
     */
    private lateinit var binding: SearchMapGuideBinding

    init {
        // 设置背景颜色为半透明黑色
        setBackgroundColor(Color.parseColor("#80000000"))
        // 设置点击外部不能关闭
        setOutSideDismiss(false)
        // 设置不能返回键取消
        setBackPressEnable(false)
        setContentView(R.layout.fp_search_map_guide)
    }

    /**
     * Shows only the image and buttons of the given page, for example step 2 shows ivGuide2 and
     * its two buttons. Any value other than 1, 2 or 3 hides all of them.
     */
    fun showStep(step: Int) {
        binding.guide1Image.visibility =
            if (step == 1) View.VISIBLE else View.GONE
        binding.btnGuide1Next.visibility =
            if (step == 1) View.VISIBLE else View.GONE

        binding.ivGuide2.visibility =
            if (step == 2) View.VISIBLE else View.GONE
        binding.btnGuide2Previous.visibility = if (step == 2) View.VISIBLE else View.GONE
        binding.btnGuide2Next.visibility = if (step == 2) View.VISIBLE else View.GONE

        binding.ivGuide3.visibility =
            if (step == 3) View.VISIBLE else View.GONE
        binding.btnGuide3Previous.visibility = if (step == 3) View.VISIBLE else View.GONE
        binding.btnGuide3Next.visibility = if (step == 3) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = SearchMapGuideBinding.bind(contentView)

        showStep(1)

        // 布局适配状态栏高度
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(context)
        // The cast requires the image's parent to be a ConstraintLayout. The top margin moves the
        // first image below the status bar.
        val guide1ImageParams =
            binding.guide1Image.layoutParams as ConstraintLayout.LayoutParams
        guide1ImageParams.topMargin = statusBarHeight
        binding.guide1Image.layoutParams = guide1ImageParams

        binding.btnGuide1Next.setOnClickListener {
            showStep(2)
        }
        binding.btnGuide2Next.setOnClickListener {
            showStep(3)
        }
        binding.btnGuide2Previous.setOnClickListener {
            showStep(1)
        }
        binding.btnGuide3Next.setOnClickListener {
            // The popup is closed before the flag is saved.
            dismiss()
            KvStorage.getDefault().putBoolean(GUIDE_SHOWN_KEY, true)
        }
        binding.btnGuide3Previous.setOnClickListener {
            showStep(2)
        }

    }

    companion object {
        /**
         * Changing this key makes the guide show again even for users who already finished it.
         */
        const val GUIDE_SHOWN_KEY = "fishing_pond_map_guide_shown1"

        fun showOnceIfNeeded() {
            if (!KvStorage.getDefault().getBoolean(GUIDE_SHOWN_KEY, false)) {
                DalbeTorMapGuidePopup(ActivityUtils.getTopActivity()).showPopupWindow()
            }
        }
    }
}
