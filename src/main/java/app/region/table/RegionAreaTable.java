/*
 * Maps area rows between RegionTableArea and `region_area`. The static column properties, the SQL
 * texts and the bind methods share one column order: id, code, name, city_code, location.
 * loadFromCursor reads a row back by column name. After an insert, updateAutoIncrement writes the
 * key SQLite chose into the model. The binds store a null string as "" and reads turn NULL into
 * "", so a null field comes back as an empty string.
 */
package app.region.table;

import com.teldalix.diaozk.common.database.region.table.RegionTableArea;

import adapter.EntityMapper;
import adapter.EntityType;
import app.database.RowReader;
import app.database.SqlDatabase;
import app.database.SqlStatement;
import config.DatabaseConfig;
import property.ColumnDefinition;
import property.ColumnProperty;
import query.DatabaseProvider;
import query.WhereClause;
import sql.SqlIdentifiers;

/**
 * Maps RegionTableArea to `region_area`.
 */
public final class RegionAreaTable extends EntityMapper<RegionTableArea> {

  public static final ColumnProperty<Long> id = new ColumnProperty<>(RegionTableArea.class, "id");

  public static final ColumnProperty<String> code = new ColumnProperty<>(RegionTableArea.class, "code");

  public static final ColumnProperty<String> name = new ColumnProperty<>(RegionTableArea.class, "name");

  public static final ColumnProperty<String> cityCode = new ColumnProperty<>(RegionTableArea.class, "city_code");

  public static final ColumnProperty<String> location = new ColumnProperty<>(RegionTableArea.class, "location");

  /**
   * Same order as the columns in the insert and update texts.
   */
  public static final ColumnDefinition[] columns = {id, code, name, cityCode, location};

  public RegionAreaTable(DatabaseConfig config) {
    super(config);
  }

  @Override
  public final Class<RegionTableArea> getModelClass() {
    return RegionTableArea.class;
  }

  @Override
  public final String getName() {
    return "`region_area`";
  }

  @Override
  public final EntityType getType() {
    return EntityType.Table;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `region_area`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `city_code` TEXT, `location` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Placeholders 1 to 5 take id, code, name, city_code and location in that order; an id of 7
    // inserts as row 7.
    return "INSERT INTO `region_area`(`id`,`code`,`name`,`city_code`,`location`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // INSERT OR REPLACE deletes any row with the same id before inserting, so a save with id 12
    // overwrites row 12, while id 0 still gets a new key.
    return "INSERT OR REPLACE INTO `region_area`(`id`,`code`,`name`,`city_code`,`location`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five for SET and a sixth for the WHERE id, which is why
    // bindToUpdateStatement binds the id twice.
    return "UPDATE `region_area` SET `id`=?,`code`=?,`name`=?,`city_code`=?,`location`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `region_area` WHERE `id`=?";
  }

  @Override
  public final ColumnProperty getProperty(String columnName) {
    // The name is matched in the backtick-quoted form SqlIdentifiers.quote returns; a name that
    // matches no case throws.
    switch (SqlIdentifiers.quote(columnName)) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`city_code`":
        return cityCode;
      case "`location`":
        return location;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final ColumnDefinition[] getAllColumnProperties() {
    return columns;
  }

  /**
   * Null strings bind as "". Id 0 becomes NULL through nullif(?, 0), so SQLite picks a fresh key.
   */
  @Override
  public final void bindToInsertStatement(SqlStatement stmt, RegionTableArea entity) {
    // The id is bound as is; turning 0 into NULL happens in the SQL, not here.
    stmt.bindLong(1, entity.getId());
    stmt.bindString(2, entity.getCode() != null ? entity.getCode() : "");
    stmt.bindString(3, entity.getName() != null ? entity.getName() : "");
    stmt.bindString(4, entity.getCity_code() != null ? entity.getCity_code() : "");
    stmt.bindString(5, entity.getLocation() != null ? entity.getLocation() : "");
  }

  @Override
  public final void bindToUpdateStatement(SqlStatement stmt, RegionTableArea entity) {
    stmt.bindLong(1, entity.getId());
    stmt.bindString(2, entity.getCode() != null ? entity.getCode() : "");
    stmt.bindString(3, entity.getName() != null ? entity.getName() : "");
    stmt.bindString(4, entity.getCity_code() != null ? entity.getCity_code() : "");
    stmt.bindString(5, entity.getLocation() != null ? entity.getLocation() : "");
    // Binds the WHERE id. It is the same value as the SET id, so the update matches the row by its
    // current key and leaves that key unchanged.
    stmt.bindLong(6, entity.getId());
  }

  @Override
  public final void bindToDeleteStatement(SqlStatement stmt, RegionTableArea entity) {
    stmt.bindLong(1, entity.getId());
  }

  @Override
  public final void updateAutoIncrement(RegionTableArea entity, Number generatedId) {
    // Narrows whatever Number the insert reported to a long.
    entity.setId(generatedId.longValue());
  }

  @Override
  public final WhereClause getPrimaryConditionClause(RegionTableArea entity) {
    WhereClause whereClause = WhereClause.create();
    // The key condition is id equality alone.
    whereClause.and(id.eq(entity.getId()));
    return whereClause;
  }

  @Override
  public final boolean exists(RegionTableArea entity, SqlDatabase db) {
    // An id of 0 or below counts as not stored and gives false with no query; otherwise a select
    // by id decides.
    return entity.getId() > 0 && DatabaseProvider.select().from(RegionTableArea.class).where(getPrimaryConditionClause(entity)).hasData(db);
  }

  @Override
  public final RegionTableArea loadFromCursor(RowReader cursor, SqlDatabase db) {
    RegionTableArea entity = new RegionTableArea();
    // An absent or NULL column reads as 0 for the id and "" for each string, as RowReader defines.
    entity.setId(cursor.getLong("id"));
    entity.setCode(cursor.getStringOrDefault("code", ""));
    entity.setName(cursor.getStringOrDefault("name", ""));
    entity.setCity_code(cursor.getStringOrDefault("city_code", ""));
    entity.setLocation(cursor.getStringOrDefault("location", ""));
    return entity;
  }
}
