/*
 * Adapts the platform SQLiteDatabase and SQLiteStatement to the SqlDatabase and SqlStatement
 * interfaces the mappers and queries call. Most database calls pass straight through. Cursors come
 * back wrapped in RowReader, so rows are read by column name. Compiled statements come back
 * wrapped in AndroidSqlStatement, whose nullable binds turn null into bindNull and whose number
 * binds go through toLong.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/**
 * SqlDatabase over the platform's SQLite.
 */
class AndroidSqlDatabase(val database: SQLiteDatabase) : SqlDatabase {
    override val version: Int
        get() = database.version

    override fun isOpen(): Boolean = database.isOpen
    override fun beginTransaction() = database.beginTransaction()
    override fun setTransactionSuccessful() = database.setTransactionSuccessful()
    override fun endTransaction() = database.endTransaction()

    override fun execSQL(sql: String) = database.execSQL(sql)

    /**
     * Compiles the SQL into a statement and runs nothing yet; the caller binds its arguments,
     * executes it and then closes it.
     */
    override fun rawQuery(rawQuery: String): SqlStatement = AndroidSqlStatement(database.compileStatement(rawQuery))

    /**
     * selectionArgs fill the ? placeholders as strings; the returned RowReader holds the cursor
     * and has to be closed by the caller.
     */
    override fun query(query: String, selectionArgs: Array<String>?): RowReader =
        RowReader(database.rawQuery(query, selectionArgs))

    override fun queryTable(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): RowReader = RowReader(database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy))

    /**
     * Returns how many rows were deleted.
     */
    override fun delete(tableName: String, whereClause: String?, whereArgs: Array<String>?): Int =
        database.delete(tableName, whereClause, whereArgs)
}

/**
 * SqlStatement over a compiled platform statement. A null value binds as SQL NULL.
 */
class AndroidSqlStatement(private val statement: SQLiteStatement) : SqlStatement {
    override fun bindNullableString(index: Int, value: String?) =
        if (value != null) statement.bindString(index, value) else statement.bindNull(index)

    override fun bindString(index: Int, value: String) = statement.bindString(index, value)

    /**
     * The value is cut to a Long, so a fractional Number such as 2.7 binds as 2; fractions need
     * bindDouble or bindBoxedDouble.
     */
    override fun bindNullableNumber(index: Int, value: Number?) =
        if (value != null) statement.bindLong(index, value.toLong()) else statement.bindNull(index)

    /**
     * Binds exactly as bindNullableNumber does.
     */
    override fun bindNullableNumberValue(index: Int, value: Number?) = bindNullableNumber(index, value)

    override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    override fun bindNullableBlob(index: Int, value: ByteArray?) =
        if (value != null) statement.bindBlob(index, value) else statement.bindNull(index)

    override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    override fun bindBoxedDouble(index: Int, value: Double?) =
        if (value != null) statement.bindDouble(index, value) else statement.bindNull(index)

    /**
     * The Float is widened to Double first, so 0.1f binds as about 0.10000000149 rather than 0.1.
     */
    override fun bindBoxedFloat(index: Int, value: Float?) = bindBoxedDouble(index, value?.toDouble())

    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindNull(index: Int) = statement.bindNull(index)

    /**
     * Binds each string at its 1-based position, the first element at index 1.
     */
    override fun bindAllArgs(selectionArgs: Array<String>?) = statement.bindAllArgsAsStrings(selectionArgs)

    override fun close() = statement.close()

    override fun execute() = statement.execute()
    /**
     * The platform returns the changed row count as an Int; it is widened to Long for the
     * interface.
     */
    override fun executeUpdateDelete(): Long = statement.executeUpdateDelete().toLong()
    /**
     * Returns the new row's id, or -1 when the insert fails.
     */
    override fun executeInsert(): Long = statement.executeInsert()

    /**
     * Reads the first column of the first row; the platform throws when the query yields no rows.
     */
    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
