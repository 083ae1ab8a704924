/*
 * Declares a database contract covering transaction control, raw SQL, prepared statements,
 * row-reader queries and deletes; rawQueryWithArgs is the only default method, and it is built on
 * rawQuery.
 */
package app.database

interface SqlDatabase {
    val version: Int

    fun isOpen(): Boolean
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()

    fun execSQL(sql: String)
    fun rawQuery(rawQuery: String): SqlStatement
    /**
     * Prepares the statement with rawQuery, then passes selectionArgs (even when null) to
     * bindAllArgs; the caller owns closing the returned statement.
     */
    fun rawQueryWithArgs(rawQuery: String, selectionArgs: Array<String>?): SqlStatement {
        val stmt = rawQuery(rawQuery)
        stmt.bindAllArgs(selectionArgs)
        return stmt
    }
    fun query(query: String, selectionArgs: Array<String>?): RowReader
    fun queryTable(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): RowReader
    fun delete(tableName: String, whereClause: String?, whereArgs: Array<String>?): Int
}
