// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdateProxy (com.github.xuexiangjys:XUpdate 2.x, served by
// no registry here): the running update a prompter works with (its context, starting the download).
package com.xuexiang.xupdate.proxy

import android.content.Context
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.service.OnFileDownloadListener

interface IUpdateProxy {
    val context: Context?

    fun startDownload(updateEntity: UpdateEntity, downloadListener: OnFileDownloadListener?)
}
