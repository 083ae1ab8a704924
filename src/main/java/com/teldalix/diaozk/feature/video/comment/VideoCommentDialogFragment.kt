/*
 * Keeps the sheet's comments in one list and rebuilds the recycler rows from it after every change
 * through render. render flattens each comment into itself, its loaded replies and, while more
 * remain, a ReplyMore row. load fetches comment pages, page 0 on refresh and nextPage afterwards,
 * and is triggered again when the last row binds. loadReplies fetches reply pages per comment,
 * tracked in replyPages. Posting, replying and liking all pass the UserInfoHelper.runIfLoggedIn
 * gate and end in render.
 */
package com.teldalix.diaozk.feature.video.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.comment.CommentInfo
import app.image.ImageLoader
import app.login2.UserInfoHelper
import app.ui.binding.VideoCommentItemBinding
import app.ui.binding.VideoCommentItem2Binding
import app.ui.binding.VideoCommentItemReplyMoreBinding
import app.ui.binding.VideoCommentLayoutBinding
import app.ui2.onClick
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.comment.CommentInputPopup
import com.teldalix.diaozk.common.jsbridge.model.JsCommentInputConfig
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.ReplyItemModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentModel
import com.teldalix.diaozk.feature.video.detail.DzkVideoActionView
import dagger.hilt.android.AndroidEntryPoint
import format.CountFormatter
import videocomment.VideoCommentRepository
import javax.inject.Inject

/**
 * The comment sheet of a video, opened with its "obj_info": comments page by page, each with its
 * replies and a row to load more of them; comment, reply and like from here.
 */
@AndroidEntryPoint
class VideoCommentDialogFragment : Hilt_VideoCommentDialogFragment() {

    @Inject
    lateinit var repository: VideoCommentRepository

    private lateinit var binding: VideoCommentLayoutBinding
    private lateinit var adapter: BindingAdapter

    /**
     * Falls back to empty text when the argument is missing; sent with every comment page request
     * and with each top-level post.
     */
    private val objInfo: String by lazy { arguments?.getString("obj_info").orEmpty() }
    private val comments = mutableListOf<VideoCommentModel>()
    // Reply page to ask next per comment_id; 0 once a comment's replies are all shown.
    private val replyPages = HashMap<String, Int>()
    /**
     * Taken from each page response; 0 means no further page, which stops the last-row trigger in
     * onBind.
     */
    private var nextPage = 0
    private var total = 0
    /**
     * Keeps requests from overlapping, since the last row can bind several times while a page is
     * still in flight.
     */
    private var loading = false

    /** The "more replies" row under a comment. */
    class ReplyMore(val comment: VideoCommentModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoCommentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.onClick { dismiss() }
        binding.llInputCommentLayout.onClick {
            input("说点什么...") { content ->
                repository.addReplyComment(content, objInfo) {
                    // The new comment goes first and total grows by one, so the list and header
                    // update without a refetch.
                    comments.add(0, it)
                    total++
                    render()
                }
            }
        }
        binding.stateLayout.setEmptyLayout(R.layout.video_comment_state_empty)
        binding.stateLayout.setErrorLayout(R.layout.video_comment_state_error)
        binding.stateLayout.setLoadingLayout(R.layout.video_comment_state_loading)
        binding.stateLayout.onError {
            // Retry on the error layout reloads from page 0 with the loading state.
            findViewById<View>(R.id.tv_retry).setOnClickListener { load(true) }
        }
        adapter = binding.rv.linear().setup {
            addType<VideoCommentModel>(R.layout.video_comment_item_1)
            addType<ReplyItemModel>(R.layout.video_comment_item_2)
            addType<ReplyMore>(R.layout.video_comment_item_reply_more)
            onBind {
                when (val model = _data) {
                    is VideoCommentModel -> bindComment(getBinding(), model)
                    is ReplyItemModel -> bindReply(getBinding(), model)
                    is ReplyMore -> getBinding<VideoCommentItemReplyMoreBinding>().tvExpand.onClick {
                        loadReplies(model.comment)
                    }
                }
                // The last row asks for the next page of comments.
                if (modelPosition == (models?.size ?: 0) - 1 && nextPage != 0) load(false)
            }
        }
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (loading) return
        loading = true
        if (refresh) binding.stateLayout.showLoading()
        // A refresh always asks for page 0; otherwise it asks for the stored page, for example 2
        // if the last response gave next_page 2.
        repository.requestComments(objInfo, if (refresh) 0 else nextPage) { result ->
            loading = false
            result.onSuccess {
                if (refresh) comments.clear()
                comments.addAll(it.list)
                nextPage = it.next_page
                total = it.total
                render()
            }.onFailure {
                // Only a failed refresh shows the error layout; a failed later page leaves the
                // rows already shown.
                if (refresh) binding.stateLayout.showError()
            }
        }
    }

