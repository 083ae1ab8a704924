package network

/**
 * The backend's base URL (ending in "/"): the system property "diaozk.baseUrl" when set, else the
 * backend replacement on this machine.
 */
object BaseUrlConfig {
    @JvmStatic
    fun baseUrl(): String = System.getProperty("diaozk.baseUrl") ?: "http://127.0.0.1:8080/"
}
