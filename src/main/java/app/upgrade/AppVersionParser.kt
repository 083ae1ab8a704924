package app.upgrade

import storage.KvStorage
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.common.network.HttpResult
import com.xuexiang.xupdate.entity.DownloadEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import json.JsonHelper
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser
import com.xuexiang.xupdate.utils.UpdateUtils

class AppVersionParser : AbstractUpdateParser() {

    override fun parseJson(json: String): UpdateEntity {
        val info = UpdateEntity()
        val result = HttpResult()
        result.parse(json)

        if (result.code > 0) {
            val type =
                JsonHelper.getMapType(String::class.java, String::class.java)
            val map = JsonHelper.getGson().fromJson<Map<String?, String?>>(result.data, type)
            val newVersion = map["version"] ?: "1.0"
            info.isHasUpdate = newVersion.compareTo(AppUtils.getAppVersionName()) > 0
            info.setUpdateContent(map["info"])
            info.setVersionName(newVersion)
            info.isForce = "2" == map["force_update"]
            info.setIsIgnorable(!info.isForce)

            val downloadEntity = DownloadEntity()
            downloadEntity.setDownloadUrl(map["package_url"])
            info.setDownLoadEntity(downloadEntity)
            // the frequency of upgrade prompt
            checkUpdatePrompt(info, map)
        }
        return info
    }

    fun checkUpdatePrompt(info: UpdateEntity, map: Map<String?, String?>) {
        val lastRequestTimeKey = "upgrade_last_request_time"
        // default request upgrade time
        if (!KvStorage.getDefault().containsKey(lastRequestTimeKey)) {
            KvStorage.getDefault().putLong(lastRequestTimeKey, System.currentTimeMillis())
        }

        if (UpdateUtils.isIgnoreVersion(
                Utils.getApp(),
                info.getVersionName()
            )
        ) {
            // prompt frequency
            val promptFrequency = (map["prompt_frequency"] ?: "0").toLong()
            val interval = promptFrequency * 24 * 60 * 60 * 1000

            // last request time
            val lastRequestTime = KvStorage.getDefault().getLong(lastRequestTimeKey, 0)
            if (System.currentTimeMillis() - lastRequestTime > interval) {
                // clear version ignore flag
                UpdateUtils.saveIgnoreVersion(
                    Utils.getApp(),
                    ""
                )
                // set last request time
                KvStorage.getDefault().putLong(lastRequestTimeKey, System.currentTimeMillis());
            }
        }
    }

}
