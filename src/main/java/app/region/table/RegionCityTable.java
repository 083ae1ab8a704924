/*
 * Maps city rows between RegionTableCity and `region_city`. Seven column properties fix one order,
 * id, code, name, short_name, province_code, flag, location, and the SQL texts and bind methods
 * follow it. loadFromCursor builds a model from a row by column name. When an insert is given id
 * 0, nullif leaves the key to SQLite and updateAutoIncrement copies the generated key into the
 * model. Null strings are written as "" and NULL columns read back as "", so no string field comes
 * back null.
 */
package app.region.table;

import com.teldalix.diaozk.common.database.region.table.RegionTableCity;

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
 * Maps RegionTableCity to `region_city`.
 */
public final class RegionCityTable extends EntityMapper<RegionTableCity> {

  public static final ColumnProperty<Long> id = new ColumnProperty<>(RegionTableCity.class, "id");

  public static final ColumnProperty<String> code = new ColumnProperty<>(RegionTableCity.class, "code");

  public static final ColumnProperty<String> name = new ColumnProperty<>(RegionTableCity.class, "name");

  public static final ColumnProperty<String> shortName = new ColumnProperty<>(RegionTableCity.class, "short_name");

  public static final ColumnProperty<String> provinceCode = new ColumnProperty<>(RegionTableCity.class, "province_code");

  public static final ColumnProperty<String> flag = new ColumnProperty<>(RegionTableCity.class, "flag");

  public static final ColumnProperty<String> location = new ColumnProperty<>(RegionTableCity.class, "location");

  /**
   * Kept in the column order the insert and update texts use.
   */
  public static final ColumnDefinition[] columns = {id, code, name, shortName, provinceCode, flag, location};

  public RegionCityTable(DatabaseConfig config) {
    super(config);
  }

  @Override
  public final Class<RegionTableCity> getModelClass() {
    return RegionTableCity.class;
  }

  @Override
  public final String getName() {
    return "`region_city`";
  }

  @Override
  public final EntityType getType() {
    return EntityType.Table;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `region_city`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `short_name` TEXT, `province_code` TEXT, `flag` TEXT, `location` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Placeholders 1 to 7 follow the column list; an id of 0 turns NULL through nullif so SQLite
    // assigns one, while an id of 30 inserts as row 30.
    return "INSERT INTO `region_city`(`id`,`code`,`name`,`short_name`,`province_code`,`flag`,`location`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // A save whose id matches an existing row replaces that row; for example, id 30 overwrites row
    // 30, and id 0 adds a new row.
    return "INSERT OR REPLACE INTO `region_city`(`id`,`code`,`name`,`short_name`,`province_code`,`flag`,`location`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: the first seven set every column including id, and the eighth is the
    // WHERE id.
    return "UPDATE `region_city` SET `id`=?,`code`=?,`name`=?,`short_name`=?,`province_code`=?,`flag`=?,`location`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `region_city` WHERE `id`=?";
  }

  @Override
  public final ColumnProperty getProperty(String columnName) {
    // Matches the backtick-quoted form of the name from SqlIdentifiers.quote; a column of another
    // table throws IllegalArgumentException.
    switch (SqlIdentifiers.quote(columnName)) {
      case "`id`":
        return id;
      case "`code`":
        return code;
      case "`name`":
        return name;
      case "`short_name`":
        return shortName;
      case "`province_code`":
        return provinceCode;
      case "`flag`":
        return flag;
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
  public final void bindToInsertStatement(SqlStatement stmt, RegionTableCity entity) {
    // Position 1 gets the raw id; the insert text, not this method, maps 0 to NULL.
    stmt.bindLong(1, entity.getId());
    stmt.bindString(2, entity.getCode() != null ? entity.getCode() : "");
    stmt.bindString(3, entity.getName() != null ? entity.getName() : "");
    stmt.bindString(4, entity.getShort_name() != null ? entity.getShort_name() : "");
    stmt.bindString(5, entity.getProvince_code() != null ? entity.getProvince_code() : "");
    stmt.bindString(6, entity.getFlag() != null ? entity.getFlag() : "");
    stmt.bindString(7, entity.getLocation() != null ? entity.getLocation() : "");
  }

  @Override
  public final void bindToUpdateStatement(SqlStatement stmt, RegionTableCity entity) {
    stmt.bindLong(1, entity.getId());
    stmt.bindString(2, entity.getCode() != null ? entity.getCode() : "");
    stmt.bindString(3, entity.getName() != null ? entity.getName() : "");
    stmt.bindString(4, entity.getShort_name() != null ? entity.getShort_name() : "");
    stmt.bindString(5, entity.getProvince_code() != null ? entity.getProvince_code() : "");
    stmt.bindString(6, entity.getFlag() != null ? entity.getFlag() : "");
    stmt.bindString(7, entity.getLocation() != null ? entity.getLocation() : "");
    // The eighth placeholder selects the row by the model's id; since the SET id binds the same
    // value, the key does not change.
    stmt.bindLong(8, entity.getId());
  }

  @Override
  public final void bindToDeleteStatement(SqlStatement stmt, RegionTableCity entity) {
    // Deletes by key alone; other fields play no part.
    stmt.bindLong(1, entity.getId());
  }

  @Override
  public final void updateAutoIncrement(RegionTableCity entity, Number generatedId) {
    // Converts the reported Number to a long before storing it as the id.
    entity.setId(generatedId.longValue());
  }

  @Override
  public final WhereClause getPrimaryConditionClause(RegionTableCity entity) {
    WhereClause whereClause = WhereClause.create();
    // Only the id is compared, so two models with equal ids match the same row.
    whereClause.and(id.eq(entity.getId()));
    return whereClause;
  }

  @Override
  public final boolean exists(RegionTableCity entity, SqlDatabase db) {
    // A non-positive id answers false with no query; a positive one answers true only if a row
    // with that id is found.
    return entity.getId() > 0 && DatabaseProvider.select().from(RegionTableCity.class).where(getPrimaryConditionClause(entity)).hasData(db);
  }

  @Override
  public final RegionTableCity loadFromCursor(RowReader cursor, SqlDatabase db) {
    RegionTableCity entity = new RegionTableCity();
    // Absent or NULL columns give 0 for the id and "" for strings, through RowReader's defaults.
    entity.setId(cursor.getLong("id"));
    entity.setCode(cursor.getStringOrDefault("code", ""));
    entity.setName(cursor.getStringOrDefault("name", ""));
    entity.setShort_name(cursor.getStringOrDefault("short_name", ""));
    entity.setProvince_code(cursor.getStringOrDefault("province_code", ""));
    entity.setFlag(cursor.getStringOrDefault("flag", ""));
    entity.setLocation(cursor.getStringOrDefault("location", ""));
    return entity;
  }
}
