/*
 * A single VideoView and controller are created once and moved between ViewPager2 pages.
 * onPageSelected posts startPlay, which searches the pager's RecyclerView children for the holder
 * at that position, detaches the player from its old parent and adds it to that holder's
 * container. Pages come from viewModel.loadVideos. The collected success state carries (refresh,
 * start, end), which chooses between a full refresh and a range insert, and on refresh starts the
 * current item. Selecting the last item requests more while the view model's nextPage was
 * non-zero.
 */
package com.teldalix.diaozk.feature.video.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.LoadResult
import app.ui.binding.VideoDetailBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import multistate.MultiStateView
import preload.ImagePreloader
import xyz.doikki.videoplayer.player.VideoView

/**
 * The vertical pager of videos opened by the video_detail deep link. One player moves into the
 * page that is selected; the next page is requested when the last video is reached.
 */
@AndroidEntryPoint
@Router(path = "/video/detail")
class VideoDetailActivity : Hilt_VideoDetailActivity<VideoDetailBinding>() {

    private val viewModel: VideoDetailViewModel by viewModels()

    /**
     * Empty when the extra is missing or not a HashMap; passed unchanged to every loadVideos call.
     */
    private val params: HashMap<String, String> by lazy {
        (intent.getSerializableExtra("params") as? HashMap<String, String>) ?: hashMapOf()
    }

    private lateinit var videoView: VideoView
    private lateinit var controller: DzkVideoController
    /**
     * -1 means nothing is playing yet, so the first startPlay for position 0 proceeds; afterwards
     * it stops the same page from restarting.
     */
    private var playingPosition = -1
    /**
     * Recomputed from viewModel.nextPage after each successful load; it starts true so the first
     * page's last item can request more.
     */
    private var hasMore = true

    override fun onCreateAppBarView(): View? = null

    override fun onCreateMultiStateView(): MultiStateView? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        controller = DzkVideoController(this)
        videoView = VideoView(this)
        videoView.setLooping(true)
        videoView.setVideoController(controller)

        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = VideoDetailAdapter(viewModel.videoItemsView, viewModel.repository)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posted so startPlay runs after the pager's pending layout; if the page's holder
                // is still not among the children, nothing plays.
                binding.viewPager.post { startPlay(position) }
                if (hasMore && position == viewModel.videoItemsView.size - 1) {
                    viewModel.loadVideos(this@VideoDetailActivity, params, false)
                }
            }
        })

        lifecycleScope.launch {
            // Collecting from CREATED rather than STARTED keeps applying page results while the
            // activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateLiveData.collect { state ->
                    if (state is LoadResult.Success) {
                        val (refresh, start, end) = state.data
                        hasMore = viewModel.nextPage != 0
                        val adapter = binding.viewPager.adapter ?: return@collect
                        // Example: start 10 and end 15 inserts five pages at position 10 without
                        // rebinding the earlier ones.
                        if (refresh) adapter.notifyDataSetChanged() else adapter.notifyItemRangeInserted(start, end - start)
                        // An empty refresh, with end 0, starts nothing.
                        if (refresh && end > 0) binding.viewPager.post { startPlay(binding.viewPager.currentItem) }
                    }
                }
            }
        }
        viewModel.loadVideos(this, params, true)
    }

    /** Moves the player into the page at [position] and plays its video. */
    private fun startPlay(position: Int) {
        if (position == playingPosition || position !in viewModel.videoItemsView.indices) return
        // The first child of ViewPager2 is its internal RecyclerView, whose children are the bound
        // pages.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildAt(i).tag as? VideoDetailAdapter.VideoDetailViewHolder ?: continue
            if (holder.itemPosition != position) continue
            // Releasing before re-parenting stops the previous page's video.
            videoView.release()
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            controller.removeAllControlComponent()
            controller.addControlComponent(holder.binding.videoHolder, true)
            videoView.setUrl(ImagePreloader.getInstance(this).getPlayUrl(viewModel.videoItemsView[position].url))
            // Index 0 puts the player beneath the container's other children.
            holder.binding.container.addView(videoView, 0)
            videoView.start()
            playingPosition = position
            return
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoView.isInitialized) videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) videoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::videoView.isInitialized) videoView.release()
    }

    override fun onBackPressed() {
        // If the player consumes back, the activity stays open.
        if (::videoView.isInitialized && videoView.onBackPressed()) return
        super.onBackPressed()
    }
}
