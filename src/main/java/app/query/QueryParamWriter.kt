/*
 * Writes typed values as query parameters through the inherited urlBuilder(). A null value returns
 * early, so no parameter is set for that name.
 */
package app.query

open class QueryParamWriter : QueryParamSink() {
    override fun putBoolean(name: String, value: Boolean?) {
        value?.let { urlBuilder().setQueryParameter(name, it.toString()) }
    }

    override fun putNumber(name: String, number: Number?) {
        number?:return
        urlBuilder().setQueryParameter(name, number.toString())
    }

    override fun putString(name: String, value: String?) {
        value?:return
        urlBuilder().setQueryParameter(name, value)
    }

    /**
     * When encoded is true, setEncodedQueryParameter receives the value as given; otherwise
     * setQueryParameter receives it.
     */
    override fun putStringEncoded(name: String, value: String?, encoded: Boolean) {
        value?:return
        if (encoded) {
            urlBuilder().setEncodedQueryParameter(name, value)
        } else {
            urlBuilder().setQueryParameter(name, value)
        }
    }
}
