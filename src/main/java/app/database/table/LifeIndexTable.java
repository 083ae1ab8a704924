/*
 * Maps WeatherTableLifeIndex entities to and from the `life_index` table, which has an
 * auto-increment id and seven text columns. The EntityMapper base class receives the SQL strings
 * defined here. It fills their placeholders through the bind methods, rebuilds entities with
 * loadFromCursor, and writes a key back through updateAutoIncrement. An id of 0 means the entity
 * has no row: nullif in the insert and save SQL turns it into NULL so the database assigns a key,
 * and exists answers false for it without querying. Every null text field is written as an empty
 * string, and a missing value is read back as empty, so null and empty look the same after a round
 * trip.
 */
package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableLifeIndex;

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

public final class LifeIndexTable extends EntityMapper<WeatherTableLifeIndex> {
    public static final ColumnProperty<Long> ID_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "id");
    public static final ColumnProperty<String> TYPE_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "type");
    public static final ColumnProperty<String> LEVEL_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "level");
    public static final ColumnProperty<String> TITLE_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "title");
    public static final ColumnProperty<String> SUB_TITLE_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "sub_title");
    /**
     * The column name `desc` is an SQL keyword, which is why every statement here quotes all
     * identifiers in backticks.
     */
    public static final ColumnProperty<String> DESC_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "desc");
    public static final ColumnProperty<String> ICON_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "icon");
    public static final ColumnProperty<String> BG_IMG_COLUMN = new ColumnProperty<>(WeatherTableLifeIndex.class, "bg_img");
    /**
     * The static block at the end of the class fills this, in the same order as the columns of the
     * insert and save SQL.
     */
    public static final ColumnDefinition[] ALL_COLUMNS;

    public LifeIndexTable(DatabaseConfig config) {
        super(config);
    }

    @Override
    public final Class<WeatherTableLifeIndex> getModelClass() {
        return WeatherTableLifeIndex.class;
    }

    @Override
    public final String getName() {
        return "`life_index`";
    }

    @Override
    public final EntityType getType() {
        return EntityType.Table;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight placeholders; with nullif(?, 0), an id of 0 becomes NULL, and SQLite then assigns
        // the next key.
        return "INSERT INTO `life_index`(`id`,`type`,`level`,`title`,`sub_title`,`desc`,`icon`,`bg_img`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine placeholders: the eight columns in table order, then the id used by the WHERE
        // clause.
        return "UPDATE `life_index` SET `id`=?,`type`=?,`level`=?,`title`=?,`sub_title`=?,`desc`=?,`icon`=?,`bg_img`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `life_index` WHERE `id`=?";
    }

    @Override
    public final ColumnProperty getProperty(String columnName) {
        // The cases are backtick-quoted names, so the lookup works on the quoted form; any other
        // name, such as a column of another table, throws IllegalArgumentException.
        String quotedName = SqlIdentifiers.quote(columnName);
        switch (quotedName) {
            case "`id`":
                return ID_COLUMN;
            case "`type`":
                return TYPE_COLUMN;
            case "`level`":
                return LEVEL_COLUMN;
            case "`title`":
                return TITLE_COLUMN;
            case "`sub_title`":
                return SUB_TITLE_COLUMN;
            case "`desc`":
                return DESC_COLUMN;
            case "`icon`":
                return ICON_COLUMN;
            case "`bg_img`":
                return BG_IMG_COLUMN;
        }

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing.
        return "CREATE TABLE IF NOT EXISTS `life_index`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `level` TEXT, `title` TEXT, `sub_title` TEXT, `desc` TEXT, `icon` TEXT, `bg_img` TEXT)";
    }

    @Override
    public final String getSaveStatementQuery() {
        // Replaces a row whose id already exists instead of failing on the key; an id of 0 still
        // takes a new key through nullif.
        return "INSERT OR REPLACE INTO `life_index`(`id`,`type`,`level`,`title`,`sub_title`,`desc`,`icon`,`bg_img`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, WeatherTableLifeIndex index) {
        // The delete SQL's only placeholder is the id.
        statement.bindLong(1, index.getId());
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, WeatherTableLifeIndex index) {
        // Indexes follow the insert column list: 1 id, 2 type, 3 level, 4 title, 5 sub_title, 6
        // desc, 7 icon, 8 bg_img.
        statement.bindLong(1, index.getId());
        // Each text field takes the same branch: a null value is bound as an empty string, so no
        // text column gets NULL from this method.
        if (index.getType() != null) {
            statement.bindString(2, index.getType());
        } else {
            statement.bindString(2, "");
        }

        if (index.getLevel() != null) {
            statement.bindString(3, index.getLevel());
        } else {
            statement.bindString(3, "");
        }

        if (index.getTitle() != null) {
            statement.bindString(4, index.getTitle());
        } else {
            statement.bindString(4, "");
        }

        if (index.getSub_title() != null) {
            statement.bindString(5, index.getSub_title());
        } else {
            statement.bindString(5, "");
        }

        if (index.getDesc() != null) {
            statement.bindString(6, index.getDesc());
        } else {
            statement.bindString(6, "");
        }

        if (index.getIcon() != null) {
            statement.bindString(7, index.getIcon());
        } else {
            statement.bindString(7, "");
        }

        if (index.getBg_img() != null) {
            statement.bindString(8, index.getBg_img());
        } else {
            statement.bindString(8, "");
        }

    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, WeatherTableLifeIndex index) {
        // Indexes 1 to 8 match the SET list, in the same order as the insert binding.
        statement.bindLong(1, index.getId());
        if (index.getType() != null) {
            statement.bindString(2, index.getType());
        } else {
            statement.bindString(2, "");
        }

        if (index.getLevel() != null) {
            statement.bindString(3, index.getLevel());
        } else {
            statement.bindString(3, "");
        }

        if (index.getTitle() != null) {
            statement.bindString(4, index.getTitle());
        } else {
            statement.bindString(4, "");
        }

        if (index.getSub_title() != null) {
            statement.bindString(5, index.getSub_title());
        } else {
            statement.bindString(5, "");
        }

        if (index.getDesc() != null) {
            statement.bindString(6, index.getDesc());
        } else {
            statement.bindString(6, "");
        }

        if (index.getIcon() != null) {
            statement.bindString(7, index.getIcon());
        } else {
            statement.bindString(7, "");
        }

        if (index.getBg_img() != null) {
            statement.bindString(8, index.getBg_img());
        } else {
            statement.bindString(8, "");
        }

        // Placeholder 9 is the WHERE id; it gets the same value as index 1, so the update rewrites
        // the row in place and keeps its key.
        statement.bindLong(9, index.getId());
    }

    @Override
    public final void updateAutoIncrement(WeatherTableLifeIndex index, Number id) {
        // Writes the given number back as the entity's long id, so update, delete and exists can
        // then find the row.
        index.setId(id.longValue());
    }

    @Override
    public final WhereClause getPrimaryConditionClause(WeatherTableLifeIndex index) {
        WhereClause where = WhereClause.create();
        where.and(ID_COLUMN.eq(index.getId()));
        return where;
    }

    @Override
    public final boolean exists(WeatherTableLifeIndex index, SqlDatabase database) {
        // An id of 0 or less short-circuits to false without any query; otherwise the entity
        // exists when a count query filtered by getPrimaryConditionClause finds data.
        return index.getId() > 0L && DatabaseProvider.selectCount().from(WeatherTableLifeIndex.class).where(this.getPrimaryConditionClause(index)).hasData(database);
    }

    @Override
    public final WeatherTableLifeIndex loadFromCursor(RowReader reader, SqlDatabase database) {
        WeatherTableLifeIndex index = new WeatherTableLifeIndex();
        // The column names read here match the property names in ALL_COLUMNS; text columns fall
        // back to an empty string, matching what the bind methods write for nulls.
        index.setId(reader.getLong("id"));
        index.setType(reader.getStringOrDefault("type", ""));
        index.setLevel(reader.getStringOrDefault("level", ""));
        index.setTitle(reader.getStringOrDefault("title", ""));
        index.setSub_title(reader.getStringOrDefault("sub_title", ""));
        index.setDesc(reader.getStringOrDefault("desc", ""));
        index.setIcon(reader.getStringOrDefault("icon", ""));
        index.setBg_img(reader.getStringOrDefault("bg_img", ""));
        return index;
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        return ALL_COLUMNS;
    }

    static {
        // This runs after the column fields are assigned, since static initialization follows
        // textual order, so no entry is null.
        ALL_COLUMNS = new ColumnDefinition[]{ID_COLUMN, TYPE_COLUMN, LEVEL_COLUMN, TITLE_COLUMN, SUB_TITLE_COLUMN, DESC_COLUMN, ICON_COLUMN, BG_IMG_COLUMN};
    }
}
