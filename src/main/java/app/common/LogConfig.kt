package app.common

/**
 * Process-wide settings: the debug flag and channel set at start-up, the signed-in user's tokens
 * and the last located position as "lng,lat".
 */
object LogConfig {
    private var debug = false
    private var channel = ""
    private var token: String? = null
    private var tokenSecret: String? = null
    private var currentLocation = ""

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun setChannel(channel: String) {
        this.channel = channel
    }

    @JvmStatic
    fun getChannel(): String = channel

    @JvmStatic
    fun getToken(): String? = token

    @JvmStatic
    fun getTokenSecret(): String? = tokenSecret

    @JvmStatic
    fun setTokens(token: String?, tokenSecret: String?) {
        this.token = token
        this.tokenSecret = tokenSecret
    }

    @JvmStatic
    fun getCurrentLocation(): String = currentLocation

    @JvmStatic
    fun setCurrentLocation(lonLat: String) {
        currentLocation = lonLat
    }

    /**
     * One-click sign-in is offered in release builds only.
     */
    @JvmStatic
    fun isAuthAvailable(): Boolean = !debug
}
