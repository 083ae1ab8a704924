/*
 * Hosts the city-selection navigation graph and passes the chosen result back to the activity that
 * started it.
 */
package com.teldalix.diaozk.module.select_city

import android.app.Activity
import android.content.Intent
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseNavHostActivity
import com.teldalix.diaozk.module.select_city.model.SelectCityResult

class SelectCityActivity: BaseNavHostActivity() {

    override fun getNavGraphId(): Int = R.navigation.select_city_graph

    fun setResultAndFinish(result: SelectCityResult?) {
        val intent = Intent().apply {
            // A null result is replaced by an empty SelectCityResult, so the caller still gets
            // RESULT_OK with a "result" extra.
            putExtra("result", result ?: SelectCityResult())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
