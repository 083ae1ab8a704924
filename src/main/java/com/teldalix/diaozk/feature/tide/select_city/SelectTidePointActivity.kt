/*
 * Hosts a navigation graph by returning select_tide_city_graph's resource id to its base activity.
 */
package com.teldalix.diaozk.feature.tide.select_city

import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseNavHostActivity

class SelectTidePointActivity : BaseNavHostActivity() {
    override fun getNavGraphId(): Int {
        return R.navigation.select_tide_city_graph
    }
}
