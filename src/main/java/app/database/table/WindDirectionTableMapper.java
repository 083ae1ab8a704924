/*
 * Maps WeatherTableWindDirection objects to and from rows of the wind_direction table for
 * adapter.EntityMapper. Four of its columns are text and score is the one integer besides id. The
 * static column properties and allColumns follow the table's column order. That order is also the
 * placeholder order the bindTo... methods use for the SQL from the get...Query methods.
 * loadFromCursor reads a row into a new object, and updateAutoIncrement copies a generated key
 * into the object's id.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindDirection;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

/**
 * This maps to the database table: wind_direction.
 */
public final class WindDirectionTableMapper extends adapter.EntityMapper<WeatherTableWindDirection> {
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Long> idColumn = new property.ColumnProperty<Long>(WeatherTableWindDirection.class, "id");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windDirectionLowColumn = new property.ColumnProperty<String>(WeatherTableWindDirection.class, "wind_direction_low");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windDirectionHighColumn = new property.ColumnProperty<String>(WeatherTableWindDirection.class, "wind_direction_high");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windCenterDirectionColumn = new property.ColumnProperty<String>(WeatherTableWindDirection.class, "wind_center_direction");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> windDirectionNameColumn = new property.ColumnProperty<String>(WeatherTableWindDirection.class, "wind_direction_name");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> scoreColumn = new property.ColumnProperty<Integer>(WeatherTableWindDirection.class, "score");

    /**
     * Order is id, the four wind_direction text columns, then score. It must stay in step with the
     * column list of the creation, insert and save statements.
     */
    public static final property.ColumnDefinition[] allColumns = new property.ColumnDefinition[] {
        idColumn,
        windDirectionLowColumn,
        windDirectionHighColumn,
        windCenterDirectionColumn,
        windDirectionNameColumn,
        scoreColumn
    };

    @Override
    public final Class<WeatherTableWindDirection> getModelClass() {
        return WeatherTableWindDirection.class;
    }

    @Override
    public final String getName() {
        return "`wind_direction`";
    }

    @Override
    public final adapter.EntityType getType() {
        return adapter.EntityType.Table;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets the statement run again without error. The low, high, center and name
        // values are all stored as TEXT, and only score is an INTEGER besides the autoincrement
        // id.
        return "CREATE TABLE IF NOT EXISTS `wind_direction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wind_direction_low` TEXT, `wind_direction_high` TEXT, `wind_center_direction` TEXT, `wind_direction_name` TEXT, `score` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are six placeholders, with score last at position 6. nullif(?, 0) replaces an id
        // of 0 with NULL so SQLite assigns one, while a nonzero id is kept.
        return "INSERT INTO `wind_direction`(`id`,`wind_direction_low`,`wind_direction_high`,`wind_center_direction`,`wind_direction_name`,`score`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The id is the only condition, so at most one row is removed.
        return "DELETE FROM `wind_direction` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are seven placeholders: 1–6 set each column, id included, and 7 is the WHERE id.
        // bindToUpdateStatement binds the id at both 1 and 7, so the row is found and keeps its
        // id.
        return "UPDATE `wind_direction` SET `id`=?,`wind_direction_low`=?,`wind_direction_high`=?,`wind_center_direction`=?,`wind_direction_name`=?,`score`=? WHERE `id`=?";
    }

