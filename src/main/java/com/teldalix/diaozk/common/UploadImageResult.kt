package com.teldalix.diaozk.common

import androidx.annotation.Keep

/**
 * The answer to an image upload (v1/common/upimg): the stored file's id, its URL and size.
 */
@Keep
class UploadImageResult(
    val fileId: String = "",
    val fileUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
)
