package config

import adapter.EntityMapper
import android.database.sqlite.SQLiteDatabase
import app.database.AndroidSqlDatabase
import app.database.SqlDatabase
import com.dbflow5.config.FlowManager

/**
 * One database file and the table adapters it holds. The file is opened on first use; when it is
 * not in the databases directory yet, the prepackaged copy in assets (same file name) is put there
 * first.
 */
abstract class DatabaseConfig {
    /** The database type in DbFileNames terms ("region", "weather", "tide"). */
    abstract val databaseType: String

    /** The file name without ".db", as FlowManager resolves it for the type. */
    val databaseName: String get() = FlowManager.getDatabaseName(databaseType)

    private val modelAdapters = mutableMapOf<Class<*>, EntityMapper<*>>()
    private var database: AndroidSqlDatabase? = null

    protected fun addModelAdapter(adapter: EntityMapper<*>) {
        modelAdapters[adapter.getModelClass()] = adapter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getModelAdapter(modelClass: Class<T>): EntityMapper<T>? = modelAdapters[modelClass] as EntityMapper<T>?

    val writableDatabase: SqlDatabase
        @Synchronized get() = database ?: open().also { database = it }

    private fun open(): AndroidSqlDatabase {
        val context = FlowManager.getContext()
        val file = context.getDatabasePath("$databaseName.db")
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            context.assets.open(file.name).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return AndroidSqlDatabase(SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE))
    }

    /**
     * Forgets the open file, so the next use opens the one the name then gives. It is not closed
     * here: a query on another thread may still hold it, and the connection closes once collected.
     */
    @Synchronized
    fun close() {
        database = null
    }
}
