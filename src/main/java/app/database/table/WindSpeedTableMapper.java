/*
 * Maps WeatherTableWindSpeed objects to and from rows of the wind_speed table for
 * adapter.EntityMapper. wind_level, score and extreme are integers, and the two speed bounds and
 * guide_str_3 are text. The column properties, allColumns, the SQL strings and the bind positions
 * all share one column order. The SQL comes from the get...Query methods and its placeholders are
 * filled by the matching bindTo... method. loadFromCursor builds an object from a row, and
 * updateAutoIncrement puts a generated key into its id.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindSpeed;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

/**
 * This maps to the database table: wind_speed.
 */
public final class WindSpeedTableMapper extends adapter.EntityMapper<WeatherTableWindSpeed> {
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Long> idColumn = new property.ColumnProperty<Long>(WeatherTableWindSpeed.class, "id");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> windLevelColumn = new property.ColumnProperty<Integer>(WeatherTableWindSpeed.class, "wind_level");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windSpeedLowColumn = new property.ColumnProperty<String>(WeatherTableWindSpeed.class, "wind_speed_low");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windSpeedHighColumn = new property.ColumnProperty<String>(WeatherTableWindSpeed.class, "wind_speed_high");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> scoreColumn = new property.ColumnProperty<Integer>(WeatherTableWindSpeed.class, "score");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> extremeColumn = new property.ColumnProperty<Integer>(WeatherTableWindSpeed.class, "extreme");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> guideStr3Column = new property.ColumnProperty<String>(WeatherTableWindSpeed.class, "guide_str_3");

    /**
     * Order is id, wind_level, wind_speed_low, wind_speed_high, score, extreme, guide_str_3,
     * matching the creation, insert and save column lists.
     */
    public static final property.ColumnDefinition[] allColumns = new property.ColumnDefinition[] {
        idColumn,
        windLevelColumn,
        windSpeedLowColumn,
        windSpeedHighColumn,
        scoreColumn,
        extremeColumn,
        guideStr3Column
    };

    @Override
    public final Class<WeatherTableWindSpeed> getModelClass() {
        return WeatherTableWindSpeed.class;
    }

    @Override
    public final String getName() {
        return "`wind_speed`";
    }

    @Override
    public final adapter.EntityType getType() {
        return adapter.EntityType.Table;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a repeated run harmless. The speed bounds are stored as TEXT, not
        // numbers, while wind_level, score and extreme are INTEGER.
        return "CREATE TABLE IF NOT EXISTS `wind_speed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wind_level` INTEGER, `wind_speed_low` TEXT, `wind_speed_high` TEXT, `score` INTEGER, `extreme` INTEGER, `guide_str_3` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are seven placeholders. nullif(?, 0) sends NULL for an id of 0 so SQLite assigns a
        // new id, and any nonzero id is inserted as given.
        return "INSERT INTO `wind_speed`(`id`,`wind_level`,`wind_speed_low`,`wind_speed_high`,`score`,`extreme`,`guide_str_3`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `wind_speed` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are eight placeholders: 1–7 set every column and 8 filters by id.
        // bindToUpdateStatement binds the id at 1 and 8, so it is rewritten to its own value.
        return "UPDATE `wind_speed` SET `id`=?,`wind_level`=?,`wind_speed_low`=?,`wind_speed_high`=?,`score`=?,`extreme`=?,`guide_str_3`=? WHERE `id`=?";
    }

