/*
 * Backs a profile screen: requestData loads the profile into a state flow that starts as Loading
 * and becomes Success or Error, and each update method sends one change to the server inside a
 * non-cancelable dialog scope owned by the activity. After a change succeeds, the locally stored
 * user info is edited through UserInfoHelper. The avatar and intro updates also emit the new value
 * on a shared flow, so the screen can refresh that field without reloading the whole profile;
 * updateGender emits on no flow.
 */
package com.teldalix.diaozk.feature.mine.profile

import com.drake.net.utils.scopeDialog
import com.teldalix.diaozk.common.DYException
import app.common.LoadResult
import coroutine.withIo
import dagger.hilt.android.lifecycle.HiltViewModel
import json.JsonHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import lifecycle.BaseViewModel
import lifecycle.launchScope
import app.login2.UserInfoHelper
import network.RequestBuilder
import network.asDataJsonObject
import network.asHttpResult
import network.showResultToast
import app.repository.FileUploadRepository
import javax.inject.Inject

@HiltViewModel
class MyProfileViewModel @Inject constructor(
    private val fileUploadRepository: FileUploadRepository,
) : BaseViewModel() {

    private val profileState = MutableStateFlow<LoadResult<MyProfileModel>>(LoadResult.Loading)

    val profileFlow = profileState.asStateFlow()

    /**
     * A MutableSharedFlow built with no arguments has no replay, so a value emitted while nothing
     * is collecting is dropped.
     */
    val avatarFlow = MutableSharedFlow<String>()

    val introFlow = MutableSharedFlow<String>()

    fun requestData() = launchScope {
        RequestBuilder.create("v1/user/profile").method(1)
            .buildRequestModel()
            .asDataJsonObject(this)
            .onSuccess {
                // Parsing runs inside withIo and finishes before Success is emitted, so collectors
                // never see a half-built model.
                val model = withIo {
                    JsonHelper.getGson().fromJson(it, MyProfileModel::class.java)
                }
                profileState.emit(LoadResult.Success(model))
            }.onFailure {
                profileState.emit(LoadResult.Error(it))
            }
    }

    fun updateGender(activity: MyProfileActivity, gender: String) {
        // The server expects "1" for male, "2" for female and "0" otherwise.
        val genderValueText = when (gender) {
            "男" -> "1"
            "女" -> "2"
            else -> "0"
        }
        activity.scopeDialog(cancelable = false) {
            RequestBuilder.create("v1/user/modifyGender").method(1)
                .addParam("gender", genderValueText)
                .showToast(true)
                .buildRequestModel()
                .asHttpResult(this)
                .onSuccess {
                    UserInfoHelper.editUserInfo { model ->
                        model.gender = genderValueText
                    }
                }
        }
    }

    fun updateAvatar(activity: MyProfileActivity, filePath: String) {
        activity.scopeDialog(cancelable = false) {
            // The upload must succeed before modifyAvatar is sent; a null result throws and ends
            // the block, so the server record and the local copy stay unchanged.
            val uploadResult = fileUploadRepository.uploadImage(
                this, filePath, "avatar", 0,
            ).getOrNull() ?: throw DYException("图片上传失败")
            val modifyResult = RequestBuilder.create("v1/user/modifyAvatar").method(1)
                .addParam("avatar", uploadResult.fileId)
                .buildRequestModel()
                .asHttpResult(this)
            // Unlike the other two requests, this one does not set showToast(true) and instead
            // calls showResultToast on the result.
            modifyResult.showResultToast()
            // This runs only after modifyAvatar succeeds. The local copy keeps fileUrl, not the
            // fileId the server was sent.
            modifyResult.onSuccess {
                UserInfoHelper.editUserInfo { model ->
                    model.avatar = uploadResult.fileUrl
                }
                avatarFlow.emit(uploadResult.fileUrl)
            }
        }
    }

    fun editIntroduction(activity: MyProfileActivity, text: String) {
        activity.scopeDialog(cancelable = false) {
            RequestBuilder.create("v1/user/modifyIntro").method(1)
                .addParam("intro", text)
                .showToast(true)
                .buildRequestModel()
                .asHttpResult(this)
                .onSuccess {
                    // The local intro becomes the exact text that was sent, not a value read back
                    // from the server.
                    UserInfoHelper.editUserInfo { model ->
                        model.intro = text
                    }
                    introFlow.emit(text)
                }
        }
    }

}
