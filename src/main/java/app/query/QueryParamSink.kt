/*
 * Gives each sink its own URL builder, which subclasses fill through the typed put methods;
 * callers take the builder back through urlBuilder to finish the URL.
 */
package app.query

import okhttp3.HttpUrl

/**
 * Writes typed query parameters into a URL builder.
 */
abstract class QueryParamSink {
    private val urlBuilder = HttpUrl.Builder()

    fun urlBuilder(): HttpUrl.Builder = urlBuilder

    abstract fun putBoolean(name: String, value: Boolean?)

    abstract fun putNumber(name: String, number: Number?)

    abstract fun putString(name: String, value: String?)

    abstract fun putStringEncoded(name: String, value: String?, encoded: Boolean)
}
