/*
 * Shows and edits the signed-in user's profile. loadData asks the view model for data, and
 * onPageViewCreated wires the click handlers and then collects three view-model flows in the
 * lifecycle scope. The profile flow moves the multi-state view between loading, error and content,
 * and fills every row through bindProfile. The avatar and intro flows refresh only their own rows
 * after an edit. Gender, intro and avatar edits go to the view model with this activity as
 * context, while nickname edits open a separate screen and come back through the shared user-info
 * live data.
 */
package com.teldalix.diaozk.feature.mine.profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.router.ClickBinder
import com.kongzue.dialogx.dialogs.InputDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.teldalix.diaozk.common.pictureselector.PictureSelectorHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MyProfileBinding
import app.ui2.onClick
import app.ui2.dpToPx
import com.blankj.utilcode.util.ColorUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import multistate.LoadState
import com.teldalix.diaozk.common.repository.RequestRepository
import app.common.LoadResult
import app.login2.UserInfoHelper

@AndroidEntryPoint
class MyProfileActivity : Hilt_MyProfileActivity<MyProfileBinding>() {

    private val viewModel by viewModels<MyProfileViewModel>()

    /**
     * Guards the user-info observer so it writes the nickname only once onPageViewCreated has run
     * to its end.
     */
    private var pageCreated = false

    override fun loadData() {
        super.loadData()
        viewModel.requestData()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("我的资料")

        binding.contentLayout.setupDivider()

        // INVISIBLE rather than GONE keeps the icon's space, so the mobile text stays aligned with
        // the rows that show an arrow.
        binding.stvMobile.rightIconIV.visibility = View.INVISIBLE
        binding.stvProfile.rightTextView.setPadding(dpToPx(60f), 0, 0, 0)

        binding.apply {
            ClickBinder.bind(stvGender) { showGenderDialog() }
            ClickBinder.bind(stvNickName) {
                startActivity(Intent(this@MyProfileActivity, UpdateNickNameActivity::class.java))
            }
            ClickBinder.bind(rlAvatar) { selectAvatar() }
            stvProfile.onClick {
                // 简介
                InputDialog("简介", "", "确定", "取消").setOkButton { _, _, inputStr ->
                    viewModel.editIntroduction(this@MyProfileActivity, inputStr)
                    // Returning false lets the dialog close after OK; the typed text, which may be
                    // empty, goes to the view model as is.
                    false
                }.show()
            }
        }

        lifecycleScope.launch {
            launch {
                // collectLatest drops handling of an older state when a newer one arrives. On
                // Success the rows are bound before the state switches to CONTENT, so the content
                // is never shown unfilled.
                viewModel.profileFlow.collectLatest { value ->
                    when (value) {
                        is LoadResult.Loading -> {
                            multiStateView?.setState(LoadState.LOADING)
                        }

                        is LoadResult.Error -> {
                            multiStateView?.setState(LoadState.ERROR)
                        }

                        is LoadResult.Success -> {
                            bindProfile(value.data)
                            multiStateView?.setState(LoadState.CONTENT)
                        }
                    }
                }
            }

            launch {
                viewModel.avatarFlow.collect { avatar ->
                    binding.sdvAvatar.setImageURI(avatar)
                }
            }

            launch {
                viewModel.introFlow.collect { intro ->
                    binding.stvProfile.setRightString(intro)
                }
            }
        }
        // 监听登陆信息更新
        UserInfoHelper.userInfo.observe(this) {
            // Only the nickname row is refreshed here; the other rows still depend on the profile,
            // avatar and intro flows.
            if (pageCreated) {
                // 用户信息发生变更更新页面
                binding.stvNickName.setRightString(it?.nickname)
            }
        }

        pageCreated = true
    }

    private fun LinearLayout.setupDivider() {
        this.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        // Every child gap gets a divider, because SHOW_DIVIDER_MIDDLE draws one between each pair
        // of children but none at the ends.
        this.dividerDrawable = DividerDrawable(ColorUtils.string2Int("#EEEEEE"))
    }

    private fun bindProfile(profile: MyProfileModel) {
        binding.apply {
            sdvAvatar.setImageURI(profile.avatar)
            stvNickName.setRightString(profile.nickname)
            // The code "1" maps to 男 and "2" to 女; any other value, null included, shows 保密.
            stvGender.setRightString(
                if ("1" == profile.gender) {
                    "男"
                } else if ("2" == profile.gender) {
                    "女"
                } else {
                    "保密"
                }
            )
            stvMobile.setRightString(profile.mobile)
            stvProfile.setRightString(profile.intro)
        }
    }

    /**
     * 弹出性别选择
     */
    private fun showGenderDialog() {
        val genderArr = arrayOf("男", "女", "保密")
        AlertDialog.Builder(this@MyProfileActivity)
            .setItems(genderArr) { _, which ->
                binding.stvGender.setRightString(genderArr[which])
                viewModel.updateGender(this@MyProfileActivity, genderArr[which])
            }
            .show()
    }

    @Inject
    lateinit var requestRepository: RequestRepository

    /**
     * 选择头像
     */
    private fun selectAvatar() {
        PictureSelectorHelper.openCroppableImageGallery(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked image is used; a null or empty result does nothing.
                result?.firstOrNull()?.let {
                    lifecycleScope.launch {
                        // The update starts 100 ms later inside lifecycleScope, so it is cancelled
                        // if the activity is destroyed first.
                        delay(100)
                        viewModel.updateAvatar(this@MyProfileActivity, it.availablePath)
                    }
                }
            }

            override fun onCancel() {

            }
        })
    }

    private class DividerDrawable(color: Int) : ColorDrawable(color) {

        override fun getIntrinsicHeight(): Int {
            // ColorDrawable reports no intrinsic size of its own, so this override gives the
            // layout a divider half a dp high.
            return dpToPx(0.5f)
        }
    }
}
