/*
 * Runs network requests inside a dialog-scoped coroutine of the hosting activity. doGet sends
 * params as a GET, while uploadAndPost uploads each file in order, writes the joined results into
 * params["imgs"], then sends a POST. Both pass the Result to an optional callback.
 */
package com.teldalix.diaozk.common.repository

import androidx.fragment.app.FragmentActivity
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.dialog.BubbleDialog
import com.teldalix.diaozk.common.DYException
import com.teldalix.diaozk.common.UploadImageResult
import com.teldalix.diaozk.common.network.HttpResult
import network.RequestBuilder
import network.asHttpResult
import app.toast.ToastUtils
import javax.inject.Inject
import app.repository.FileUploadRepository

/**
 * The activity supplies the coroutine scope and the dialog's host, and the injected repository
 * performs the single-image uploads.
 */
class RequestRepository @Inject constructor(
    private val context: FragmentActivity,
    private val fileUploadRepository: FileUploadRepository,
) {

    fun doGet(
        pathUrl: String,
        params: HashMap<String, String>,
        callback: ((Result<HttpResult>) -> Unit)? = null
    ) {
        context.scopeDialog {
            // method 1: GET
            val request =
                RequestBuilder.create(pathUrl).method(1).params(params)
                    .buildRequestModel()
            // The request's outcome arrives as a Result, so the callback receives both successes
            // and failures.
            val res = request.asHttpResult(this)
            callback?.invoke(res)
        }
    }


    /**
     * 上传图片后将结果写入 params["imgs"]，再提交请求
     */
    fun uploadAndPost(
        pathUrl: String,
        params: HashMap<String, String>,
        filePathList: List<String>,
        fileType: String,
        formatter: ((uploadResult: List<UploadImageResult>) -> String)? = null,
        callback: ((Result<HttpResult>) -> Unit)? = null
    ) {
        val dialog = BubbleDialog(context, "请稍后")
        // The dialog cannot be cancelled, and its title is updated at each step to show progress.
        dialog.setCancelable(false)
        context.scopeDialog(dialog, false) {
            // 上传图片
            val uploadResultList = mutableListOf<UploadImageResult>()
            filePathList.forEachIndexed { index, filePath ->
                dialog.updateTitle("上传图片 ${index + 1}/${filePathList.size}")
                // Uploads run one after another, each receiving its index.
                val uploadRes = fileUploadRepository.uploadImage(this, filePath, fileType, index)
                if (uploadRes.isFailure) {
                    ToastUtils.showLong("图片上传失败")
                    // Throwing ends the scope, so no POST is sent and the callback is never
                    // invoked.
                    throw DYException("图片上传失败")
                } else {
                    uploadResultList += uploadRes.getOrThrow()
                }
            }
            // With no files, params["imgs"] keeps whatever value the caller passed.
            if (uploadResultList.isNotEmpty()) {
                val imgs = if (formatter != null) {
                    formatter(uploadResultList)
                } else {
                    // Two images, for example, give "id1|w1|h1,id2|w2|h2".
                    uploadResultList.map {
                        "${it.fileId}|${it.width}|${it.height}"
                    }.joinToString(",")
                }
                // This writes into the caller's own map.
                params["imgs"] = imgs
            }
            dialog.updateTitle("正在提交")

            // method 2: POST
            val request =
                RequestBuilder.create(pathUrl).method(2).params(params)
                    .buildRequestModel()
            val res = request.asHttpResult(this)
            callback?.invoke(res)
        }

    }
}
