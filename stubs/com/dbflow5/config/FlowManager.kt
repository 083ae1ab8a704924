// Small stand-in for DBFlow 5's com.dbflow5.config.FlowManager (DBFlow is not served by any registry here).
package com.dbflow5.config

import adapter.EntityMapper
import android.content.Context
import app.database.AppDatabases
import config.DatabaseConfig

/**
 * Holds the app's databases: each is made on first request and opened on first query.
 */
object FlowManager {
    private var context: Context? = null
    private var databaseNames: (String) -> String = { it }
    private val databases = mutableMapOf<Class<*>, DatabaseConfig>()

    /**
     * databaseNames turns a database type into its file name without ".db" (DbFileNames.getDbName,
     * which prefers a downloaded update over the prepackaged file).
     */
    @JvmStatic
    fun init(context: Context, databaseNames: (String) -> String) {
        this.context = context.applicationContext
        this.databaseNames = databaseNames
    }

    fun getContext(): Context = checkNotNull(context) { "FlowManager.init has not been called" }

    fun getDatabaseName(databaseType: String): String = databaseNames(databaseType)

    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : DatabaseConfig> getDatabase(databaseClass: Class<T>): T =
        databases.getOrPut(databaseClass) {
            (AppDatabases.definitions[databaseClass] ?: throw IllegalArgumentException("No database for $databaseClass"))()
        } as T

    /** The adapter of a model's table, from whichever database holds it. */
    @JvmStatic
    fun <T> getModelAdapter(modelClass: Class<T>): EntityMapper<T> =
        AppDatabases.definitions.keys.firstNotNullOfOrNull { getDatabase(it).getModelAdapter(modelClass) }
            ?: throw IllegalArgumentException("No table for $modelClass")

    /**
     * Forgets every database, so the next request opens the file its name then gives.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        databases.values.forEach { it.close() }
        databases.clear()
    }
}
