/*
 * Maps RegionTablePort objects to rows of the `region_port` table and back. Static column
 * properties describe the eight columns. The query getters give the SQL text, and each bind method
 * fills that statement's placeholders in the same column order. loadFromCursor rebuilds an entity
 * from a row. A column reordered in one query string but not in its bind method would put values
 * into the wrong columns.
 */
package app.region.table;

import com.teldalix.diaozk.common.database.region.table.RegionTablePort;

import app.database.SqlStatement;
import app.database.SqlDatabase;
import app.database.RowReader;

import query.WhereClause;
import query.DatabaseProvider;

import adapter.EntityMapper;
import adapter.EntityType;

public final class RegionPortTable extends EntityMapper<RegionTablePort> {

  /**
   * Long key column. The creation query makes it INTEGER PRIMARY KEY AUTOINCREMENT, and every
   * primary-key condition uses only this column.
   */
  public static final property.ColumnProperty<Long> id = new property.ColumnProperty<>(RegionTablePort.class, "id");

  public static final property.ColumnProperty<String> portId = new property.ColumnProperty<>(RegionTablePort.class, "port_id");

  public static final property.ColumnProperty<String> portName = new property.ColumnProperty<>(RegionTablePort.class, "port_name");

  public static final property.ColumnProperty<String> cityId = new property.ColumnProperty<>(RegionTablePort.class, "city_id");

  public static final property.ColumnProperty<String> status = new property.ColumnProperty<>(RegionTablePort.class, "status");

  public static final property.ColumnProperty<String> nmdisCode = new property.ColumnProperty<>(RegionTablePort.class, "nmdis_code");

  public static final property.ColumnProperty<String> location = new property.ColumnProperty<>(RegionTablePort.class, "location");

  public static final property.ColumnProperty<String> createTime = new property.ColumnProperty<>(RegionTablePort.class, "create_time");

  /**
   * Listed in the same order as the columns in the insert, save, update and creation queries.
   */
  public static final property.ColumnDefinition[] columns = {
      id,
      portId,
      portName,
      cityId,
      status,
      nmdisCode,
      location,
      createTime};

  public RegionPortTable(config.DatabaseConfig config) {
    super(config);
  }

