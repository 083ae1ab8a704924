package network

/**
 * The backend's base URL, ending with "/" (paths are appended to it as they are). It is a setting:
 * set by setBaseUrl, else the system property "diaozk.base_url", else the backend replacement
 * (stubs/server) on this machine at its default port.
 */
object BaseUrlConfig {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8765/"
    private var baseUrl: String? = null

    @JvmStatic
    fun baseUrl(): String {
        val url = baseUrl ?: System.getProperty("diaozk.base_url") ?: DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun setBaseUrl(url: String?) {
        baseUrl = url
    }
}
