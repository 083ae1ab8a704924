/*
 * Runs the screen for composing a post with images, a title, a body, topic tags and an optional
 * place, then uploads it, keeping one draft in key-value storage. Setup wires the image grid,
 * tags, click handlers and hints, then restores any draft. Choosing a place takes two permission
 * requests before SelectPoiActivity opens through locationLauncher, and its result is stored in
 * selectedPoi. Submitting reads image paths from the adapter's models, and a successful post
 * clears the draft and closes the page. Pressing back with entered content asks whether to save a
 * draft first.
 */
package com.teldalix.diaozk.feature.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.PermissionUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.pictureselector.PictureSelectorHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PublishLayoutBinding
import app.common.AnalyticsHelper
import app.common.PermissionHelper
import imageselector.ImageSelectorAdapter
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import location.LocationHelper
import network.showResultToast
import region.RegionRepository
import com.teldalix.diaozk.common.repository.RequestRepository
import storage.KvStorage
import app.toast.ToastUtils
import app.ui2.onClick
import app.ui2.dpToPx

/**
 * 发布动态页
 */
@AndroidEntryPoint
class PublishActivity : Hilt_PublishActivity<PublishLayoutBinding>() {

    /**
     * Supplied by Hilt and used only by submitPost to upload the images and send the form.
     */
    @Inject
    lateinit var requestRepository: RequestRepository

    // 选中的地址（来自选点页）
    private var selectedPoi: SelectPoiModel? = null

    /**
     * The single storage key: restoreDraft reads it, saveDraft overwrites it, and a successful
     * post removes it.
     */
    private val publishDraftKey = "publish_draft"

    /**
     * 最大图片数（取配置）
     */
    private val maxImgs: Int by lazy { AppInitConfig.getConfig().post.max_imgs }

    /**
     * 图片列表适配器
     */
    private val adapter: ImageSelectorAdapter by lazy {
        // Lazy, so the configured image limit is read on first access, which is in setupImageList.
        ImageSelectorAdapter(ImageSelectorAdapter.TYPE_PUBLISH, maxImgs)
    }


    /**
     * restoreDraft runs last, after the grid adapter is attached and the tag data is set, so
     * restored images and checked tags land on views that are already set up.
     */
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("发动态")
        // 初始化九宫格图片展示
        setupImageList()

        // 初始化标签
        setupTags()

        // 点击事件统一绑定
        bindClickListeners()

        binding.etTitle.hint = AppInitConfig.getConfig().post.placeholder_title
        binding.etContent.hint = AppInitConfig.getConfig().post.placeholder_content

