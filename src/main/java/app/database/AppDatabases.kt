/*
 * Pairs each database config class with a factory that builds it and defines the configs. On
 * construction the region and weather configs register their table mappers, so each knows its
 * tables as soon as it exists. The tide config registers no mappers.
 */
package app.database

import app.database.table.DressingColorTable
import app.database.table.LifeIndexTable
import app.database.table.PressureTable
import app.database.table.SkyconTableMapper
import app.database.table.TemperatureTableMapper
import app.database.table.WindDirectionTableMapper
import app.database.table.WindSpeedTableMapper
import app.region.table.RegionAreaTable
import app.region.table.RegionCityTable
import app.region.table.RegionPortTable
import app.region.table.RegionProvinceTable
import config.DatabaseConfig
import region.RegionDatabase

/**
 * The app's three prepackaged databases (types as in DbFileNames) and the tables each one holds.
 */
object AppDatabases {
    /**
     * Keyed by config class; each value is a constructor reference, so every call builds a new
     * config with new mappers.
     */
    val definitions: Map<Class<out DatabaseConfig>, () -> DatabaseConfig> = mapOf(
        RegionDatabase::class.java to ::RegionDatabaseDefinition,
        WeatherDatabase::class.java to ::WeatherDatabase,
        TideDatabase::class.java to ::TideDatabase,
    )
}

/**
 * The RegionDatabase key maps to this subclass, so its factory yields a config that already holds
 * the four region mappers.
 */
class RegionDatabaseDefinition : RegionDatabase() {
    override val databaseType = "region"

    /**
     * Each mapper receives this config, and registration runs once per instance.
     */
    init {
        addModelAdapter(RegionProvinceTable(this))
        addModelAdapter(RegionCityTable(this))
        addModelAdapter(RegionAreaTable(this))
        addModelAdapter(RegionPortTable(this))
    }
}

class WeatherDatabase : DatabaseConfig() {
    override val databaseType = "weather"

    init {
        addModelAdapter(TemperatureTableMapper(this))
        addModelAdapter(SkyconTableMapper(this))
        addModelAdapter(WindSpeedTableMapper(this))
        addModelAdapter(WindDirectionTableMapper(this))
        addModelAdapter(PressureTable(this))
        addModelAdapter(LifeIndexTable(this))
        addModelAdapter(DressingColorTable(this))
    }
}

/** Tide points and tide rows, read with plain SQL by TideQueries. */
class TideDatabase : DatabaseConfig() {
    override val databaseType = "tide"
}
