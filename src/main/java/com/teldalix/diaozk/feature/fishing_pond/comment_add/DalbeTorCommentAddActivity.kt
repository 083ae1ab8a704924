/*
 * Lets the user rate a fishing pond, write a comment, attach images and submit them. The pond's
 * thumb, name and address come from intent extras, and the rating bar drives the score label.
 * Picked images go through PictureSelectorHelper into imageAdapter, which is the one store of
 * chosen media and is read again at submit time. submitComment checks the rating and text, builds
 * the params, collects image paths and hands everything to requestRepository.uploadAndPost,
 * closing the screen only when the response code is positive.
 */
package com.teldalix.diaozk.feature.fishing_pond.comment_add

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.didi.drouter.annotation.Router
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.pictureselector.PictureSelectorHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DalbeTorCommentAddBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.image.ImageLoader
import imageselector.ImageSelectorAdapter
import javax.inject.Inject
import network.showResultToast
import com.teldalix.diaozk.common.repository.RequestRepository
import spannable.appendSpan
import spannable.appendText
import app.toast.ToastUtils

//垂钓场评论
@AndroidEntryPoint
@Router(path = "/pond/comment/add")
class DalbeTorCommentAddActivity : Hilt_DalbeTorCommentAddActivity<DalbeTorCommentAddBinding>() {

    /**
     * Used only in submitComment, which runs on a user tap.
     */
    @Inject
    lateinit var requestRepository: RequestRepository

    /**
     * Both pickImage, to preselect, and submitComment, to collect paths, read the selected
     * LocalMedia from its models.
     */
    private val imageAdapter = ImageSelectorAdapter()

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // If appBarView is null, neither the title nor the submit button is set up.
        appBarView?.let { view ->
            view.setup {
                setTitle("评论")
                val rightText = this.rightText
                rightText.visibility = View.VISIBLE
                rightText.setPadding(dpToPx(14f), 0, dpToPx(14f), 0)
                rightText.setText("提交")
                rightText.onClick {
                    submitComment()
                }
            }
        }

        setupPondInfo()
        setupRatingBar()
        setupImageRecycler()

        // The large select area and the adapter's add cell open the same picker.
        binding.llSelectImage.onClick {
            pickImage()
        }

    }

    private fun setupPondInfo() {
        ImageLoader.loadImage(binding.ivThumb, intent.getStringExtra("thumb"))
        binding.tvPondName.text = intent.getStringExtra("name")
        binding.tvPondAddress.text = intent.getStringExtra("address")
    }

    private fun setupRatingBar() {
        // toInt truncates, so a rating of 3.5 shows as 3 while the score sent later is 7; fromUser
        // is ignored, so changes made in code also update the label.
        binding.ratingBar.setOnRatingChangeListener { _, rating, fromUser ->
            updateScoreText(rating.toInt())
        }
        // Shows "0分" before any rating is given.
        updateScoreText(0)
    }

    private fun setupImageRecycler() {
        binding.rvImg.grid(3).divider {
            orientation = DividerOrientation.GRID
            setDivider(dpToPx(10f), false)
        }

        binding.rvImg.adapter = imageAdapter

        imageAdapter.onAddClick = { pickImage() }
    }

    private fun pickImage() {
        // The current selection is passed in so the picker starts with it, and the result replaces
        // the whole list rather than adding to it.
        val originalPaths = imageAdapter.models?.filterIsInstance<LocalMedia>() ?: emptyList()
        PictureSelectorHelper.openImageSelector(
            this, 9, originalPaths, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Hides the big select area once any image is chosen; an empty result brings
                    // it back.
                    binding.llSelectImage.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
                    imageAdapter.setMediaList(result)
                }

                // Cancelling leaves the current selection unchanged.
                override fun onCancel() {

                }
            })
    }

    private fun submitComment() {
        val ratingScore = binding.ratingBar.rating
        // A rating of 0 counts as no rating and blocks submission.
        if (ratingScore == 0f) {
            ToastUtils.showToast("请为钓场打分")
            return
        }

        // Text made only of whitespace counts as empty.
        val content = binding.etContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showToast("请填写评价内容")
            return
        }
        val params = HashMap<String, String>()
        // A missing pond_id is sent as an empty string instead of stopping here.
        params["pond_id"] = intent.getStringExtra("pond_id") ?: ""
        params["content"] = content
        // The rating is doubled: 3.5 is sent as "7".
        params["score"] = (ratingScore * 2).toInt().toString()

        val originalPaths = imageAdapter.models?.filterIsInstance<LocalMedia>() ?: emptyList()
        val imageFiles = ArrayList<String>()
        originalPaths.forEach {
            imageFiles.add(it.availablePath)
        }
        requestRepository.uploadAndPost(
            "v1/pond/addcomment",
            params, imageFiles, "pond"
        ) { result ->
            result.showResultToast()
            // A successful result is not enough, because the response code must also be above 0;
            // otherwise the screen stays open, with the toast shown either way.
            if (result.isSuccess && result.getOrThrow().code > 0) {
                finish()
            }
        }
    }

    private fun updateScoreText(score: Int) {
        // Builds, for example, "4分", with the unit sized at 14dp given in pixels, because the dip
        // flag is false.
        val spannableStringBuilder = SpannableStringBuilder().appendText(score.toString())
        val formattedSpan = spannableStringBuilder.appendSpan(
            "分",
            AbsoluteSizeSpan(dpToPx(14f), false)
        )
        binding.tvRatingScore.text = formattedSpan
    }
}
