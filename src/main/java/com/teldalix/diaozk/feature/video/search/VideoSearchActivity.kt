/*
 * Supplies the navigation graph for video search and names the key under which its history is
 * stored.
 */
package com.teldalix.diaozk.feature.video.search

import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseNavHostActivity

class VideoSearchActivity : BaseNavHostActivity() {

    companion object {
        const val HISTORY_KEY = "video_history"
    }

    override fun getNavGraphId(): Int {
        return R.navigation.video_search_graph
    }
}
