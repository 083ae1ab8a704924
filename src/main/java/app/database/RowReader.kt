package app.database

import android.database.Cursor
import android.database.CursorWrapper

/**
 * A cursor read by column name. A column the result lacks, or a NULL in it, reads as 0 or as the
 * given default.
 */
class RowReader(cursor: Cursor) : CursorWrapper(cursor) {
    fun getLong(columnName: String): Long {
        val index = getColumnIndex(columnName)
        return if (index < 0 || isNull(index)) 0L else getLong(index)
    }

    fun getInt(columnName: String): Int {
        val index = getColumnIndex(columnName)
        return if (index < 0 || isNull(index)) 0 else getInt(index)
    }

    fun getStringOrDefault(columnName: String, defValue: String): String {
        val index = getColumnIndex(columnName)
        return if (index < 0 || isNull(index)) defValue else getString(index)
    }
}
