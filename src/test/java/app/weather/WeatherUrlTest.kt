/*
 * Robolectric tests check how WeatherRepository.buildUrl turns a configured weather address into a
 * request URL, with the weather mode set per test through AppInitConfig. setUp fixes the selected
 * address whose cityCode the cityid test expects, and tearDown clears the tokens and reloads the
 * config so later tests see the app's own.
 */
package app.weather

import android.app.Application
import android.net.Uri
import app.common.DeviceInfo
import app.common.LogConfig
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.config.AppInitConfigModel
import com.teldalix.diaozk.common.location.SelectedAddressModel
import location.AddressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The weather URLs of the config: placeholders filled, and in cityid mode the URL rebuilt from its parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherUrlTest {
    private val repository = WeatherRepository()

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The cityCode 330100 is the value the cityid test expects in its cityid parameter.
        AddressStore.setSelectedAddress(SelectedAddressModel(name = "杭州", lonLat = "120.1,30.2", cityCode = "330100"))
    }

    @After
    fun tearDown() {
        LogConfig.setTokens(null, null)
        // Restores the config that mode() replaced, so no weather mode leaks into other tests.
        AppInitConfig.loadInitConfig()
    }

    private fun mode(apiModel: String) {
        // Replaces the whole config with one that holds only the weather mode.
        AppInitConfig.appInitConfigModel = AppInitConfigModel(weather = AppInitConfigModel.Weather(api_model = apiModel))
    }

    @Test
    fun lonLatGoesBeforeLatAndLonAndTheDeviceIdIsAppended() {
        mode("lonlat")
        // From "120.1,30.2", lon takes the first part and lat the second, and the device id
        // follows the empty device_id=.
        assertEquals(
            "http://127.0.0.1/w?lonlat=120.1,30.2&lat=30.2&lon=120.1&device_id=${DeviceInfo.androidId}",
            repository.buildUrl("http://127.0.0.1/w?lonlat=LONLAT&lat=LAT&lon=LON&device_id=", "120.1,30.2")
        )
    }

    @Test
    fun cityIdModeRebuildsTheUrlFromItsParametersWithoutTheUsersTokens() {
        mode("cityid")
        // Tokens are set so the test shows they stay out of the rebuilt URL.
        LogConfig.setTokens("t", "s")
        val url = Uri.parse(repository.buildUrl("http://127.0.0.1/w?cityid=CITYID&lonlat=LONLAT", "120.1,30.2"))
        // Compared without the query, so parameter order does not matter.
        assertEquals("http://127.0.0.1/w", url.buildUpon().clearQuery().build().toString())
        assertEquals(setOf("cityid", "lonlat"), url.queryParameterNames)
        assertEquals("330100", url.getQueryParameter("cityid"))
        assertEquals("120.1,30.2", url.getQueryParameter("lonlat"))
    }
}