    @Override
    public final String getSaveStatementQuery() {
        // The layout is identical to the insert. OR REPLACE overwrites any row with the same id,
        // and id 0 still becomes NULL and adds a new row.
        return "INSERT OR REPLACE INTO `wind_direction`(`id`,`wind_direction_low`,`wind_direction_high`,`wind_center_direction`,`wind_direction_name`,`score`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final property.ColumnDefinition[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final property.ColumnProperty getProperty(String columnName) {
        // The switch compares against backtick-quoted names, so the argument is first run through
        // sql.SqlIdentifiers.quote. A name outside these six, such as extreme, which this table
        // does not have, throws IllegalArgumentException.
        switch (sql.SqlIdentifiers.quote(columnName)) {
            case "`score`":
                return scoreColumn;
            case "`wind_direction_high`":
                return windDirectionHighColumn;
            case "`wind_direction_name`":
                return windDirectionNameColumn;
            case "`id`":
                return idColumn;
            case "`wind_center_direction`":
                return windCenterDirectionColumn;
            case "`wind_direction_low`":
                return windDirectionLowColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public WindDirectionTableMapper(config.DatabaseConfig config) {
        super(config);
    }

    @Override
    public final void updateAutoIncrement(WeatherTableWindDirection direction, Number number) {
        // longValue turns the generated key into the long id, whatever Number subtype carries it.
        direction.setId(number.longValue());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableWindDirection direction) {
        // The id goes to position 1, where the insert's nullif maps 0 to NULL. The four strings
        // take positions 2–5 in the order low, high, center, name.
        statement.bindLong(1, direction.getId());
        // Each text field that is null is bound as "" instead of SQL NULL. loadFromCursor also
        // uses "" as its fallback, so null and "" come back the same way.
        if (direction.getWind_direction_low() != null) {
            statement.bindString(2, direction.getWind_direction_low());
        } else {
            statement.bindString(2, "");
        }
        if (direction.getWind_direction_high() != null) {
            statement.bindString(3, direction.getWind_direction_high());
        } else {
            statement.bindString(3, "");
        }
        if (direction.getWind_center_direction() != null) {
            statement.bindString(4, direction.getWind_center_direction());
        } else {
            statement.bindString(4, "");
        }
        if (direction.getWind_direction_name() != null) {
            statement.bindString(5, direction.getWind_direction_name());
        } else {
            statement.bindString(5, "");
        }
        // score is last, at position 6, matching the column list of the insert and save
        // statements.
        statement.bindLong(6, direction.getScore());
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableWindDirection direction) {
        statement.bindLong(1, direction.getId());
        if (direction.getWind_direction_low() != null) {
            statement.bindString(2, direction.getWind_direction_low());
        } else {
            statement.bindString(2, "");
        }
        if (direction.getWind_direction_high() != null) {
            statement.bindString(3, direction.getWind_direction_high());
        } else {
            statement.bindString(3, "");
        }
        if (direction.getWind_center_direction() != null) {
            statement.bindString(4, direction.getWind_center_direction());
        } else {
            statement.bindString(4, "");
        }
        if (direction.getWind_direction_name() != null) {
            statement.bindString(5, direction.getWind_direction_name());
        } else {
            statement.bindString(5, "");
        }
        statement.bindLong(6, direction.getScore());
        // Position 7 is the WHERE `id`=? clause, bound to the same id as position 1.
        statement.bindLong(7, direction.getId());
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableWindDirection direction) {
        // Fills the delete query's only placeholder.
        statement.bindLong(1, direction.getId());
    }

    @Override
    public final boolean exists(WeatherTableWindDirection direction, SqlDatabase wrapper) {
        // The short-circuit returns false for an id of 0 or below, so an object that was never
        // stored costs no query. A positive id is checked with a select using the primary clause.
        return direction.getId() > 0 && DatabaseProvider.select().from(WeatherTableWindDirection.class)
            .where(getPrimaryConditionClause(direction)).hasData(wrapper);
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableWindDirection direction) {
        WhereClause group = WhereClause.create();
        // The key is id alone, so the clause has one term; for an id of 3 it matches only the row
        // whose id is 3.
        group.and(idColumn.eq(direction.getId()));
        return group;
    }

    @Override
    public final WeatherTableWindDirection loadFromCursor(final RowReader cursor, final SqlDatabase wrapper) {
        // The four text columns are read with "" as the default, the value the binders write for
        // null. id and score are read as numbers.
        final WeatherTableWindDirection direction = new WeatherTableWindDirection();
        direction.setId(cursor.getLong("id"));
        direction.setWind_direction_low(cursor.getStringOrDefault("wind_direction_low", ""));
        direction.setWind_direction_high(cursor.getStringOrDefault("wind_direction_high", ""));
        direction.setWind_center_direction(cursor.getStringOrDefault("wind_center_direction", ""));
        direction.setWind_direction_name(cursor.getStringOrDefault("wind_direction_name", ""));
        direction.setScore(cursor.getInt("score"));
        return direction;
    }
}
