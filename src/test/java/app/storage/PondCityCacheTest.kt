package app.storage

import android.app.Application
import android.util.ArrayMap
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.common.location.SelectedAddressModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The city picked for the fishing-spot list survives a restart of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PondCityCacheTest {

    @Test
    fun thePickedCityIsReadBackAfterRestart() {
        Utils.init(RuntimeEnvironment.getApplication())
        PondCityCache.saveSelectedCity(SelectedAddressModel(name = "海淀区", lonLat = "116.30,39.96", cityCode = "110100", cityName = "北京市", areaName = "海淀区"))

        // Pending preferences go to disk and the ones held in memory are dropped, as in a new process.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        val cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache")
        cache.isAccessible = true
        (cache.get(null) as ArrayMap<*, *>?)?.clear()

        val city = PondCityCache.getSelectedCity()!!
        assertEquals("110100", city.cityCode)
        assertEquals("116.30,39.96", city.lonLat)
        assertEquals("海淀区", city.areaName)
    }
}
