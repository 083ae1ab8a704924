package http

import okhttp3.OkHttpClient

/**
 * The OkHttp client that image loading shares.
 */
object HttpConnect {
    @JvmStatic
    val client: OkHttpClient by lazy { OkHttpClient() }
}