  @Override
  public final property.ColumnProperty getProperty(String columnName) {
    // Matching is done on the backquoted form from SqlIdentifiers.quote, which is why each case
    // label includes backquotes. A name that is not one of the eight columns throws
    // IllegalArgumentException.
    switch(sql.SqlIdentifiers.quote(columnName)) {
      case "`id`":
        return id;
      case "`port_id`":
        return portId;
      case "`port_name`":
        return portName;
      case "`city_id`":
        return cityId;
      case "`status`":
        return status;
      case "`nmdis_code`":
        return nmdisCode;
      case "`location`":
        return location;
      case "`create_time`":
        return createTime;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(SqlStatement stmt, RegionTablePort entity) {
    // Position 1 feeds nullif(?, 0) in the insert and save queries. An id of 0 becomes NULL, so
    // the table assigns the next key, for example 5, and updateAutoIncrement then writes 5 back
    // into the entity.
    stmt.bindLong(1, entity.getId());
    // A null string is bound as "" rather than SQL NULL, so rows written through this path never
    // hold NULL in text columns.
    if (entity.getPort_id() != null) {
      stmt.bindString(2, entity.getPort_id());
    } else  {
      stmt.bindString(2, "");
    }
    if (entity.getPort_name() != null) {
      stmt.bindString(3, entity.getPort_name());
    } else  {
      stmt.bindString(3, "");
    }
    if (entity.getCity_id() != null) {
      stmt.bindString(4, entity.getCity_id());
    } else  {
      stmt.bindString(4, "");
    }
    if (entity.getStatus() != null) {
      stmt.bindString(5, entity.getStatus());
    } else  {
      stmt.bindString(5, "");
    }
    if (entity.getNmdis_code() != null) {
      stmt.bindString(6, entity.getNmdis_code());
    } else  {
      stmt.bindString(6, "");
    }
    if (entity.getLocation() != null) {
      stmt.bindString(7, entity.getLocation());
    } else  {
      stmt.bindString(7, "");
    }
    if (entity.getCreate_time() != null) {
      stmt.bindString(8, entity.getCreate_time());
    } else  {
      stmt.bindString(8, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(SqlStatement stmt, RegionTablePort entity) {
    // Positions 1 to 8 follow the SET list of the update query. Position 1 rewrites id with the
    // same value that later selects the row.
    stmt.bindLong(1, entity.getId());
    if (entity.getPort_id() != null) {
      stmt.bindString(2, entity.getPort_id());
    } else  {
      stmt.bindString(2, "");
    }
    if (entity.getPort_name() != null) {
      stmt.bindString(3, entity.getPort_name());
    } else  {
      stmt.bindString(3, "");
    }
    if (entity.getCity_id() != null) {
      stmt.bindString(4, entity.getCity_id());
    } else  {
      stmt.bindString(4, "");
    }
    if (entity.getStatus() != null) {
      stmt.bindString(5, entity.getStatus());
    } else  {
      stmt.bindString(5, "");
    }
    if (entity.getNmdis_code() != null) {
      stmt.bindString(6, entity.getNmdis_code());
    } else  {
      stmt.bindString(6, "");
    }
    if (entity.getLocation() != null) {
      stmt.bindString(7, entity.getLocation());
    } else  {
      stmt.bindString(7, "");
    }
    if (entity.getCreate_time() != null) {
      stmt.bindString(8, entity.getCreate_time());
    } else  {
      stmt.bindString(8, "");
    }
    // Bound again for the WHERE clause of the update statement
    stmt.bindLong(9, entity.getId());
  }

  @Override
  public final boolean exists(RegionTablePort entity, SqlDatabase db) {
    // Ids of 0 or below count as not stored and skip the query. Otherwise a select on id reports
    // whether any row matches.
    return entity.getId() > 0 && DatabaseProvider.select()
        .from(RegionTablePort.class)
        .where(getPrimaryConditionClause(entity))
        .hasData(db);
  }

  @Override
  public final WhereClause getPrimaryConditionClause(RegionTablePort entity) {
    WhereClause whereClause = WhereClause.create();
    whereClause.and(id.eq(entity.getId()));
    return whereClause;
  }

  @Override
  public final RegionTablePort loadFromCursor(RowReader cursor, SqlDatabase db) {
    RegionTablePort entity = new RegionTablePort();
    // Text columns that are NULL are read back as "", so NULL and empty text both load as "".
    entity.setId(cursor.getLong("id"));
    entity.setPort_id(cursor.getStringOrDefault("port_id", ""));
    entity.setPort_name(cursor.getStringOrDefault("port_name", ""));
    entity.setCity_id(cursor.getStringOrDefault("city_id", ""));
    entity.setStatus(cursor.getStringOrDefault("status", ""));
    entity.setNmdis_code(cursor.getStringOrDefault("nmdis_code", ""));
    entity.setLocation(cursor.getStringOrDefault("location", ""));
    entity.setCreate_time(cursor.getStringOrDefault("create_time", ""));
    return entity;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `region_port` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `region_port`(`id`,`port_id`,`port_name`,`city_id`,`status`,`nmdis_code`,`location`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // INSERT OR REPLACE overwrites any existing row that has the same id.
    return "INSERT OR REPLACE INTO `region_port`(`id`,`port_id`,`port_name`,`city_id`,`status`,`nmdis_code`,`location`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears both in SET and in WHERE. Both placeholders receive entity.getId(), so the key
    // itself is left unchanged.
    return "UPDATE `region_port` SET `id`=?,`port_id`=?,`port_name`=?,`city_id`=?,`status`=?,`nmdis_code`=?,`location`=?,`create_time`=? WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(SqlStatement stmt, RegionTablePort entity) {
    stmt.bindLong(1, entity.getId());
  }

  @Override
  public final EntityType getType() {
    return EntityType.Table;
  }

  @Override
  public final String getName() {
    // Returned backquoted, matching the way the table is written in the SQL strings.
    return "`region_port`";
  }

  @Override
  public final property.ColumnDefinition[] getAllColumnProperties() {
    return columns;
  }

  @Override
  public final void updateAutoIncrement(RegionTablePort returnTable, Number generatedId) {
    // Receives the key produced by an insert and converts it with longValue before storing it.
    returnTable.setId(generatedId.longValue());
  }

  @Override
  public final Class<RegionTablePort> getModelClass() {
    return RegionTablePort.class;
  }

  @Override
  public final String getCreationQuery() {
    // Every column except id is TEXT, including create_time, which the entity keeps as a String.
    return "CREATE TABLE IF NOT EXISTS `region_port`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `port_id` TEXT, `port_name` TEXT, `city_id` TEXT, `status` TEXT, `nmdis_code` TEXT, `location` TEXT, `create_time` TEXT)";
  }
}
