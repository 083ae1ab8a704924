/*
 * Turns the update-check response into an UpdateEntity for XUpdate. Only a positive result code
 * fills the entity, using the data field read as a string map; any other code returns an empty
 * entity. checkUpdatePrompt then decides whether a version the user skipped may be offered again.
 */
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
            // Only a strictly newer server version counts as an update; a missing version falls
            // back to 1.0.
            info.isHasUpdate = compareVersion(newVersion, AppUtils.getAppVersionName()) > 0
            info.setUpdateContent(map["info"])
            info.setVersionName(newVersion)
            // Forced only when force_update is exactly 2. Forced updates are not ignorable, so
            // UpdatePrompt hides its skip button.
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

    /**
     * Compares the numeric segments from left to right, reading leading digits only and treating
     * missing or digitless segments as 0. So 1.10 beats 1.9, 1.2 equals 1.2.0, and 1.3-beta reads
     * as 1.3.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /**
     * Re-offers a skipped version once more than prompt_frequency days have passed since the
     * stored time; 3 days gives 259200000 ms. At that point the ignore record is set to an empty
     * string and the time is reset. Checks made while the version is not ignored refresh the time,
     * so the wait counts from the last check before skipping.
     */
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
        } else {
            // version not ignored yet, keep request time current
            KvStorage.getDefault().putLong(lastRequestTimeKey, System.currentTimeMillis())
        }
    }

}
