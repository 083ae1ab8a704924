/*
 * Holds SQL condition fragments and their values in matching order, so the placeholders bind in
 * sequence. and() appends another clause's lists onto this one, and sql joins the fragments with
 * AND.
 */
package query

/**
 * Conditions joined with AND, each with its value kept apart for binding.
 */
class WhereClause private constructor() {
    private val conditions = mutableListOf<String>()
    internal val args = mutableListOf<String>()

    fun and(condition: WhereClause): WhereClause {
        conditions += condition.conditions
        args += condition.args
        return this
    }

    internal val isEmpty get() = conditions.isEmpty()

    internal val sql get() = conditions.joinToString(" AND ")

    companion object {
        @JvmStatic
        fun create() = WhereClause()

        internal fun condition(sql: String, value: Any?) = WhereClause().apply {
            conditions += sql
            // Values are kept as text through toString, so eq(5) binds "5".
            args += value.toString()
        }
    }
}
