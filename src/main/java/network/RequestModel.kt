package network

/**
 * A built request: its full URL (with the query for a GET), the parameters a POST sends in its
 * body, how many times it is sent again after a network failure, and how its answer is shown.
 */
class RequestModel internal constructor(
    private val url: String,
    private val requestType: Int,
    private val params: Map<String, String>,
    private val toastEnabled: Boolean,
    private val retry: Int,
) {
    fun url(): String = url

    /**
     * 1 is GET; any other value is sent as POST.
     */
    fun requestType(): Int = requestType

    fun params(): Map<String, String> = params

    fun userAgent(): String = NetworkUtils.getUserAgent()

    fun isToastEnabled(): Boolean = toastEnabled

    fun retry(): Int = retry
}
