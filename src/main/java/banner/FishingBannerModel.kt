package banner

import androidx.annotation.Keep

/** The banner row of the spot list, holding the first page's banners. */
@Keep
data class FishingBannerModel(val list: List<Any>)
