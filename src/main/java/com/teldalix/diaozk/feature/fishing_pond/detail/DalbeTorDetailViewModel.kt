/*
 * Loads one pond's detail and exposes it as a StateFlow of LoadResult that starts at Loading.
 * requestDetailData sends the given params to v1/pond/show, parses the returned data JSON into
 * PondDetailModel on the IO dispatcher, and emits either Success or Error.
 */
package com.teldalix.diaozk.feature.fishing_pond.detail

import com.drake.net.scope.AndroidScope
import app.common.LoadResult
import coroutine.withIo
import app.lifecycle.ComponentScope
import json.JsonHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import lifecycle.BaseViewModel
import lifecycle.launchScope
import network.RequestBuilder
import network.asDataJsonObject
import app.weather.WeatherRepository
import javax.inject.Inject

@ComponentScope
class DalbeTorDetailViewModel @Inject constructor(val weatherRepository: WeatherRepository) : BaseViewModel() {

    private val mutableState = MutableStateFlow<LoadResult<PondDetailModel>>(LoadResult.Loading)
    val state = mutableState.asStateFlow()

    fun requestDetailData(params: HashMap<String, String>) = launchScope {
        val result = RequestBuilder.create("v1/pond/show")
            .method(1)
            .params(params)
            .buildRequestModel().asDataJsonObject(this)
        // Nothing here sets the state back to Loading, so on a repeated call collectors keep the
        // previous Success or Error until the new result is emitted.
        if (result.isSuccess) {
            val json = result.getOrThrow()
            val model = withIo { JsonHelper.getGson().fromJson(json, PondDetailModel::class.java) }
            mutableState.emit(LoadResult.Success(model))
        } else {
            // The failure's throwable is passed unchanged into LoadResult.Error.
            result.onFailure {
                mutableState.emit(LoadResult.Error(it))
            }
        }
    }
}
