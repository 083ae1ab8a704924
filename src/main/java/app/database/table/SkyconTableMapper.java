/*
 * Maps WeatherTableSkycon objects to and from rows of the skycon table for the
 * adapter.EntityMapper framework. The static column properties name each column for building
 * queries. allColumns lists them in the same order as the table's columns and the insert/save
 * placeholders. Each get...Query method returns SQL text whose placeholders are filled by the
 * matching bindTo... method, so a binder's positions must track its query. loadFromCursor turns a
 * row back into an object, and updateAutoIncrement stores a generated key into the object's id.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableSkycon;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

/**
 * This maps to the database table: skycon.
 */
public final class SkyconTableMapper extends adapter.EntityMapper<WeatherTableSkycon> {
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Long> idColumn = new property.ColumnProperty<Long>(WeatherTableSkycon.class, "id");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> skyconColumn = new property.ColumnProperty<String>(WeatherTableSkycon.class, "skycon");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> skyconNameColumn = new property.ColumnProperty<String>(WeatherTableSkycon.class, "skycon_name");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> scoreColumn = new property.ColumnProperty<Integer>(WeatherTableSkycon.class, "score");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<Integer> extremeColumn = new property.ColumnProperty<Integer>(WeatherTableSkycon.class, "extreme");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> guideStr2Column = new property.ColumnProperty<String>(WeatherTableSkycon.class, "guide_str_2");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final property.ColumnProperty<String> guideStr4Column = new property.ColumnProperty<String>(WeatherTableSkycon.class, "guide_str_4");

    /**
     * Order is id, skycon, skycon_name, score, extreme, guide_str_2, guide_str_4. This is the same
     * order as the column lists in the creation, insert and save statements, and
     * getAllColumnProperties returns this same array.
     */
    public static final property.ColumnDefinition[] allColumns = new property.ColumnDefinition[] {
        idColumn,
        skyconColumn,
        skyconNameColumn,
        scoreColumn,
        extremeColumn,
        guideStr2Column,
        guideStr4Column
    };

    @Override
    public final Class<WeatherTableSkycon> getModelClass() {
        return WeatherTableSkycon.class;
    }

    @Override
    public final String getName() {
        return "`skycon`";
    }

    @Override
    public final adapter.EntityType getType() {
        return adapter.EntityType.Table;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the statement do nothing when the table is already there, so running
        // it again does not fail. With AUTOINCREMENT on the INTEGER PRIMARY KEY, SQLite picks the
        // id whenever NULL is inserted for it.
        return "CREATE TABLE IF NOT EXISTS `skycon`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `skycon` TEXT, `skycon_name` TEXT, `score` INTEGER, `extreme` INTEGER, `guide_str_2` TEXT, `guide_str_4` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // nullif(?, 0) turns an id bound as 0 into NULL, so an object whose id is still 0 gets a
        // newly generated id, while an id such as 42 is inserted as given. bindToInsertStatement
        // fills the seven placeholders at positions 1 to 7.
        return "INSERT INTO `skycon`(`id`,`skycon`,`skycon_name`,`score`,`extreme`,`guide_str_2`,`guide_str_4`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `skycon` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are eight placeholders. Positions 1–7 set every column including id, and position
        // 8 in the WHERE clause picks the row. bindToUpdateStatement binds the same id to 1 and 8,
        // so the row keeps its id.
        return "UPDATE `skycon` SET `id`=?,`skycon`=?,`skycon_name`=?,`score`=?,`extreme`=?,`guide_str_2`=?,`guide_str_4`=? WHERE `id`=?";
    }

