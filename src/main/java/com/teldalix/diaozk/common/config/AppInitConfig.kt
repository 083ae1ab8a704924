/*
 * Holds the app's start-up configuration, loaded lazily from key-value storage or, when nothing is
 * stored, from a bundled asset with its {base} placeholder filled in. getConfig runs
 * loadInitConfig on first access. updateInitConfig fetches a fresh body in the background, parses
 * it, stores the raw JSON and replaces the in-memory model, then passes its common section to
 * DatabaseUpdater. Both paths go through parseInitConfig, which expects the model under a
 * top-level data object.
 */
package com.teldalix.diaozk.common.config

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import coroutine.withIo
import app.database2.DatabaseUpdater
import network.BaseUrlConfig
import network.RequestBuilder
import network.asHttpResult
import json.JsonHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import storage.KvStorage
import java.io.BufferedInputStream
import java.io.InputStreamReader

/**
 * APP 启动配置, 获取自服务器
 */
object AppInitConfig {
    private const val appInitConfigKey = "app_init_config"
    const val defaultInitConfigKey = "default_init_config"
    lateinit var appInitConfigModel: AppInitConfigModel

    @JvmStatic
    fun getConfig(): AppInitConfigModel {
        // The first caller pays for a synchronous storage or asset read, and a parse failure there
        // propagates to that caller.
        if (!this::appInitConfigModel.isInitialized) {
           loadInitConfig()
        }
        return appInitConfigModel
    }

    /**
     * Takes the data member of the top-level object and maps it to the model, so a body without
     * data throws here.
     */
    private fun parseInitConfig(bodyString: String): AppInitConfigModel =
        JsonHelper.fromJson(bodyString, JsonObject::class.java)
            .get("data").asJsonObject.let { JsonHelper.getGson().fromJson(it, AppInitConfigModel::class.java) }

    private fun readDefaultConfig(): String {
        Utils.getApp().assets.open(defaultInitConfigKey).use { inputStream ->
            BufferedInputStream(inputStream).use {
                // The bundled URLs are relative to the base URL setting.
                return InputStreamReader(it, Charsets.UTF_8).readText().replace("{base}", BaseUrlConfig.baseUrl())
            }
        }
    }

    fun loadInitConfig() {
        // A missing entry and a stored empty string both fall back to the bundled default.
        val json = KvStorage.getDefault().getString(appInitConfigKey, null) ?: ""
        val jsonTemp = json.ifEmpty {
            readDefaultConfig()
        }
        val initConfig = parseInitConfig(jsonTemp)
        appInitConfigModel = initConfig
    }

    fun updateInitConfig() {
        GlobalScope.launch {
            RequestBuilder.create(
                "v1/init/info"
            ).retry(1).buildRequestModel().asHttpResult(this)
                .onSuccess { result ->
                    result.run {
                        // Only a positive code counts as success, while zero or a negative code
                        // just logs the message.
                        if (code in (1..Int.MAX_VALUE)) {
                            runCatching {
                                withIo {
                                    val inputJson = JsonHelper.toJson(rawDataObject)
                                    // Parsed before storing, so only a body that parses is
                                    // what the next loadInitConfig reads.
                                    val model = parseInitConfig(inputJson)
                                    KvStorage.getDefault().putString(
                                        appInitConfigKey,
                                        inputJson
                                    )
                                    model
                                }
                            }.onSuccess {
                                // The model is assigned only after parsing and storing both
                                // succeeded, so a failure leaves the previous model and stored
                                // value in place.
                                appInitConfigModel = it
                                DatabaseUpdater.checkAndUpdate(
                                    it.common
                                )
                            }.onFailure { e ->
                                LogUtils.e(e)
                            }
                            return@run
                        }
                        LogUtils.d(message)
                    }
                }
                .onFailure { e ->
                    e.printStackTrace()
                }
        }
    }
}
