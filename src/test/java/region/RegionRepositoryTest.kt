/*
 * Checks the region queries against the database files that Databases.init() opens before each
 * test. It walks down the hierarchy (provinces, the cities under province code 370000, the areas
 * under city code 370200) and reads one city's location string. It then checks a search across
 * cities and areas, the full city list, and a lookup with a null code. FlowManager.destroy() after
 * each test tears the setup down, so every init starts fresh.
 */
package region

import android.app.Application
import com.dbflow5.config.FlowManager
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The city picker's lists and search, read from the prepackaged region.db. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionRepositoryTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun listsProvincesThenTheirCitiesThenTheirAreas() {
        // Each list is compared in full, so its order is part of what is checked as well as its
        // contents.
        assertEquals(listOf("北京市", "山东省", "浙江省", "海南省"), RegionRepository.listAllProvinces().map { it.name })
        assertEquals(listOf("青岛市", "烟台市"), RegionRepository.listCitiesByProvince("370000").map { it.name })
        assertEquals(listOf("市南区", "黄岛区"), RegionRepository.listAreasByCityCode("370200").map { it.name })
        assertEquals("120.382640,36.067082", RegionRepository.findCityByName("青岛市").location)
    }

    @Test
    fun searchFindsCitiesBeforeAreas() {
        // The city 370200 comes before its own area 370211, so cities are listed ahead of areas
        // even when both match "岛".
        assertEquals(
            listOf("370200" to "青岛市", "370211" to "黄岛区"),
            RegionRepository.searchCitiesAndAreas("岛").map { it.code to it.name }
        )
    }

    @Test
    fun cityListLeavesOutTheRootRowAndAMissingCodeGivesAnEmptyCity() {
        val cities = RegionRepository.listCitiesExcludingRoot()
        assertEquals(6, cities.size)
        // Comparing with a sorted copy checks that the rows already come back in code order,
        // without naming any code.
        assertEquals(cities.map { it.code }.sorted(), cities.map { it.code })
        // A null code gives a city object with an empty name, not null and not an exception.
        assertEquals("", RegionRepository.findCityByCode(null).name)
    }
}