        // 恢复草稿
        restoreDraft()
    }

    /**
     * 绑定页面上的点击事件
     */
    private fun bindClickListeners() {
        binding.tvPublish.onClick {
            AnalyticsHelper.logEvent("post__release")
            submitPost()
        }
        // Saves only when hasUnsavedContent is true; otherwise the click does nothing and shows no
        // toast.
        binding.ivDraft.onClick {
            if (hasUnsavedContent()) {
                saveDraft()
            }
        }
        // The first permission step; a grant reaches openAddressPicker through
        // LocationPermissionCallback.
        binding.llSelectAddress.onClick {
            LocationHelper.requestLocationPermission(
                true,
                callback = LocationPermissionCallback(this)
            )

        }
        // Only logs an analytics event; the checked tags are read later by getCheckedValue.
        binding.topicView.filterChangedCallback = {
            AnalyticsHelper.logEvent("post__topic")
        }
    }


    /**
     * 初始化图片网格与添加按钮
     */
    private fun setupImageList() {
        binding.rvImg
            .grid(3)
            .divider {
                orientation = DividerOrientation.GRID
                setDivider(10f.dpToPx(), false)
            }
        binding.rvImg.adapter = adapter

        adapter.onAddClick = {
            pickImages()
        }
        adapter.updateAddImageItem()
    }


    /**
     * 提交前校验参数，并调用上传接口
     */
    private fun submitPost() {
        // Checks run in order (image count, title, body), and the first failure shows a toast and
        // stops. Example: with min_imgs of 1 and no images, only "不少于1张" is shown and the title is
        // not checked.
        val paths = getSelectedImagePaths()

        val minImgs = AppInitConfig.getConfig().post.min_imgs
        if (paths.size < minImgs) {
            ToastUtils.showShort("请添加配图, 不少于${minImgs}张")
            return
        }

        // Trimmed before the check, so a title of only spaces counts as empty and is never sent.
        val title = binding.etTitle.text.trim().toString()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请填写标题")
            return
        }

        val contentText = binding.etContent.text.trim().toString()
        if (TextUtils.isEmpty(contentText)) {
            ToastUtils.showShort("请填写正文")
            return
        }

        val params = HashMap<String, String>()
        params["title"] = title
        params["content"] = contentText
        params["tags"] = binding.topicView.getCheckedValue()
        // With no chosen place, "place" is an empty string and city_code and post_location are
        // left out. Example: longitude 116.4 and latitude 39.9 give "116.4,39.9", longitude first.
        params["place"] = selectedPoi?.name ?: ""
        selectedPoi?.city?.let {
            params["city_code"] = RegionRepository.findCityByName(it).code
        }
        selectedPoi?.latLng?.let {
            params["post_location"] = "${it.longitude},${it.latitude}"
        }
        requestRepository.uploadAndPost(
            pathUrl = "v1/content/addPost",
            params = params,
            filePathList = paths,
            fileType = "post"
        ) {
            // A toast shows for every result. The draft is removed and the page closed only when
            // the call succeeds and the returned code is above zero; otherwise the form and draft
            // stay as they are.
            it.showResultToast()
            if (it.isSuccess) {
                if (it.getOrThrow().code > 0) {
                    KvStorage.getDefault().remove(publishDraftKey)
                    finish()
                }

            }
        }
    }


    // 调用选择器挑选图片，最多 maxImgs 张
    private fun pickImages() {
        AnalyticsHelper.logEvent("post__picture_add")
        // The LocalMedia items already shown are passed in as the current selection, and the
        // picker's result replaces the whole list.
        val current = adapter.models
            ?.filterIsInstance<LocalMedia>()
            .orEmpty()
        PictureSelectorHelper.openImageSelector(
            this@PublishActivity,
            maxImgs,
            current,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    adapter.setMediaList(result)
                }

                // Cancelling leaves the current images untouched.
                override fun onCancel() {
                }

            }
        )
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val selected = data.getParcelableExtra<SelectPoiModel?>("selectedAddress")
                    // Any returned model replaces selectedPoi, even one without coordinates. The
                    // label and the yellow or grey background both depend only on whether latLng
                    // is present.
                    selected?.let { selectedPoi = it
                        // 更新地址区域文案
                        if (selected.latLng != null) {
                            binding.tvLocation.text = selected.name
                        } else {
                            binding.tvLocation.text = "添加地点"
                        }

                        // 根据是否选中位置刷新背景色
                        val selectedColor = if (selected.latLng != null) "#FFDF3F" else "#F5F5F5"
                        binding.llSelectAddress.shapeBuilder!!
                            .setSolidColor(Color.parseColor(selectedColor))
                            .into(binding.llSelectAddress)
                    }
                }
            }
        }

    /**
     * Asks for the location permission again, then opens the picker with the current selectedPoi
     * so a previous choice can be passed back. A denial does nothing.
     */
    private fun openAddressPicker() {
        AnalyticsHelper.logEvent("post_position__click")
        PermissionHelper.requestPermissions(
            listOf(PermissionHelper.getLocationPermission()),
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val intent = Intent(this@PublishActivity, SelectPoiActivity::class.java).apply {
                        putExtra("selectedAddress", selectedPoi)
                    }
                    locationLauncher.launch(intent)
                }

                override fun onDenied() {

                }

            }
        )

    }

    /**
     * Holds the activity and forwards a granted permission to openAddressPicker; a denial is
     * ignored.
     */
    private class LocationPermissionCallback(
        private val activity: PublishActivity
    ) : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            activity.openAddressPicker()
        }
        override fun onDenied() {}
    }

    // 返回当前选择的本地媒体，并映射为可用路径
    private fun getSelectedImagePaths(): List<String> {
        // Uses each LocalMedia's availablePath; for a restored draft these are the stored strings
        // wrapped back into LocalMedia.
        val medias = adapter.models?.filterIsInstance<LocalMedia>().orEmpty()
        return medias.map {
            it.availablePath
        }
    }

    private fun setupTags() {
        val tags = AppInitConfig.getConfig().post.tags
        binding.topicView.setData(tags)
    }
    /**
     * With unsaved content, back opens the save prompt instead of leaving.
     */
    override fun onBackPressed() {
        if (hasUnsavedContent()) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showExitDialog() {
        // Both buttons close the page; only the save button writes the draft first.
        MessageDialog.show("是否将当前内容保存到草稿箱？", "保存草稿箱后下次可继续编辑", "立即保存", "确认退出")
            .setOkButtonClickListener { dialog, _ ->
                saveDraft()
                finish()
                false
            }
            .setCancelButtonClickListener { _, _ ->
                finish()
                false
            }
    }

    /**
     * Stored draft shape: image paths as strings and the tags as the single string from
     * getCheckedValue.
     */
    @Parcelize
    class PublishData(
        val images: List<String> = emptyList(),
        val title: String = "",
        val content: String = "",
        val tags: String = ""
    ) : Parcelable

    private fun restoreDraft() {
        // Null when no draft is stored, in which case the fields keep their configured hints.
        val draft = KvStorage.getDefault().decodeParcelable<PublishData?>(publishDraftKey, PublishData::class.java)
        draft?.let { data ->
            binding.etTitle.setText(data.title)
            binding.etContent.setText(data.content)
            // Stored paths are turned back into LocalMedia so the adapter and
            // getSelectedImagePaths handle them like picked images.
            adapter.setMediaList(data.images.map { LocalMedia.generateHttpAsLocalMedia(it) })
            binding.topicView.setCheckedValue(data.tags)
        }
    }

    private fun saveDraft() {
        // Text is saved untrimmed, unlike in submitPost, and each save overwrites the previous
        // draft under the same key.
        val title = binding.etTitle.getText().toString()
        val content = binding.etContent.getText().toString()
        val images = getSelectedImagePaths()
        val tags = binding.topicView.getCheckedValue()

        val data = PublishData(images, title, content, tags)
        KvStorage.getDefault().encode(publishDraftKey, data)
        ToastUtils.showShort("已保存到草稿箱")
    }

    private fun hasUnsavedContent(): Boolean {
        val paths = getSelectedImagePaths()
        // Any selected image counts, but a title or body of only whitespace does not.
        return paths.isNotEmpty() ||
                binding.etTitle.text.trim().isNotEmpty() ||
                binding.etContent.text.trim().isNotEmpty()
    }

}
