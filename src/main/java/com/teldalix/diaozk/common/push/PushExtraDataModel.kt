package com.teldalix.diaozk.common.push

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 推送自定义字段extra内容
 */
@Keep
@Parcelize
data class PushExtraDataModel(
    // 跳转路由
    val scheme: String = ""
) : Parcelable
