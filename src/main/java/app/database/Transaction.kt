/*
 * Wraps dbFn in a transaction that is marked successful only if dbFn doesn't throw.
 */
package app.database

inline fun SqlDatabase.executeTransaction(dbFn: (SqlDatabase) -> Unit) {
    try {
        this.beginTransaction()
        dbFn(this)
        this.setTransactionSuccessful()
    } finally {
        this.endTransaction()
    }
}
