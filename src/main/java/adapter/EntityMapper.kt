/*
 * Declares what each table mapper must supply. It gives the SQL texts to create the table and to
 * insert, update, delete and save rows, and binds a model's fields into those statements. It also
 * writes a generated key back into the model, builds a key condition, checks whether a row exists,
 * and reads one row into a new model. Each mapper is built with the DatabaseConfig that registers
 * it.
 */
package adapter

import app.database.RowReader
import app.database.SqlDatabase
import app.database.SqlStatement
import config.DatabaseConfig
import property.ColumnDefinition
import property.ColumnProperty
import query.WhereClause

/**
 * Maps a model class to its table: the generated table classes implement it.
 */
abstract class EntityMapper<T>(val databaseConfig: DatabaseConfig) {
    abstract fun getModelClass(): Class<T>

    /** The table name, backtick-quoted. */
    abstract fun getName(): String

    abstract fun getType(): EntityType

    abstract fun getCreationQuery(): String
    abstract fun getInsertStatementQuery(): String
    abstract fun getUpdateStatementQuery(): String
    abstract fun getDeleteStatementQuery(): String
    abstract fun getSaveStatementQuery(): String

    abstract fun getProperty(columnName: String): ColumnProperty<*>
    abstract fun getAllColumnProperties(): Array<ColumnDefinition>

    /**
     * Each bind method fills the placeholders of its matching query text in order; an update text
     * with the key in both SET and WHERE needs the id bound twice.
     */
    abstract fun bindToInsertStatement(statement: SqlStatement, model: T)
    abstract fun bindToUpdateStatement(statement: SqlStatement, model: T)
    abstract fun bindToDeleteStatement(statement: SqlStatement, model: T)
    abstract fun updateAutoIncrement(model: T, id: Number)

    abstract fun getPrimaryConditionClause(model: T): WhereClause
    abstract fun exists(model: T, database: SqlDatabase): Boolean

    abstract fun loadFromCursor(reader: RowReader, database: SqlDatabase): T
}