    private fun loadReplies(comment: VideoCommentModel) {
        // With no entry yet the first request asks for page 0; after that it asks for the
        // next_page stored from the last reply response.
        val page = replyPages[comment.comment_id] ?: 0
        repository.requestReplyComments(CommentInfo(comment.obj_info, comment.comment_id, page)) {
            comment.replys.addAll(it.list)
            // Storing 0 here hides the more-replies row in render, even if fewer replies than
            // total_reply are loaded.
            replyPages[comment.comment_id] = it.next_page
            render()
        }
    }

    /** Lays the comments out as rows: each comment, its replies, then its "more replies" row. */
    private fun render() {
        // The header is set before the empty check, so it updates even when the empty layout is
        // shown.
        binding.tvCommentTotal.text = "${CountFormatter.format(total)}条评论"
        if (comments.isEmpty()) {
            binding.stateLayout.showEmpty()
            return
        }
        binding.stateLayout.showContent()
        // Example: with total_reply 5, two replies loaded and no replyPages entry, null differs
        // from 0, so the row is shown; after a response stores next_page 0 it disappears.
        adapter.models = comments.flatMap { comment ->
            val hasMore = comment.replys.size < comment.total_reply && replyPages[comment.comment_id] != 0
            listOf(comment) + comment.replys + (if (hasMore) listOf(ReplyMore(comment)) else emptyList())
        }
    }

    private fun bindComment(item: VideoCommentItemBinding, model: VideoCommentModel) {
        ImageLoader.loadImage(item.ivAvatar, model.avatar)
        item.tvUserName.text = model.username
        item.tvComment.text = model.content
        item.tvTimeCity.text = model.time_text
        bindLike(item.actionLike, model)
        item.actionLike.onClick {
            UserInfoHelper.runIfLoggedIn {
                // Status 1 (not liked) sends a like, 2 an unlike; the row updates at once.
                repository.modifyLikeStatus(model.like_status, model.action_param)
                // The request carries the status from before the toggle. The count is clamped, so
                // an unlike at total_like 0 stays 0.
                if (model.like_status == 2) {
                    model.like_status = 1
                    model.total_like = (model.total_like - 1).coerceAtLeast(0)
                } else {
                    model.like_status = 2
                    model.total_like++
                }
                bindLike(item.actionLike, model)
            }
        }
        item.tvReply.onClick {
            input("回复 ${model.username}") { content ->
                repository.addReplyComment(model, content) {
                    // The reply is appended and total_reply raised, which keeps render's
                    // loaded-versus-total comparison in step.
                    model.replys.add(it)
                    model.total_reply++
                    render()
                }
            }
        }
    }

    private fun bindReply(item: VideoCommentItem2Binding, model: ReplyItemModel) {
        ImageLoader.loadImage(item.avatar, model.avatar)
        // Names both users when reply_username is set, otherwise only the author.
        item.userName.text =
            if (model.reply_username.isEmpty()) model.username else "${model.username} 回复 ${model.reply_username}"
        item.comment.text = model.content
        item.timeCity.text = model.time_text
        item.actionLike.visibility = View.GONE
        item.reply.onClick {
            input("回复 ${model.username}") { content ->
                repository.addReplyComment(model, content) { reply ->
                    comments.firstOrNull { it.comment_id == model.comment_id }?.let {
                        // Inserted just after the reply being answered; if that reply is not in
                        // the list, indexOf gives -1 and the new one goes to position 0.
                        it.replys.add(it.replys.indexOf(model) + 1, reply)
                        it.total_reply++
                    }
                    // Runs even when no comment matches, in which case nothing was added.
                    render()
                }
            }
        }
    }

    private fun bindLike(view: DzkVideoActionView, model: VideoCommentModel) {
        view.setText(CountFormatter.format(model.total_like))
        view.setImageRes(if (model.like_status == 2) R.drawable.ic_video_action_liked else R.drawable.ic_video_action_not_liked)
    }

    /** Opens the input popup; a sent, non-blank text goes to [send] after the login gate. */
    private fun input(hint: String, send: (String) -> Unit) {
        UserInfoHelper.runIfLoggedIn {
            CommentInputPopup(requireContext(), JsCommentInputConfig(placeholder = hint)).apply {
                // Only a send action with non-empty content calls send; a closed popup or empty
                // text does nothing.
                submitListener = { if (it.isSend && it.content.isNotEmpty()) send(it.content) }
            }.showPopupWindow()
        }
    }
}
