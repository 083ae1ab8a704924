package com.teldalix.diaozk.feature.community.model

import androidx.annotation.Keep

/**
 * A filter chip of a feed (data.filter_tabs): its name, icon and the filter value it sends.
 */
@Keep
class CommunityTagModel(
    var name: String = "",
    var icon: String = "",
    var filter: String = "",
)
