package com.teldalix.diaozk.feature.community.illustration_guide.search.history

/**
 * The tabs of the illustrated-guide search, in tab order; the name is also the history key.
 */
enum class IllustrationGuideSearchType {
    IG_ALL,
    IG_FISH,
    IG_EQUIPMENT
}
