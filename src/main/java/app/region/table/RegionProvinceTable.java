/*
 * Maps RegionTableProvince objects to the four-column `region_province` table. Bind methods fill
 * placeholders in the column order of the matching query string, and loadFromCursor turns a row
 * back into an entity. Null strings are written as "" and NULL columns are read as "", so the two
 * are never told apart.
 */
package app.region.table;

import com.teldalix.diaozk.common.database.region.table.RegionTableProvince;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

import adapter.EntityMapper;
import adapter.EntityType;

public final class RegionProvinceTable extends EntityMapper<RegionTableProvince> {

  public static final property.ColumnProperty<Long> id = new property.ColumnProperty<>(RegionTableProvince.class, "id");

  public static final property.ColumnProperty<String> code = new property.ColumnProperty<>(RegionTableProvince.class, "code");

  public static final property.ColumnProperty<String> name = new property.ColumnProperty<>(RegionTableProvince.class, "name");

  public static final property.ColumnProperty<String> shortName = new property.ColumnProperty<>(RegionTableProvince.class, "short_name");

  /**
   * Kept in the same order as the column lists in the insert, save, update and creation queries.
   */
  public static final property.ColumnDefinition[] columns = {
      id,
      code,
      name,
      shortName};

  public RegionProvinceTable(config.DatabaseConfig config) {
    super(config);
  }

  @Override
  public final property.ColumnProperty getProperty(String columnName) {
    // Lookup uses the backquoted name from SqlIdentifiers.quote. Any name outside id, code, name
    // and short_name throws IllegalArgumentException.
    switch(sql.SqlIdentifiers.quote(columnName)) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`short_name`":
        return shortName;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(SqlStatement stmt, RegionTableProvince entity) {
    // Feeds nullif(?, 0). An id of 0 is stored as NULL, so AUTOINCREMENT picks the key and
    // updateAutoIncrement copies it back into the entity.
    stmt.bindLong(1, entity.getId());
    if (entity.getCode() != null) {
      stmt.bindString(2, entity.getCode());
    } else  {
      stmt.bindString(2, "");
    }
    if (entity.getName() != null) {
      stmt.bindString(3, entity.getName());
    } else  {
      stmt.bindString(3, "");
    }
    if (entity.getShort_name() != null) {
      stmt.bindString(4, entity.getShort_name());
    } else  {
      stmt.bindString(4, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(SqlStatement stmt, RegionTableProvince entity) {
    // Positions 1 to 4 match the SET list. The id goes into both position 1 and the WHERE
    // placeholder, so the key stays the same.
    stmt.bindLong(1, entity.getId());
    if (entity.getCode() != null) {
      stmt.bindString(2, entity.getCode());
    } else  {
      stmt.bindString(2, "");
    }
    if (entity.getName() != null) {
      stmt.bindString(3, entity.getName());
    } else  {
      stmt.bindString(3, "");
    }
    if (entity.getShort_name() != null) {
      stmt.bindString(4, entity.getShort_name());
    } else  {
      stmt.bindString(4, "");
    }
    // Bound again for the WHERE clause of the update statement
    stmt.bindLong(5, entity.getId());
  }

  @Override
  public final boolean exists(RegionTableProvince entity, SqlDatabase db) {
    // A non-positive id short-circuits to false without touching the database. Otherwise the
    // select by id reports whether a row exists.
    return entity.getId() > 0 && DatabaseProvider.select()
        .from(RegionTableProvince.class)
        .where(getPrimaryConditionClause(entity))
        .hasData(db);
  }

  @Override
  public final WhereClause getPrimaryConditionClause(RegionTableProvince entity) {
    WhereClause whereClause = WhereClause.create();
    whereClause.and(id.eq(entity.getId()));
    return whereClause;
  }

  @Override
  public final RegionTableProvince loadFromCursor(RowReader cursor, SqlDatabase db) {
    RegionTableProvince entity = new RegionTableProvince();
    // Nullable text columns default to "" on read, matching the "" that the bind methods write for
    // null.
    entity.setId(cursor.getLong("id"));
    entity.setCode(cursor.getStringOrDefault("code", ""));
    entity.setName(cursor.getStringOrDefault("name", ""));
    entity.setShort_name(cursor.getStringOrDefault("short_name", ""));
    return entity;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `region_province` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `region_province`(`id`,`code`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // INSERT OR REPLACE replaces any row that already has the bound id.
    return "INSERT OR REPLACE INTO `region_province`(`id`,`code`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `region_province` SET `id`=?,`code`=?,`name`=?,`short_name`=? WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(SqlStatement stmt, RegionTableProvince entity) {
    stmt.bindLong(1, entity.getId());
  }

  @Override
  public final EntityType getType() {
    return EntityType.Table;
  }

  @Override
  public final String getName() {
    return "`region_province`";
  }

  @Override
  public final property.ColumnDefinition[] getAllColumnProperties() {
    return columns;
  }

  @Override
  public final void updateAutoIncrement(RegionTableProvince returnTable, Number generatedId) {
    returnTable.setId(generatedId.longValue());
  }

  @Override
  public final Class<RegionTableProvince> getModelClass() {
    return RegionTableProvince.class;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `region_province`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `short_name` TEXT)";
  }
}
