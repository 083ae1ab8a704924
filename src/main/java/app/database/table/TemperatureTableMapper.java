/*
 * Converts WeatherTableTemperature objects to and from rows of the temperature table for
 * adapter.EntityMapper. The column properties are exposed for building where clauses. Their array
 * order matches the column order in the creation, insert and save statements. The bindTo...
 * methods fill the placeholders of the SQL returned by the matching get...Query method, so the two
 * must change together. loadFromCursor rebuilds an object from a row, and updateAutoIncrement
 * writes a generated key into its id.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableTemperature;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

/**
 * This maps to the database table: temperature.
 */
public final class TemperatureTableMapper extends adapter.EntityMapper<WeatherTableTemperature> {
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Long> idColumn = new property.ColumnProperty<Long>(WeatherTableTemperature.class, "id");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> temperatureColumn = new property.ColumnProperty<Integer>(WeatherTableTemperature.class, "temperature");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> scoreColumn = new property.ColumnProperty<Integer>(WeatherTableTemperature.class, "score");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> extremeColumn = new property.ColumnProperty<Integer>(WeatherTableTemperature.class, "extreme");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> guideStr1Column = new property.ColumnProperty<String>(WeatherTableTemperature.class, "guide_str_1");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> guideStr5Column = new property.ColumnProperty<String>(WeatherTableTemperature.class, "guide_str_5");

    /**
     * Order is id, temperature, score, extreme, guide_str_1, guide_str_5, which is the order the
     * insert and save statements list their columns in.
     */
    public static final property.ColumnDefinition[] allColumns = new property.ColumnDefinition[] {
        idColumn,
        temperatureColumn,
        scoreColumn,
        extremeColumn,
        guideStr1Column,
        guideStr5Column
    };

    @Override
    public final Class<WeatherTableTemperature> getModelClass() {
        return WeatherTableTemperature.class;
    }

    @Override
    public final String getName() {
        return "`temperature`";
    }

    @Override
    public final adapter.EntityType getType() {
        return adapter.EntityType.Table;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again without error once the table exists. The temperature
        // value itself is stored as an INTEGER column next to score and extreme.
        return "CREATE TABLE IF NOT EXISTS `temperature`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `temperature` INTEGER, `score` INTEGER, `extreme` INTEGER, `guide_str_1` TEXT, `guide_str_5` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are six placeholders. nullif(?, 0) sends NULL for an id of 0 so SQLite generates
        // one, and any nonzero id, e.g. 7, is stored unchanged.
        return "INSERT INTO `temperature`(`id`,`temperature`,`score`,`extreme`,`guide_str_1`,`guide_str_5`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `temperature` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are seven placeholders: 1–6 set every column and 7 selects the row by id.
        // bindToUpdateStatement puts the same id at 1 and 7, so the id column is rewritten to its
        // own value.
        return "UPDATE `temperature` SET `id`=?,`temperature`=?,`score`=?,`extreme`=?,`guide_str_1`=?,`guide_str_5`=? WHERE `id`=?";
    }

    @Override
    public final String getSaveStatementQuery() {
        // This uses the insert's layout, so bindToInsertStatement's positions fit it too. With OR
        // REPLACE, a row that already has the given id is replaced, and id 0 still produces a new
        // row.
        return "INSERT OR REPLACE INTO `temperature`(`id`,`temperature`,`score`,`extreme`,`guide_str_1`,`guide_str_5`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final property.ColumnDefinition[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final property.ColumnProperty getProperty(String columnName) {
        // The lookup goes by the backtick-quoted form produced by sql.SqlIdentifiers.quote. Only
        // the six names of this table match, and any other name throws IllegalArgumentException.
        switch (sql.SqlIdentifiers.quote(columnName)) {
            case "`guide_str_5`":
                return guideStr5Column;
            case "`score`":
                return scoreColumn;
            case "`id`":
                return idColumn;
            case "`guide_str_1`":
                return guideStr1Column;
            case "`temperature`":
                return temperatureColumn;
            case "`extreme`":
                return extremeColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public TemperatureTableMapper(config.DatabaseConfig config) {
        super(config);
    }

    @Override
    public final void updateAutoIncrement(WeatherTableTemperature temperature, Number number) {
        // Converts the generated key, in whatever Number form it comes, to the long id.
        temperature.setId(number.longValue());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableTemperature temperature) {
        // 1 is the id and 2–4 are the int fields temperature, score and extreme, widened to long.
        // 5–6 are the guide strings, as listed in getInsertStatementQuery.
        statement.bindLong(1, temperature.getId());
        statement.bindLong(2, temperature.getTemperature());
        statement.bindLong(3, temperature.getScore());
        statement.bindLong(4, temperature.getExtreme());
        // A null string is stored as "" rather than SQL NULL, which matches the "" fallback used
        // in loadFromCursor.
        if (temperature.getGuide_str_1() != null) {
            statement.bindString(5, temperature.getGuide_str_1());
        } else {
            statement.bindString(5, "");
        }
        if (temperature.getGuide_str_5() != null) {
            statement.bindString(6, temperature.getGuide_str_5());
        } else {
            statement.bindString(6, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableTemperature temperature) {
        statement.bindLong(1, temperature.getId());
        statement.bindLong(2, temperature.getTemperature());
        statement.bindLong(3, temperature.getScore());
        statement.bindLong(4, temperature.getExtreme());
        if (temperature.getGuide_str_1() != null) {
            statement.bindString(5, temperature.getGuide_str_1());
        } else {
            statement.bindString(5, "");
        }
        if (temperature.getGuide_str_5() != null) {
            statement.bindString(6, temperature.getGuide_str_5());
        } else {
            statement.bindString(6, "");
        }
        // Fills the WHERE `id`=? placeholder with the same id as position 1.
        statement.bindLong(7, temperature.getId());
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableTemperature temperature) {
        // The delete query has only the id placeholder.
        statement.bindLong(1, temperature.getId());
    }

    @Override
    public final boolean exists(WeatherTableTemperature temperature, SqlDatabase wrapper) {
        // A non-positive id returns false at once without touching the database. Otherwise the
        // method selects by the primary clause and returns whether any row came back.
        return temperature.getId() > 0 && DatabaseProvider.select().from(WeatherTableTemperature.class)
            .where(getPrimaryConditionClause(temperature)).hasData(wrapper);
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableTemperature temperature) {
        WhereClause group = WhereClause.create();
        // A single equality on id is enough because id is the whole primary key.
        group.and(idColumn.eq(temperature.getId()));
        return group;
    }

    @Override
    public final WeatherTableTemperature loadFromCursor(final RowReader cursor, final SqlDatabase wrapper) {
        // Each column is read by name, and both guide strings default to "". temperature, score
        // and extreme are read as ints.
        final WeatherTableTemperature temperature = new WeatherTableTemperature();
        temperature.setId(cursor.getLong("id"));
        temperature.setTemperature(cursor.getInt("temperature"));
        temperature.setScore(cursor.getInt("score"));
        temperature.setExtreme(cursor.getInt("extreme"));
        temperature.setGuide_str_1(cursor.getStringOrDefault("guide_str_1", ""));
        temperature.setGuide_str_5(cursor.getStringOrDefault("guide_str_5", ""));
        return temperature;
    }
}
