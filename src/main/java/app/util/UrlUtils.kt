package app.util

import java.net.URLDecoder

object UrlUtils {
    /**
     * One pass of URL decoding (UTF-8); text that is not validly encoded comes back unchanged.
     */
    @JvmStatic
    fun urlDecode(text: String): String = try {
        URLDecoder.decode(text, "UTF-8")
    } catch (e: IllegalArgumentException) {
        text
    }
}
