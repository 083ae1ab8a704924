package com.teldalix.diaozk.feature.community.tags

import androidx.annotation.Keep

/**
 * A tag page (v1/content/tagContents): its header and its filter tabs, each of which is sent
 * back with the page's own parameters to list its posts.
 */
@Keep
class CommunityTagsData(
    val info: Info,
    val filter_tabs: List<FilterTab>,
) {
    @Keep
    class Info(
        val banner: String = "",
        val tips: List<Tip> = emptyList(),
        val desc: String = "",
        val name: String = "",
    )

    @Keep
    class Tip(
        val icon: String = "",
        val text: String = "",
    )

    @Keep
    class FilterTab(
        val name: String = "",
        val type: String = "",
        val id: String = "",
    )
}
