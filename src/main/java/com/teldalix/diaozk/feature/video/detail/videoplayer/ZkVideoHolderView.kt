/*
 * Overlays a video player with its controls on a video detail screen, and shows the item's title,
 * author, cover, and like, favorite, comment and follow actions. The init block builds either the
 * portrait set of controls (actions and a vertical seek bar) or the landscape set (seek bar, time
 * text and an exit full screen button). The player hands over a ControlWrapper through attach. It
 * then drives the view through onPlayStateChanged and setProgress, while drags on the seek bar
 * send seeks back through the same wrapper. Calling bindData supplies the item, the list it
 * belongs to and the repository that the action clicks use; until then those clicks do nothing.
 */
package com.teldalix.diaozk.feature.video.detail.videoplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.common.AnalyticsHelper
import app.image.ImageLoader
import app.login2.UserInfoHelper
import app.router.ClickBinder
import app.router.LocationConfig
import app.ui.binding.VideoPlayerComponentBinding
import app.ui2.onClick
import app.ui2.dpToPx
import com.allen.library.shape.ShapeTextView
import com.blankj.utilcode.util.ActivityUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment
import com.teldalix.diaozk.feature.video.detail.DzkVideoActionView
import com.teldalix.diaozk.feature.video.detail.VideoItemBean
import format.CountFormatter
import playermode.PlayerModeHelper
import video.repository.VideoRepository
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils
import kotlin.math.max

class ZkVideoHolderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Stays null until attach is called. Every use goes through ?. so player actions before attach
     * are silently skipped.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * Set while the user drags the seek bar, so setProgress leaves the bar alone and does not
     * overwrite the thumb position during the drag.
     */
    private var isUserSeeking = false
    private val binding: VideoPlayerComponentBinding

    /**
     * Last duration passed to setProgress, clamped to at least 0. It is the right-hand part of the
     * time text.
     */
    private var clipDuration = 0

    init {
        inflate(context, R.layout.videoplayer_compoent_layout, this)
        // Because inflate attaches the layout to this view, its root is the first child, and the
        // binding is built from that root.
        binding = VideoPlayerComponentBinding.bind(getChildAt(0))

        // Only one of the two bottom components is made visible. getCurrentSeekBar and
        // updateTimeText decide which controls are active by checking that visibility.
        if (PlayerModeHelper.isPortraitLayout()) {
            setupVerticalControls()
        } else {
            setupHorizontalControls()
        }

        // One block is bound to the horizontal play button and the play state area. It toggles
        // only while playing or while the paused play button is shown, so a tap in idle or
        // completed state does nothing.
        ClickBinder.bind(binding.ivHorizontalPlayBtn, binding.rlPlayStateControl) {
            AnalyticsHelper.logEvent("video_detail_full_screen__pause")
            controlWrapper?.run {
                if (isPlaying || binding.playButton.visibility == View.VISIBLE) {
                    togglePlay()
                }
            }
        }

        binding.ivBack.onClick {
            // The exit event is logged only in the landscape layout.
            if (!PlayerModeHelper.isPortraitLayout()) {
                AnalyticsHelper.logEvent("video_detail_full_screen__exit")
            }
            (context as? Activity)?.onBackPressed()
        }
        // The header is pushed down by LocationConfig.activityHeight so it sits below that
        // area.
        binding.rlHeaderLayout.setPadding(0, LocationConfig.activityHeight, 0, 0)
    }

    private fun setupHorizontalControls() {
        binding.ctlHorizontalBottomComponent.visibility = View.VISIBLE
        binding.seekBarHorizontal.setOnSeekBarChangeListener(this)
        // On API 22 and below the seek bar height is switched to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarHorizontal.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.ivStopFullscreen.onClick {
            // The requested orientation of the top activity is reset to unspecified before the
            // player leaves full screen.
            ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            controlWrapper?.stopFullScreen()
        }
    }

    private fun setupVerticalControls() {
        binding.bottomVerticalComponent.visibility = View.VISIBLE
        binding.bottomVerticalComponent.setPadding(dpToPx(15f), 0, dpToPx(15f), 0)
        binding.seekBarVertical.setOnSeekBarChangeListener(this)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarVertical.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Like toggle. like_status 2 means liked. The count and icon change at once, and the
        // repository call follows. For example, total_like 5 with status 2 becomes status 1 and 4,
        // and a count of 0 stays at 0. Without a FragmentActivity context the local change still
        // happens but no request is sent.
        binding.actionLike.onClick { actionLike ->
            if (!::itemData.isInitialized) return@onClick
            UserInfoHelper.runIfLoggedIn {
                if (itemData.like_status == 2) {
                    itemData.like_status = 1
                    itemData.total_like = (itemData.total_like - 1).coerceAtLeast(0)
                    bindLikeView(actionLike as DzkVideoActionView, itemData)
                    (context as? FragmentActivity)?.also {
                        repository.unLike(it, itemData.action_param)
                    }
                } else {
                    itemData.like_status = 2
                    itemData.total_like =
                        itemData.total_like + 1
                    bindLikeView(actionLike as DzkVideoActionView, itemData)
                    (context as? FragmentActivity)?.also {
                        repository.like(it, itemData.action_param)
                    }
                }
            }
        }

        // Favorite toggle with the same rules as like, using fav_status, total_fav and the
        // favorite and unFavorite calls.
        binding.actionFavorite.onClick { actionStar ->
            if (!::itemData.isInitialized) return@onClick
            UserInfoHelper.runIfLoggedIn {
                if (itemData.fav_status == 2) {
                    itemData.fav_status = 1
                    itemData.total_fav = (itemData.total_fav - 1).coerceAtLeast(0)
                    bindFavoriteView(actionStar as DzkVideoActionView, itemData)
                    (context as? FragmentActivity)?.also {
                        repository.unFavorite(it, itemData.action_param)
                    }
                } else {
                    itemData.fav_status = 2
                    itemData.total_fav = itemData.total_fav + 1
                    bindFavoriteView(actionStar as DzkVideoActionView, itemData)
                    (context as? FragmentActivity)?.also {
                        repository.favorite(it, itemData.action_param)
                    }
                }
            }
        }

        // Unlike like and favorite, the follow state changes only in the repository callback. The
        // current status is sent, then flipped: 2 becomes 1, anything else becomes 2. The new
        // value is written to every entry in itemDataList with the same user_id.
        // itemData.follow_status, which the rebind reads, changes only if itemData is itself one
        // of those entries.
        binding.stvFollow.onClick { v ->
            if (!::itemData.isInitialized) return@onClick
            UserInfoHelper.runIfLoggedIn {
                (context as? FragmentActivity)?.also { activity ->
                    repository.modifyFollowStatus(
                        activity,
                        itemData.follow_status,
                        itemData.user_id
                    ) {
                        val followStatus =
                            if (itemData.follow_status == 2) 1 else 2
                        itemDataList.forEach {
                            if (it.user_id == itemData.user_id) {
                                it.follow_status = followStatus
                            }
                        }
                        bindFollowView(
                            itemData.follow_status,
                            v as ShapeTextView
                        )
                    }
                }
            }
        }

        // A new comment dialog is shown on every tap. It receives the item's obj_info under the
        // "obj_info" key and is shown with no tag.
        binding.actionComment.onClick {
            if (!::itemData.isInitialized) return@onClick
            UserInfoHelper.runIfLoggedIn {
                (context as? FragmentActivity)?.let {
                    val fragmentManager = it.supportFragmentManager
                    val commentDialog = VideoCommentDialogFragment()
                    val args = Bundle()
                    args.putString("obj_info", itemData.obj_info)
                    commentDialog.arguments = args
                    commentDialog.show(fragmentManager, null)
                }
            }
        }
    }

    /**
     * Returns the vertical seek bar when the portrait bottom component is visible, otherwise the
     * horizontal one.
     */
    private fun getCurrentSeekBar(): SeekBar {
        if (binding.bottomVerticalComponent.visibility == View.VISIBLE) {
            return binding.seekBarVertical
        }
        return binding.seekBarHorizontal

    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): ZkVideoHolderView = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * Idle shows the cover layout and hides the full screen button. Playing hides the cover and
     * play button, shows the seek bar and restarts progress updates. The selected state of the
     * horizontal play button follows whether the player is playing.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                setBottomBarVisible(true)
                binding.ivFullScreen.visibility = View.GONE
            }
            VideoView.STATE_PLAYING -> {
                setBottomBarVisible(false)
                binding.playButton.visibility = View.GONE
                binding.llSeekbarLayout.visibility = View.VISIBLE
                controlWrapper?.startProgress()
                // This reads itemData, so bindData must have run before the first playing state.
                controlWrapper?.let { layoutFullScreenButton(it.videoSize) }

                binding.ivHorizontalPlayBtn.isSelected = true
            }
            VideoView.STATE_PAUSED -> {
                setBottomBarVisible(false)
                binding.playButton.visibility = View.VISIBLE
                binding.ivHorizontalPlayBtn.isSelected = false
            }
            VideoView.STATE_BUFFERING -> {           // 缓冲中
                binding.ivHorizontalPlayBtn.isSelected = controlWrapper?.isPlaying ?: false
                // Progress updates pause while buffering and resume once buffering is done.
                controlWrapper?.stopProgress()
            }
            VideoView.STATE_BUFFERED -> {            // 缓冲完成
                binding.ivHorizontalPlayBtn.isSelected = controlWrapper?.isPlaying ?: false
                controlWrapper?.startProgress()
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> {  // 播放完成
                // On completion the seek bar row is hidden and both progress values are reset, so
                // a replay starts from an empty bar.
                binding.llSeekbarLayout.visibility = View.INVISIBLE
                getCurrentSeekBar().progress = 0
                getCurrentSeekBar().secondaryProgress = 0
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
        // While the user is dragging, player updates are dropped. isUserSeeking is cleared in
        // onStopTrackingTouch.
        if (isUserSeeking) return
        controlWrapper?.run {
            if (duration > 0) {
                getCurrentSeekBar().isEnabled = true
                // Multiplying by 1.0 avoids integer division. For example, position 50000 of
                // duration 200000 with max 1000 gives 250. A duration of 0 or less disables the
                // bar instead.
                val pos = (1.0 * position / duration * getCurrentSeekBar().getMax()).toInt()
                getCurrentSeekBar().progress = pos
            } else {
                getCurrentSeekBar().isEnabled = false
            }
            val percentage = bufferedPercentage
            // Buffered percent is scaled by 10, so 40 gives 400. From 95 up the bar is filled to
            // max.
            if (percentage >= 95) {
                getCurrentSeekBar().secondaryProgress = getCurrentSeekBar().max
            } else {
                getCurrentSeekBar().secondaryProgress = percentage * 10
            }

            clipDuration = max(0, duration)
            updateTimeText(position)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user update the time text as a preview. The seek itself waits for
        // onStopTrackingTouch.
        if (!fromUser) return
        controlWrapper?.let { wrapper ->
            val newPosition = (wrapper.duration * progress / getCurrentSeekBar().max)
            updateTimeText(newPosition.toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Progress updates and the controller's fade out are stopped for the drag.
        // onStopTrackingTouch restarts both.
        isUserSeeking = true
        controlWrapper?.stopProgress()
        controlWrapper?.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        controlWrapper?.let { wrapper ->
            val newPosition = (wrapper.duration * seekBar!!.progress / getCurrentSeekBar().max).toLong()
            wrapper.seekTo(newPosition.toInt().toLong())
            isUserSeeking = false
            wrapper.startProgress()
            wrapper.startFadeOut()
            if (!wrapper.isPlaying) {
                wrapper.togglePlay()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimeText(currentPosition: Int) {
        // Time text exists only in the landscape bottom component, so in portrait layout nothing
        // is written. It reads as current position, a slash, then clipDuration.
        if (binding.ctlHorizontalBottomComponent.visibility == View.VISIBLE) {
            binding.tvTime.text =
                PlayerUtils.stringForTime(currentPosition) + "/" + PlayerUtils.stringForTime(clipDuration)
        }
    }

    // Places the full screen button just below the vertically centred video
    private fun layoutFullScreenButton(videoSize: IntArray) {
        // The button is laid out and shown only for items PlayerModeHelper treats as full screen
        // videos. Otherwise it keeps whatever visibility it had, which is gone after idle.
        if (PlayerModeHelper.isFullScreenVideo(itemData)) {
            val layoutParams = binding.ivFullScreen.layoutParams as ConstraintLayout.LayoutParams
            // videoHeight is the screen width divided by the video aspect ratio (the video's height
            // when it fills the width). For example, 1920x1080 on a screen 1080 wide gives 607.5.
            val videoHeight = LocationConfig.screenWidth / (videoSize[0] * 1.0f / videoSize[1])
            val screenHeight = LocationConfig.screenHeight
            // For example, screenHeight 2340, inset 0 and videoHeight 607.5 give a top margin of
            // 1473 px plus 25 dp.
            layoutParams.topMargin = ((screenHeight - PlayerModeHelper.bottomInset(itemData) + videoHeight) / 2.0f).toInt() + dpToPx(25f)
            binding.ivFullScreen.layoutParams = layoutParams
            binding.ivFullScreen.visibility = View.VISIBLE
            // The click enters full screen on the top activity and does nothing when already in
            // full screen.
            binding.ivFullScreen.onClick {
                AnalyticsHelper.logEvent("video_detail__full_screen")
                if (controlWrapper?.isFullScreen == false) {
                    controlWrapper?.toggleFullScreen(ActivityUtils.getTopActivity())
                }
            }
        }
    }

    /**
     * A like_status of 2 selects the liked icon and any other value the not liked icon. The count
     * text goes through CountFormatter.
     */
    private fun bindLikeView(actionLike: DzkVideoActionView, itemData: VideoItemBean) {
        actionLike.setText(CountFormatter.format(itemData.total_like))
        actionLike.setImageRes(
            if (itemData.like_status == 2) {
                R.drawable.ic_video_action_liked
            } else {
                R.drawable.ic_video_action_not_liked
            }
        )
    }

    /**
     * A fav_status of 2 selects the favorited icon and any other value the not favorited icon.
     */
    private fun bindFavoriteView(actionStar: DzkVideoActionView, itemData: VideoItemBean) {
        actionStar.setText(CountFormatter.format(itemData.total_fav))
        actionStar.setImageRes(
            if (itemData.fav_status == 2) {
                R.drawable.ic_video_action_favorited
            } else {
                R.drawable.ic_video_action_not_favorited
            }
        )
    }

    /**
     * A follow_status of 2 counts as followed and gives a white stroke, a transparent fill and
     * white text. Any other value gives one color for both stroke and fill, with dark text.
     */
    private fun bindFollowView(follow_status: Int, followView: ShapeTextView) {
        var isFollowed = false
        if (follow_status == 2) {
            isFollowed = true
        }
        // This throws if the view has no shape builder.
        val shapeBuilder = followView.shapeBuilder!!
        shapeBuilder
            .setStrokeWidth(dpToPx(1f))
            .setStrokeColor(if (isFollowed) Color.WHITE else Color.parseColor("#FFDF3F"))
            .setStrokeWidth(dpToPx(1f))
            .setSolidColor(if (isFollowed) Color.TRANSPARENT else Color.parseColor("#FFDF3F"))
            .into(followView)
        followView.text = if (isFollowed) "已关注" else "关注"
        followView.setTextColor(if (isFollowed) Color.WHITE else Color.parseColor("#333333"))

    }

    /**
     * Shows or hides the cover layout, and writes the visibility only when it differs from the
     * current one.
     */
    private fun setBottomBarVisible(isVisible: Boolean) {
        val toVisible = if (isVisible) VISIBLE else GONE
        if (binding.rlCoverLayout.visibility != toVisible) {
            binding.rlCoverLayout.visibility = toVisible
        }
    }

    /**
     * Set by updateTitleVisibility. In the portrait layout the header title is left empty.
     */
    private var hideTitle = true
    private var isVertical = true

    /**
     * These three are set together in bindData, so the isInitialized check on itemData in each
     * click handler also covers repository and itemDataList.
     */
    private lateinit var itemData: VideoItemBean
    private lateinit var repository: VideoRepository
    private lateinit var itemDataList: List<VideoItemBean>

    /**
     * Stores the item, list and repository, then refreshes the title, cover, author, action counts
     * and follow button from data. Calling it again rebinds the view to another item.
     */
    fun bindData(itemDataList: List<VideoItemBean>, data: VideoItemBean, repository: VideoRepository) {
        this.itemData = data
        this.repository = repository
        this.itemDataList = itemDataList

        updateTitleVisibility()

        ImageLoader.loadImage(binding.coverImage, data.img)
        binding.tvDesc.text = data.desc
        binding.tvTitle.text = data.title
        ImageLoader.loadImage(binding.ivAvatar, data.avatar)
        binding.tvUserName.text = data.username
        bindLikeView(binding.actionLike, data)
        bindFavoriteView(binding.actionFavorite, data)
        binding.actionComment.setText(CountFormatter.format(data.total_comment))
        bindFollowView(data.follow_status, binding.stvFollow)
    }

    private fun updateTitleVisibility() {
        isVertical = PlayerModeHelper.isVerticalVideo(itemData)

        hideTitle = PlayerModeHelper.isPortraitLayout()

        // Bottom padding on the cover equals the item's bottom inset, the same value used to place
        // the full screen button.
        binding.coverImage.setPadding(0, 0, 0, PlayerModeHelper.bottomInset(itemData))

        binding.tvHeaderTitle.text = if (hideTitle) "" else itemData.title
    }
}
