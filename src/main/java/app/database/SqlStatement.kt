/*
 * Describes a closeable prepared statement: values are bound to positional indexes, then an
 * execute, insert, update-delete or single-value query method runs it.
 */
package app.database

import java.io.Closeable

interface SqlStatement : Closeable {
    fun bindNullableString(index: Int, value: String?)
    fun bindString(index: Int, value: String)

    fun bindNullableNumber(index: Int, value: Number?)
    fun bindNullableNumberValue(index: Int, value: Number?)

    fun bindDouble(index: Int, value: Double)

    fun bindNullableBlob(index: Int, value: ByteArray?)
    fun bindBlob(index: Int, value: ByteArray)

    fun bindBoxedDouble(index: Int, value: Double?)
    fun bindBoxedFloat(index: Int, value: Float?)

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)

    /**
     * SqlDatabase.rawQueryWithArgs uses this to bind every selection argument in one call.
     */
    fun bindAllArgs(selectionArgs: Array<String>?)

    override fun close()

    fun execute()
    fun executeUpdateDelete(): Long
    fun executeInsert(): Long

    fun simpleQueryForLong(): Long
    fun simpleQueryForString(): String?
}