    @Override
    public final String getSaveStatementQuery() {
        // The layout is the same as the insert. OR REPLACE replaces a row whose id already exists,
        // while an id of 0 still yields a new row.
        return "INSERT OR REPLACE INTO `wind_speed`(`id`,`wind_level`,`wind_speed_low`,`wind_speed_high`,`score`,`extreme`,`guide_str_3`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final property.ColumnDefinition[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final property.ColumnProperty getProperty(String columnName) {
        // Names are matched in the backtick-quoted form returned by sql.SqlIdentifiers.quote. Only
        // the seven columns of this table resolve, and anything else throws
        // IllegalArgumentException.
        switch (sql.SqlIdentifiers.quote(columnName)) {
            case "`wind_speed_high`":
                return windSpeedHighColumn;
            case "`score`":
                return scoreColumn;
            case "`wind_speed_low`":
                return windSpeedLowColumn;
            case "`wind_level`":
                return windLevelColumn;
            case "`id`":
                return idColumn;
            case "`guide_str_3`":
                return guideStr3Column;
            case "`extreme`":
                return extremeColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public WindSpeedTableMapper(config.DatabaseConfig config) {
        super(config);
    }

    @Override
    public final void updateAutoIncrement(WeatherTableWindSpeed speed, Number number) {
        // Converts the generated key to the long id, whatever Number subtype it is.
        speed.setId(number.longValue());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableWindSpeed speed) {
        // 1 is the id and 2 is wind_level. 3–4 are the low and high speed strings, 5–6 are score
        // and extreme, and 7 is guide_str_3.
        statement.bindLong(1, speed.getId());
        statement.bindLong(2, speed.getWind_level());
        // A null string is bound as "" rather than SQL NULL, which matches the "" fallback
        // loadFromCursor uses when reading.
        if (speed.getWind_speed_low() != null) {
            statement.bindString(3, speed.getWind_speed_low());
        } else {
            statement.bindString(3, "");
        }
        if (speed.getWind_speed_high() != null) {
            statement.bindString(4, speed.getWind_speed_high());
        } else {
            statement.bindString(4, "");
        }
        statement.bindLong(5, speed.getScore());
        statement.bindLong(6, speed.getExtreme());
        if (speed.getGuide_str_3() != null) {
            statement.bindString(7, speed.getGuide_str_3());
        } else {
            statement.bindString(7, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableWindSpeed speed) {
        statement.bindLong(1, speed.getId());
        statement.bindLong(2, speed.getWind_level());
        if (speed.getWind_speed_low() != null) {
            statement.bindString(3, speed.getWind_speed_low());
        } else {
            statement.bindString(3, "");
        }
        if (speed.getWind_speed_high() != null) {
            statement.bindString(4, speed.getWind_speed_high());
        } else {
            statement.bindString(4, "");
        }
        statement.bindLong(5, speed.getScore());
        statement.bindLong(6, speed.getExtreme());
        if (speed.getGuide_str_3() != null) {
            statement.bindString(7, speed.getGuide_str_3());
        } else {
            statement.bindString(7, "");
        }
        // Position 8 is the WHERE `id`=? clause and repeats the id bound at position 1.
        statement.bindLong(8, speed.getId());
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableWindSpeed speed) {
        // Binds the delete query's only placeholder.
        statement.bindLong(1, speed.getId());
    }

    @Override
    public final boolean exists(WeatherTableWindSpeed speed, SqlDatabase wrapper) {
        // An id of 0 or below returns false without a query. A positive id runs a select on the
        // primary clause and returns whether it finds data.
        return speed.getId() > 0 && DatabaseProvider.select().from(WeatherTableWindSpeed.class)
            .where(getPrimaryConditionClause(speed)).hasData(wrapper);
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableWindSpeed speed) {
        WhereClause group = WhereClause.create();
        // A single equality on id, the sole key column; for example, id 12 matches only the row
        // whose id is 12.
        group.and(idColumn.eq(speed.getId()));
        return group;
    }

    @Override
    public final WeatherTableWindSpeed loadFromCursor(final RowReader cursor, final SqlDatabase wrapper) {
        // The speed bounds and guide_str_3 default to "", while wind_level, score and extreme are
        // read as ints.
        final WeatherTableWindSpeed speed = new WeatherTableWindSpeed();
        speed.setId(cursor.getLong("id"));
        speed.setWind_level(cursor.getInt("wind_level"));
        speed.setWind_speed_low(cursor.getStringOrDefault("wind_speed_low", ""));
        speed.setWind_speed_high(cursor.getStringOrDefault("wind_speed_high", ""));
        speed.setScore(cursor.getInt("score"));
        speed.setExtreme(cursor.getInt("extreme"));
        speed.setGuide_str_3(cursor.getStringOrDefault("guide_str_3", ""));
        return speed;
    }
}