    @Override
    public final String getSaveStatementQuery() {
        // The column and placeholder layout matches the insert. OR REPLACE overwrites a row that
        // has the same id instead of failing on it, and an id of 0 still becomes NULL, which
        // yields a new row.
        return "INSERT OR REPLACE INTO `skycon`(`id`,`skycon`,`skycon_name`,`score`,`extreme`,`guide_str_2`,`guide_str_4`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final property.ColumnDefinition[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final property.ColumnProperty getProperty(String columnName) {
        // The case labels are backtick-quoted, so a name matches only when
        // sql.SqlIdentifiers.quote turns it into one of these seven quoted forms. Any other name,
        // such as a column of another table, throws IllegalArgumentException.
        switch (sql.SqlIdentifiers.quote(columnName)) {
            case "`guide_str_4`":
                return guideStr4Column;
            case "`score`":
                return scoreColumn;
            case "`guide_str_2`":
                return guideStr2Column;
            case "`id`":
                return idColumn;
            case "`skycon_name`":
                return skyconNameColumn;
            case "`extreme`":
                return extremeColumn;
            case "`skycon`":
                return skyconColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public SkyconTableMapper(config.DatabaseConfig config) {
        super(config);
    }

    @Override
    public final void updateAutoIncrement(WeatherTableSkycon skycon, Number number) {
        // longValue converts the generated key to the long id, whatever Number subtype it arrives
        // as.
        skycon.setId(number.longValue());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableSkycon skycon) {
        // Positions follow getInsertStatementQuery: 1 is the id (0 becomes NULL there), 2–3 are
        // skycon and skycon_name, 4–5 are score and extreme, and 6–7 are the guide strings.
        statement.bindLong(1, skycon.getId());
        // A null string is bound as "" rather than SQL NULL. loadFromCursor also falls back to "",
        // so a null field reads back as "".
        if (skycon.getSkycon() != null) {
            statement.bindString(2, skycon.getSkycon());
        } else {
            statement.bindString(2, "");
        }
        if (skycon.getSkycon_name() != null) {
            statement.bindString(3, skycon.getSkycon_name());
        } else {
            statement.bindString(3, "");
        }
        statement.bindLong(4, skycon.getScore());
        statement.bindLong(5, skycon.getExtreme());
        if (skycon.getGuide_str_2() != null) {
            statement.bindString(6, skycon.getGuide_str_2());
        } else {
            statement.bindString(6, "");
        }
        if (skycon.getGuide_str_4() != null) {
            statement.bindString(7, skycon.getGuide_str_4());
        } else {
            statement.bindString(7, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableSkycon skycon) {
        statement.bindLong(1, skycon.getId());
        if (skycon.getSkycon() != null) {
            statement.bindString(2, skycon.getSkycon());
        } else {
            statement.bindString(2, "");
        }
        if (skycon.getSkycon_name() != null) {
            statement.bindString(3, skycon.getSkycon_name());
        } else {
            statement.bindString(3, "");
        }
        statement.bindLong(4, skycon.getScore());
        statement.bindLong(5, skycon.getExtreme());
        if (skycon.getGuide_str_2() != null) {
            statement.bindString(6, skycon.getGuide_str_2());
        } else {
            statement.bindString(6, "");
        }
        if (skycon.getGuide_str_4() != null) {
            statement.bindString(7, skycon.getGuide_str_4());
        } else {
            statement.bindString(7, "");
        }
        // This binds the WHERE `id`=? placeholder with the same value as position 1.
        statement.bindLong(8, skycon.getId());
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableSkycon skycon) {
        // Fills the single placeholder of the delete query with the id.
        statement.bindLong(1, skycon.getId());
    }

    @Override
    public final boolean exists(WeatherTableSkycon skycon, SqlDatabase wrapper) {
        // An id of 0 or below counts as not stored, and the method returns false without querying.
        // Otherwise it runs a select filtered by getPrimaryConditionClause and reports whether it
        // returns data.
        return skycon.getId() > 0 && DatabaseProvider.select().from(WeatherTableSkycon.class)
            .where(getPrimaryConditionClause(skycon)).hasData(wrapper);
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableSkycon skycon) {
        WhereClause group = WhereClause.create();
        // id is the only key column, so the clause is a single equality on it; for an object with
        // id 42 it matches only the row whose id is 42.
        group.and(idColumn.eq(skycon.getId()));
        return group;
    }

    @Override
    public final WeatherTableSkycon loadFromCursor(final RowReader cursor, final SqlDatabase wrapper) {
        // Text columns are read with "" as the default, the same value the binders write for null
        // strings; the id, score and extreme are read as plain numbers.
        final WeatherTableSkycon skycon = new WeatherTableSkycon();
        skycon.setId(cursor.getLong("id"));
        skycon.setSkycon(cursor.getStringOrDefault("skycon", ""));
        skycon.setSkycon_name(cursor.getStringOrDefault("skycon_name", ""));
        skycon.setScore(cursor.getInt("score"));
        skycon.setExtreme(cursor.getInt("extreme"));
        skycon.setGuide_str_2(cursor.getStringOrDefault("guide_str_2", ""));
        skycon.setGuide_str_4(cursor.getStringOrDefault("guide_str_4", ""));
        return skycon;
    }
}
