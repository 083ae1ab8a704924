package sql

object SqlIdentifiers {
    /**
     * Wraps a column or table name in backticks; a name already quoted is returned as it is.
     */
    @JvmStatic
    fun quote(name: String): String =
        if (name.startsWith("`") && name.endsWith("`")) name else "`$name`"

    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrEmpty()
}
