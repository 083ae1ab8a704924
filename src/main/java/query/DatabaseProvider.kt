/*
 * Builds and runs SQL queries on one model's table. select() or selectCount() gives a Select,
 * from() picks the model class, where and and add conditions, and orderBy sets the order.
 * queryList, querySingle, count and hasData then assemble the statement and read the rows. The
 * table name and the row loading come from FlowManager's model adapter for the class, and
 * condition values are passed separately as bound arguments. A From keeps its state, so each where
 * or and call adds to the same query.
 */
package query

import adapter.EntityMapper
import app.database.SqlDatabase
import com.dbflow5.config.FlowManager
import config.DatabaseConfig
import property.ColumnProperty
import kotlin.reflect.KClass

/**
 * Entry to the queries: select().from(Model::class).where(...).queryList(database).
 */
object DatabaseProvider {
    @JvmStatic
    fun select() = Select()

    /** The same query; count() and hasData() read the number of matching rows. */
    @JvmStatic
    fun selectCount() = Select()
}

class Select internal constructor() {
    fun <T : Any> from(modelClass: KClass<T>) = From(modelClass.java)

    fun <T : Any> from(modelClass: Class<T>) = From(modelClass)
}

/**
 * A query on one model's table: conditions joined with AND and an optional order.
 */
class From<T : Any> internal constructor(private val modelClass: Class<T>) {
    private val whereClause = WhereClause.create()
    private var order: String? = null

    fun where(condition: WhereClause): From<T> = and(condition)

    fun and(condition: WhereClause): From<T> {
        whereClause.and(condition)
        return this
    }

    fun orderBy(column: ColumnProperty<*>, ascending: Boolean): From<T> {
        // A later call replaces the order instead of adding to it. The column's toString gives its
        // quoted name, so a column "time" with ascending false becomes `time` DESC.
        order = "$column ${if (ascending) "ASC" else "DESC"}"
        return this
    }

    private fun adapter(): EntityMapper<T> = FlowManager.getModelAdapter(modelClass)

    private fun sql(columns: String): String {
        val sql = StringBuilder("SELECT $columns FROM ").append(adapter().getName())
        // With no conditions, the WHERE keyword is left out and every row matches.
        if (!whereClause.isEmpty) sql.append(" WHERE ").append(whereClause.sql)
        order?.let { sql.append(" ORDER BY ").append(it) }
        return sql.toString()
    }

    fun queryList(database: DatabaseConfig): List<T> {
        val adapter = adapter()
        val db = database.writableDatabase
        return db.query(sql("*"), whereClause.args.toTypedArray()).use { reader ->
            val list = ArrayList<T>(reader.count)
            while (reader.moveToNext()) list += adapter.loadFromCursor(reader, db)
            list
        }
    }

    fun querySingle(database: DatabaseConfig): T? {
        val db = database.writableDatabase
        // LIMIT 1 follows ORDER BY, so the first row in the set order is returned, and no row
        // gives null.
        return db.query(sql("*") + " LIMIT 1", whereClause.args.toTypedArray()).use { reader ->
            if (reader.moveToFirst()) adapter().loadFromCursor(reader, db) else null
        }
    }

    fun count(database: DatabaseConfig): Long = count(database.writableDatabase)

    fun hasData(database: SqlDatabase): Boolean = count(database) > 0

    private fun count(db: SqlDatabase): Long =
        db.query(sql("COUNT(*)"), whereClause.args.toTypedArray()).use { reader ->
            if (reader.moveToFirst()) reader.getLong(0) else 0L
        }
}
