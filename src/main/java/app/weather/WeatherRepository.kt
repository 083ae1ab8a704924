/*
 * Builds weather API URLs from configured templates and fetches daily, moon-phase, realtime and
 * combined weather data. Each request method fills in a template from AppInitConfig with buildUrl,
 * starts a GET in the caller's scope with the user-agent header, and awaits the response text. It
 * then parses that JSON with Gson. Network and parsing failures both end up as a failed Result
 * instead of being thrown.
 */
package app.weather

import android.text.TextUtils
import app.common.DeviceInfo
import location.AddressStore
import com.blankj.utilcode.util.GsonUtils
import com.drake.net.Get
import com.drake.net.utils.withIO
import com.google.gson.JsonObject
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.module.weahter.model.DailyDataModel
import com.teldalix.diaozk.module.weahter.model.MoonModel
import com.teldalix.diaozk.module.weahter.model.RealTimeDataModel
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import kotlinx.coroutines.CoroutineScope
import network.NetworkUtils
import network.RequestBuilder
import javax.inject.Inject

class WeatherRepository @Inject constructor() {
    /**
     * 替换地址中的占位符（LONLAT、device_id、CITYID、LAT、LON），
     * cityid 模式下再按参数重新生成请求地址
     */
    fun buildUrl(baseUrl: String, lonLat: String): String {
        // A missing selected address gives an empty city code, so CITYID is then replaced with an
        // empty string.
        val cityId = AddressStore.getSelectedAddress()?.cityCode ?: ""
        // LONLAT is replaced before the LAT and LON passes, so those later passes cannot cut into
        // it.
        var replacedUrl = baseUrl
            .replace("LONLAT", lonLat)
            .replace("device_id=", "device_id=" + DeviceInfo.androidId)
            .replace("CITYID", if (TextUtils.isEmpty(cityId)) "" else cityId)
        if (!TextUtils.isEmpty(lonLat) && lonLat.contains(",")) {
            val arr = lonLat.split(",")
            // The first part is the longitude and the second the latitude: "116.4,39.9" turns LAT
            // into 39.9 and LON into 116.4. Input with any other number of commas is skipped, and
            // the LAT and LON placeholders then stay in the URL.
            if (arr.size == 2) {
                if (replacedUrl.contains("LAT")) {
                    replacedUrl = replacedUrl.replace("LAT", arr[1])
                }
                if (replacedUrl.contains("LON")) {
                    replacedUrl = replacedUrl.replace("LON", arr[0])
                }
            }
        }
        // In cityid mode the filled URL is split into a domain and query parameters. The final URL
        // is then taken from the request model that RequestBuilder builds from them.
        if ("cityid" == AppInitConfig.getConfig().weather.api_model) {
            val domain = NetworkUtils.getBaseUrl(replacedUrl)
            val params: HashMap<String, String> = NetworkUtils.getParamsFromUrl(replacedUrl)
            val builder = RequestBuilder.create(domain)
                .retry(1)
                .auth(false, false)
                .params(params)
            replacedUrl = builder.buildRequestModel().url()
        }
        return replacedUrl
    }

    // ------ 每日 ------
    suspend fun requestDailyData(
        scope: CoroutineScope,
        lonLat: String
    ): Result<DailyDataModel> {
        val url = buildUrl(AppInitConfig.getConfig().weather.data_api.daily, lonLat)
        // The request starts as soon as Get is called in the given scope. Awaiting it inside
        // runCatching turns a network error into a failed Result.
        val deferred = scope.Get<String>(url) { setHeader("User-Agent", NetworkUtils.getUserAgent()) }
        return runCatching {
            deferred.await()
        }
        .mapCatching { json ->
            val dailyJson = GsonUtils.fromJson(json, JsonObject::class.java)
                .get("result").asJsonObject.get("daily")
            // A missing "result" or "daily" node throws inside mapCatching and so also gives a
            // failed Result. The model is deserialized on the IO dispatcher and tagged with the
            // coordinates it was requested for.
            val model = withIO { GsonUtils.getGson().fromJson(dailyJson, DailyDataModel::class.java) }
            model.lonLat = lonLat
            model
        }
    }

    // ------ 月相 ------
    suspend fun requestMoonData(
        scope: CoroutineScope,
        lonLat: String
    ): Result<List<MoonModel>> {
        val url = buildUrl(AppInitConfig.getConfig().weather.data_api.moon, lonLat)
        val deferred = scope.Get<String>(url) { setHeader("User-Agent", NetworkUtils.getUserAgent()) }
        return runCatching {
            deferred.await()
        }
        .mapCatching { json ->
            val baseJson = GsonUtils.fromJson(json, JsonObject::class.java)
            val dataList = ArrayList<MoonModel>()
            // Unlike the other responses, the moon list is read from the top-level "moon" key. Its
            // items are copied into a new ArrayList.
            val moonListJson = baseJson.get("moon")
            val list : List<MoonModel> = GsonUtils.getGson().fromJson(moonListJson,
                GsonUtils.getListType(MoonModel::class.java))
            dataList.addAll(list)
            dataList as List<MoonModel>
        }
    }

    // ------ 实时 ------
    suspend fun requestRealTimeData(
        scope: CoroutineScope,
        lonLat: String
    ): Result<RealTimeDataModel> {
        val url = buildUrl(AppInitConfig.getConfig().weather.data_api.realtime, lonLat)
        val deferred = scope.Get<String>(url) { setHeader("User-Agent", NetworkUtils.getUserAgent()) }
        return runCatching {
            deferred.await()
        }
        .mapCatching { json ->
            val realtimeJson = GsonUtils.fromJson(json, JsonObject::class.java)
                .get("result").asJsonObject.get("realtime")
            // This follows the same steps as the daily request, but reads the "result.realtime"
            // node.
            val model = withIO { GsonUtils.getGson().fromJson(realtimeJson, RealTimeDataModel::class.java) }
            model.lonLat = lonLat
            model
        }
    }

    // ------ 综合 ------
    suspend fun requestWeatherData(
        scope: CoroutineScope,
        lonLat: String
    ): Result<ResultDataModel> {
        val url = buildUrl(AppInitConfig.getConfig().weather.data_api.all, lonLat)
        val deferred = scope.Get<String>(url) { setHeader("User-Agent", NetworkUtils.getUserAgent()) }
        return runCatching {
            deferred.await()
        }
        .mapCatching { json : String ->
            GsonUtils.fromJson(json, ResultDataModel::class.java)
        }
    }

}
