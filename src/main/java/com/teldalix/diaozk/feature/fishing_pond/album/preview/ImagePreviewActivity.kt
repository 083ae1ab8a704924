/*
 * Shows a swipeable, full-screen preview of a list of image URLs, starting at a chosen position
 * and showing a "current/total" counter. openPreview starts it from the top activity and passes
 * the index and URL list as intent extras. The lazily read extras then feed both the banner
 * adapter and the counter, and the page-change callback keeps the counter in step as the user
 * swipes.
 */
package com.teldalix.diaozk.feature.fishing_pond.album.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.ImagePreviewBinding
import app.ui2.dpToPx
import app.preview.ImagePreviewAdapter
import statusbar.StatusBarUtils

class ImagePreviewActivity : BaseActivity<ImagePreviewBinding>() {

    companion object {
        /**
         * Starts from whatever activity is on top, so callers need no Context of their own.
         */
        fun openPreview(index: Int, urlList: ArrayList<String>) {
            val activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, ImagePreviewActivity::class.java).apply {
                putExtra("index", index)
                putStringArrayListExtra("url_list", urlList)
            }
            activity.startActivity(intent)
        }
    }

    private val initialIndex by lazy { intent.getIntExtra("index", 0) }
    /**
     * The !! makes a "url_list" extra mandatory, as openPreview always supplies; without it, first
     * access throws.
     */
    private val urlList by lazy { intent.getStringArrayListExtra("url_list")!! }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Keep the top bar below the status bar
        binding.rlAppBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + dpToPx(5f), 0, 0)

        // Positions are zero-based, so index 2 in a five-image list shows "3/5".
        binding.tvIndicator.text = "${initialIndex + 1}/${urlList.size}"
        binding.bannerView.apply {
            setAutoPlay(false)
            setCanLoop(false)
            setIndicatorVisibility(8)
            setLifecycleRegistry(lifecycle)
            setAdapter(ImagePreviewAdapter())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tvIndicator.text = "${position + 1}/${urlList.size}"
                }
            })
            create()
            refreshData(urlList)
            // Posting defers the jump to a later main-thread pass, after create and refreshData
            // have run; false skips the scroll animation.
            post {
                setCurrentItem(initialIndex, false)
            }
        }
    }
}
