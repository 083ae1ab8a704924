/*
 * Holds the latest real-time weather result as a state flow that starts at Loading and changes
 * only when a repository request succeeds for the coordinates that were asked for. Callers start a
 * request through requestDailyData, then either collect realTimeState or read a snapshot with
 * getRealTimeData.
 */
package com.teldalix.diaozk.module.weahter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.drake.net.scope.AndroidScope
import com.teldalix.diaozk.module.weahter.model.RealTimeDataModel
import app.common.LoadResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.lifecycle.ComponentScope
import app.weather.WeatherRepository

@ComponentScope
class WeatherViewModel @Inject constructor(
    private val weatherRepository: WeatherRepository,
) : ViewModel() {

    private val mutableRealTimeState = MutableStateFlow<LoadResult<RealTimeDataModel>>(LoadResult.Loading)
    val realTimeState = mutableRealTimeState.asStateFlow()

    /**
     * Returns the data only while the state is Success; in every other state, including the
     * initial Loading, it returns null.
     */
    fun getRealTimeData(): RealTimeDataModel? {
        val value = mutableRealTimeState.value
        return if (value is LoadResult.Success) {
            value.data
        } else {
            null
        }
    }

    fun requestDailyData(lonLat: String): AndroidScope {
        // The request runs in the scope returned to the caller, who can keep it to cancel the
        // request.
        return scopeLife {
            val result = weatherRepository.requestRealTimeData(this, lonLat)
            // A response for different coordinates is dropped. A failed or mismatched result emits
            // nothing, so the state keeps its previous value.
            if (result.isSuccess && result.getOrThrow().lonLat == lonLat) {
                mutableRealTimeState.emit(LoadResult.Success(result.getOrThrow()))
            }
        }
    }
}
