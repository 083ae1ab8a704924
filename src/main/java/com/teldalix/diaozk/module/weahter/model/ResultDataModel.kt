package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * The whole answer of the weather data API ("all"): realtime, hourly, daily and alerts.
 */
@Keep
class ResultDataModel(
    val status: String = "",
    val result: ResultBean = ResultBean(),
) {
    @Keep
    class ResultBean(
        val realtime: RealTimeDataModel = RealTimeDataModel(),
        val hourly: HourDataModel = HourDataModel(),
        val daily: DailyDataModel = DailyDataModel(),
        val alert: AlertDataModel? = null,
    )
}
