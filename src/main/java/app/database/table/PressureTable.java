/*
 * Maps WeatherTablePressure entities to and from the `pressure` table, which has an auto-increment
 * id, a text pressure column and an integer score. The EntityMapper base class receives the SQL
 * strings defined here. It fills their placeholders through the bind methods, rebuilds entities
 * from rows with loadFromCursor, and writes a key back with updateAutoIncrement. An id of 0 marks
 * an entity with no row: the insert SQL maps it to NULL so the database picks the key, and exists
 * returns false for it without a query.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTablePressure;

import app.database.RowReader;
import app.database.SqlDatabase;
import app.database.SqlStatement;

import query.DatabaseProvider;
import query.WhereClause;

import config.DatabaseConfig;

import property.ColumnDefinition;
import property.ColumnProperty;

import sql.SqlIdentifiers;

import adapter.EntityMapper;
import adapter.EntityType;

public final class PressureTable extends EntityMapper<WeatherTablePressure> {
    public static final ColumnProperty<Long> ID_COLUMN = new ColumnProperty<>(WeatherTablePressure.class, "id");
    public static final ColumnProperty<String> PRESSURE_COLUMN = new ColumnProperty<>(WeatherTablePressure.class, "pressure");
    public static final ColumnProperty<Integer> SCORE_COLUMN = new ColumnProperty<>(WeatherTablePressure.class, "score");
    /**
     * The static block at the end of the class fills this, in the same order as the insert column
     * list.
     */
    public static final ColumnDefinition[] ALL_COLUMNS;

    public PressureTable(DatabaseConfig config) {
        super(config);
    }

    @Override
    public final Class<WeatherTablePressure> getModelClass() {
        return WeatherTablePressure.class;
    }

    @Override
    public final String getName() {
        return "`pressure`";
    }

    @Override
    public final EntityType getType() {
        return EntityType.Table;
    }

    @Override
    public final String getInsertStatementQuery() {
        // nullif(?, 0) makes an id of 0 NULL, so SQLite assigns a new key; any other id is
        // inserted as given.
        return "INSERT INTO `pressure`(`id`,`pressure`,`score`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders: id, pressure and score for SET, then the id again for WHERE.
        return "UPDATE `pressure` SET `id`=?,`pressure`=?,`score`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `pressure` WHERE `id`=?";
    }

    @Override
    public final ColumnProperty getProperty(String columnName) {
        // The backtick-quoted form of the name is matched against the three column names; anything
        // else throws.
        String quotedName = SqlIdentifiers.quote(columnName);
        switch (quotedName) {
            case "`id`":
                return ID_COLUMN;
            case "`pressure`":
                return PRESSURE_COLUMN;
            case "`score`":
                return SCORE_COLUMN;
        }

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `pressure`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pressure` TEXT, `score` INTEGER)";
    }

    @Override
    public final String getSaveStatementQuery() {
        // Replaces an existing row with the same id instead of failing on the key.
        return "INSERT OR REPLACE INTO `pressure`(`id`,`pressure`,`score`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTablePressure pressure) {
        statement.bindLong(1, pressure.getId());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTablePressure pressure) {
        statement.bindLong(1, pressure.getId());
        // A null pressure is bound as an empty string, and loadFromCursor reads a missing value
        // back as empty too.
        if (pressure.getPressure() != null) {
            statement.bindString(2, pressure.getPressure());
        } else {
            statement.bindString(2, "");
        }

        // score goes into the INTEGER column through bindLong; it has no null branch like the text
        // column.
        statement.bindLong(3, pressure.getScore());
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTablePressure pressure) {
        statement.bindLong(1, pressure.getId());
        if (pressure.getPressure() != null) {
            statement.bindString(2, pressure.getPressure());
        } else {
            statement.bindString(2, "");
        }

        statement.bindLong(3, pressure.getScore());
        // The WHERE id gets the same value as the SET id, so the row keeps its key.
        statement.bindLong(4, pressure.getId());
    }

    @Override
    public final void updateAutoIncrement(WeatherTablePressure pressure, Number id) {
        // Stores the given number as the long id, so later update, delete and exists calls find
        // the row.
        pressure.setId(id.longValue());
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTablePressure pressure) {
        WhereClause where = WhereClause.create();
        where.and(ID_COLUMN.eq(pressure.getId()));
        return where;
    }

    @Override
    public final boolean exists(WeatherTablePressure pressure, SqlDatabase database) {
        // An id of 0 or less returns false without querying; otherwise a count query by primary
        // key decides.
        return pressure.getId() > 0L && DatabaseProvider.selectCount().from(WeatherTablePressure.class).where(this.getPrimaryConditionClause(pressure)).hasData(database);
    }

    @Override
    public final WeatherTablePressure loadFromCursor(RowReader reader, SqlDatabase database) {
        WeatherTablePressure pressure = new WeatherTablePressure();
        pressure.setId(reader.getLong("id"));
        pressure.setPressure(reader.getStringOrDefault("pressure", ""));
        pressure.setScore(reader.getInt("score"));
        return pressure;
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        return ALL_COLUMNS;
    }

    static {
        // Static initialization runs in textual order, so the column fields are already set when
        // this array is built.
        ALL_COLUMNS = new ColumnDefinition[]{ID_COLUMN, PRESSURE_COLUMN, SCORE_COLUMN};
    }
}
