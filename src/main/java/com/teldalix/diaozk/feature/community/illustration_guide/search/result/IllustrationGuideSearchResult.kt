package com.teldalix.diaozk.feature.community.illustration_guide.search.result

import androidx.annotation.Keep

/**
 * The illustrated-guide search (v1/search/guide): the fish and equipment found, each list with
 * the text of its "show all" link; a paged search by type reads one list as items.
 */
@Keep
class IllustrationGuideSearchResult(
    val fishs: List<Item> = emptyList(),
    val equipments: List<Item> = emptyList(),
    val fish_more_text: String = "",
    val equipment_more_text: String = "",
) {
    @Keep
    class Item(
        val img: String = "",
        val name: String = "",
        val scheme: String = "",
    )
}
