/*
 * Read-only queries over the province, city, area and port tables. Each function builds a select
 * through DatabaseProvider and runs it against the database that FlowManager returns for
 * RegionDatabase, fetched anew for each query. Single-row lookups never return null: a missing row
 * yields a freshly constructed empty table object. Null arguments are searched as empty strings
 * via nullToEmpty.
 */
package region

import app.region.table.RegionAreaTable
import app.region.table.RegionCityTable
import app.region.table.RegionPortTable
import app.region.table.RegionProvinceTable
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.common.database.region.table.RegionTableArea
import com.teldalix.diaozk.common.database.region.table.RegionTableCity
import com.teldalix.diaozk.common.database.region.table.RegionTablePort
import com.teldalix.diaozk.common.database.region.table.RegionTableProvince
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import query.DatabaseProvider
import sql.SqlIdentifiers

object RegionRepository {
    /**
     * Called by every query below, so each one runs against the database FlowManager holds for
     * RegionDatabase.
     */
    fun getDatabase(): RegionDatabase {
        return FlowManager.getDatabase(RegionDatabase::class.java)
    }

    fun listAllProvinces(): List<RegionTableProvince> {
        return DatabaseProvider.select().from(RegionTableProvince::class).queryList(getDatabase())
    }

    fun listAllCities(): List<RegionTableCity> {
        return DatabaseProvider.select().from(RegionTableCity::class).queryList(getDatabase())
    }

    fun findCityByCode(cityCode: String?): RegionTableCity {
        // A null code is compared as "", and that case, like no match, ends in a blank
        // RegionTableCity, so callers cannot detect a miss by checking for null.
        return (
            DatabaseProvider.select()
                .from(RegionTableCity::class)
                .where(RegionCityTable.code.eq(nullToEmpty(cityCode)))
                .querySingle(getDatabase())
            )
            ?: RegionTableCity()
    }

    fun listCitiesByProvince(provinceCode: String): List<RegionTableCity> {
        return DatabaseProvider.select()
            .from(RegionTableCity::class)
            .where(RegionCityTable.provinceCode.eq(provinceCode))
            .queryList(getDatabase())
    }

    fun findProvinceByCityCode(cityCode: String?): RegionTableProvince {
        return (
            DatabaseProvider.select()
                .from(RegionTableProvince::class)
                .where(RegionProvinceTable.code.eq(nullToEmpty(cityCode)))
                .querySingle(getDatabase())
            )
            ?: RegionTableProvince()
    }

    /**
     * Rows whose flag is "0" are left out, and the rest are ordered by code.
     */
    fun listCitiesExcludingRoot(): List<RegionTableCity> {
        return DatabaseProvider.select()
            .from(RegionTableCity::class)
            .where(RegionCityTable.flag.notEq("0"))
            .orderBy(RegionCityTable.code, true)
            .queryList(getDatabase())
    }

    fun findCityByName(cityName: String?): RegionTableCity {
        return (
            DatabaseProvider.select()
                .from(RegionTableCity::class)
                .where(RegionCityTable.name.eq(nullToEmpty(cityName)))
                .querySingle(getDatabase())
            )
            ?: RegionTableCity()
    }

    fun findCityByShortName(shortName: String?): RegionTableCity {
        return (
            DatabaseProvider.select()
                .from(RegionTableCity::class)
                .where(RegionCityTable.shortName.eq(nullToEmpty(shortName)))
                .querySingle(getDatabase())
            )
            ?: RegionTableCity()
    }

    fun findAreaByName(areaName: String?): RegionTableArea {
        return DatabaseProvider.select().from(RegionTableArea::class).where(
            RegionAreaTable.name.eq(nullToEmpty(areaName))
        ).querySingle(getDatabase()) ?: RegionTableArea()
    }

    fun findAreaByCode(areaCode: String?): RegionTableArea {
        return DatabaseProvider.select().from(RegionTableArea::class).where(
            RegionAreaTable.code.eq(nullToEmpty(areaCode))
        ).querySingle(getDatabase()) ?: RegionTableArea()
    }

    fun listAreasByCityCode(cityCode: String): List<RegionTableArea> {
        return (
            DatabaseProvider.select()
                .from(RegionTableArea::class)
                .where(RegionAreaTable.cityCode.eq(cityCode))
                .queryList(getDatabase())
            )
    }

    /**
     * Cities are added before areas, each mapped to CityItemModel with its code, name and
     * location. Nothing is removed when a city and an area share a name.
     */
    fun searchCitiesAndAreas(keyword: String): List<CityItemModel> {
        val result = mutableListOf<CityItemModel>()

        DatabaseProvider.select()
            .from(RegionTableCity::class)
            .where(RegionCityTable.name.like("%" + keyword + "%"))
            .queryList(getDatabase())
            .forEach { city ->
                result += CityItemModel(
                    code = city.code,
                    name = city.name,
                    location = city.location
                )
            }

        DatabaseProvider.select()
            .from(RegionTableArea::class)
            .where(RegionAreaTable.name.like("%" + keyword + "%"))
            .queryList(getDatabase())
            .forEach { area ->
                result += CityItemModel(
                    code = area.code,
                    name = area.name,
                    location = area.location
                )
            }

        return result
    }

    fun hasPort(cityCode: String): Boolean {
        // True only when a port row for this city is found and SqlIdentifiers.hasText accepts its
        // port_name. When no row is found, null is passed to hasText.
        return if (SqlIdentifiers.hasText(
                (
                    DatabaseProvider.select().from(RegionTablePort::class).where(RegionPortTable.cityId.eq(cityCode))
                        .and(RegionCityTable.flag.notEq("0"))
                        .querySingle(getDatabase())
                    )?.port_name
            )
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Lets the eq lookups above pass a non-null String. SQL = '' does not match NULL columns, so
     * null input finds only rows that hold an empty string.
     */
    fun nullToEmpty(value: String?): String {
        return value ?: ""
    }
}
