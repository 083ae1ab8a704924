package property

import query.WhereClause
import sql.SqlIdentifiers

/**
 * A column of modelClass's table, used to build conditions. Values are bound as parameters.
 */
class ColumnProperty<T>(val modelClass: Class<*>, override val columnName: String) : ColumnDefinition {
    private val quoted get() = SqlIdentifiers.quote(columnName)

    fun eq(value: T): WhereClause = WhereClause.condition("$quoted=?", value)

    fun notEq(value: T): WhereClause = WhereClause.condition("$quoted!=?", value)

    fun like(pattern: String): WhereClause = WhereClause.condition("$quoted LIKE ?", pattern)

    override fun toString(): String = quoted
}
