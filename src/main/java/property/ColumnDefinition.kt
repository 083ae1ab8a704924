package property

/**
 * One column of a table adapter.
 */
interface ColumnDefinition {
    val columnName: String
}
