/*
 * Keeps two independent load states, weather and moon, as read-only state flows that start at
 * Loading. Each request function runs the repository call inside launchScope, passing the block's
 * receiver as the scope argument along with the lonLat string, and emits Success or Error from the
 * returned Result. getWeatherData reads the current weather state synchronously instead of
 * collecting the flow.
 */
package com.teldalix.diaozk.feature.weather

import androidx.lifecycle.ViewModel
import com.teldalix.diaozk.module.weahter.model.MoonModel
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import app.common.LoadResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import lifecycle.launchScope
import app.weather.WeatherRepository

@HiltViewModel
class WeatherHomeViewModel @Inject constructor(
    private val repository: WeatherRepository
) : ViewModel() {

    /**
     * Nothing resets this to Loading on a later request, so a retry keeps showing the previous
     * Success or Error until the new result is emitted.
     */
    private val weatherResult = MutableStateFlow<LoadResult<ResultDataModel>>(LoadResult.Loading)
    val weatherResultFlow = weatherResult.asStateFlow()

    private val moonResult = MutableStateFlow<LoadResult<List<MoonModel>>>(LoadResult.Loading)
    val moonResultFlow = moonResult.asStateFlow()

    fun requestMoonData(lonLat: String) = launchScope {
        val result = repository.requestMoonData(this, lonLat)
        if (result.isSuccess) {
            moonResult.emit(LoadResult.Success(result.getOrThrow()))
        } else {
            // A failed Result always carries an exception, so the non-null assertion holds in this
            // branch.
            moonResult.emit(LoadResult.Error(result.exceptionOrNull()!!))
        }
    }

    fun requestWeatherData(lonLat: String) = launchScope {
        val result = repository.requestWeatherData(this, lonLat)
        if (result.isSuccess) {
            weatherResult.emit(LoadResult.Success(result.getOrThrow()))
        } else {
            weatherResult.emit(LoadResult.Error(result.exceptionOrNull()!!))
        }
    }

    // Weather data once loaded successfully, otherwise null
    fun getWeatherData(): ResultDataModel? {
        (weatherResult.value as? LoadResult.Success)?.let { return it.data }
        // Also null after an Error, even if an earlier request succeeded, because the Error
        // replaces the stored Success.
        return null
    }

}
