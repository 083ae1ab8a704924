package com.teldalix.diaozk.feature.fishing_pond.album

import androidx.annotation.Keep

/** A photo of a spot's album (v1/pond/album): url_small for the grid, url for the preview. */
@Keep
data class DalbeTorAlbumModel(var url: String = "", var url_small: String = "")
