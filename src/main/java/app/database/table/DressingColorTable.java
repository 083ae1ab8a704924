/*
 * Maps WeatherTableDressingColor entities to and from the `dressing_color` table, which has an
 * auto-increment id and three text columns. The EntityMapper base class receives the SQL strings
 * defined here. It uses the bind methods to fill their placeholders, loadFromCursor to rebuild an
 * entity from a row, and updateAutoIncrement to write a key back. An id of 0 marks an entity with
 * no row yet: the insert SQL turns it into NULL so the database picks a key, and exists skips the
 * lookup. Null strings are stored as empty strings and read back as empty, so null does not
 * survive a round trip.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableDressingColor;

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

public final class DressingColorTable extends EntityMapper<WeatherTableDressingColor> {
    public static final ColumnProperty<Long> ID_COLUMN = new ColumnProperty<>(WeatherTableDressingColor.class, "id");
    public static final ColumnProperty<String> ZHI_COLUMN = new ColumnProperty<>(WeatherTableDressingColor.class, "zhi");
    public static final ColumnProperty<String> TYPE_COLUMN = new ColumnProperty<>(WeatherTableDressingColor.class, "type");
    public static final ColumnProperty<String> COLOR_COLUMN = new ColumnProperty<>(WeatherTableDressingColor.class, "color");
    /**
     * The static block at the end of the class fills this, in the same column order as the insert
     * and save SQL.
     */
    public static final ColumnDefinition[] ALL_COLUMNS;

    public DressingColorTable(DatabaseConfig config) {
        super(config);
    }

    @Override
    public final Class<WeatherTableDressingColor> getModelClass() {
        return WeatherTableDressingColor.class;
    }

    @Override
    public final String getName() {
        return "`dressing_color`";
    }

    @Override
    public final EntityType getType() {
        return EntityType.Table;
    }

    @Override
    public final String getInsertStatementQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and SQLite assigns a fresh key when NULL goes
        // into an INTEGER PRIMARY KEY column; a nonzero id is inserted as given.
        return "INSERT INTO `dressing_color`(`id`,`zhi`,`type`,`color`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Five placeholders: the four columns, then the id again for the WHERE clause.
        return "UPDATE `dressing_color` SET `id`=?,`zhi`=?,`type`=?,`color`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `dressing_color` WHERE `id`=?";
    }

    @Override
    public final ColumnProperty getProperty(String columnName) {
        // The switch cases are backtick-quoted, so the name is compared in its quoted form; a name
        // matching none of the four columns throws.
        String quotedName = SqlIdentifiers.quote(columnName);
        switch (quotedName) {
            case "`id`":
                return ID_COLUMN;
            case "`zhi`":
                return ZHI_COLUMN;
            case "`type`":
                return TYPE_COLUMN;
            case "`color`":
                return COLOR_COLUMN;
        }

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `dressing_color`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `zhi` TEXT, `type` TEXT, `color` TEXT)";
    }

    @Override
    public final String getSaveStatementQuery() {
        // Same column list as the insert, but a row with the same id is replaced instead of
        // failing on the key; an id of 0 still gets a new key.
        return "INSERT OR REPLACE INTO `dressing_color`(`id`,`zhi`,`type`,`color`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableDressingColor color) {
        statement.bindLong(1, color.getId());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableDressingColor color) {
        // Placeholders follow the insert SQL's column list: 1 id, 2 zhi, 3 type, 4 color.
        statement.bindLong(1, color.getId());
        // A null string is bound as an empty string, so this method never writes NULL into the
        // text columns.
        if (color.getZhi() != null) {
            statement.bindString(2, color.getZhi());
        } else {
            statement.bindString(2, "");
        }

        if (color.getType() != null) {
            statement.bindString(3, color.getType());
        } else {
            statement.bindString(3, "");
        }

        if (color.getColor() != null) {
            statement.bindString(4, color.getColor());
        } else {
            statement.bindString(4, "");
        }

    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableDressingColor color) {
        statement.bindLong(1, color.getId());
        if (color.getZhi() != null) {
            statement.bindString(2, color.getZhi());
        } else {
            statement.bindString(2, "");
        }

        if (color.getType() != null) {
            statement.bindString(3, color.getType());
        } else {
            statement.bindString(3, "");
        }

        if (color.getColor() != null) {
            statement.bindString(4, color.getColor());
        } else {
            statement.bindString(4, "");
        }

        // The WHERE placeholder gets the same id as the SET id, so the row keeps its key.
        statement.bindLong(5, color.getId());
    }

    @Override
    public final void updateAutoIncrement(WeatherTableDressingColor color, Number id) {
        // Stores the given number as a long id, so later update, delete and exists calls address
        // that row.
        color.setId(id.longValue());
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableDressingColor color) {
        WhereClause where = WhereClause.create();
        where.and(ID_COLUMN.eq(color.getId()));
        return where;
    }

    @Override
    public final boolean exists(WeatherTableDressingColor color, SqlDatabase database) {
        // An id of 0 or less returns false without a query; otherwise a count query on the
        // primary-key clause decides.
        return color.getId() > 0L && DatabaseProvider.selectCount().from(WeatherTableDressingColor.class).where(this.getPrimaryConditionClause(color)).hasData(database);
    }

    @Override
    public final WeatherTableDressingColor loadFromCursor(RowReader reader, SqlDatabase database) {
        WeatherTableDressingColor color = new WeatherTableDressingColor();
        // The empty-string defaults below match how nulls are written by the bind methods.
        color.setId(reader.getLong("id"));
        color.setZhi(reader.getStringOrDefault("zhi", ""));
        color.setType(reader.getStringOrDefault("type", ""));
        color.setColor(reader.getStringOrDefault("color", ""));
        return color;
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        return ALL_COLUMNS;
    }

    static {
        // This runs after the column fields above are assigned, because static initializers run in
        // textual order, so the array holds no nulls.
        ALL_COLUMNS = new ColumnDefinition[]{ID_COLUMN, ZHI_COLUMN, TYPE_COLUMN, COLOR_COLUMN};
    }
}
