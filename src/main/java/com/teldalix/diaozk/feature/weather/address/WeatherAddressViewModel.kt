/*
 * Loads daily weather for a list of selected addresses into a state flow that starts as Loading
 * and becomes Success when requestCityWeather finishes. findCityByLonLat reads that published
 * list, so lookups made before a request completes return null.
 */
package com.teldalix.diaozk.feature.weather.address

import androidx.lifecycle.scopeLife
import com.drake.net.scope.AndroidScope
import com.teldalix.diaozk.common.location.SelectedAddressModel
import app.common.LoadResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import app.weather.WeatherMapper
import app.weather.WeatherRepository
import app.weather2.WeatherDailySimpleInfo
import androidx.lifecycle.ViewModel

@HiltViewModel
class WeatherAddressViewModel @Inject constructor(
    private val repository: WeatherRepository
) : ViewModel() {
    /**
     * Only Success is ever emitted here, so Loading lasts until the first request completes.
     */
    private val _cityWeatherState = MutableStateFlow<LoadResult<List<WeatherDailySimpleInfo>>>(LoadResult.Loading)
    val cityWeatherStateFlow = _cityWeatherState.asStateFlow()

    fun findCityByLonLat(lonLat: String): WeatherDailySimpleInfo? {
        (cityWeatherStateFlow.value as? LoadResult.Success)?.let {
            // With duplicate lonLat entries, the first match wins.
            return it.data.firstOrNull { city ->
                city.lonLat == lonLat
            }
        }
        return null
    }

    // Requests the daily weather of each address on IO and publishes only the successful results.
    fun requestCityWeather(addressList: List<SelectedAddressModel>): AndroidScope = scopeLife {
        // The flow maps addresses one at a time, so requests run in order rather than in parallel;
        // an empty address list publishes Success with an empty list.
        _cityWeatherState.emit(LoadResult.Success(addressList.asFlow().map {
            withContext(Dispatchers.IO) {
                repository.requestDailyData(this@scopeLife, it.lonLat)
            }
        }.toList().mapNotNull { result ->
            result.getOrNull()?.let {
                WeatherMapper.toDisplayModel(it)
            }
        }))
    }
}
