package app.region.table;

import com.teldalix.diaozk.common.database.region.table.RegionTablePort;

import app.database.k_2;
import app.database.m_2;
import app.database.o_2;

import n7.f0_2;
import n7.n0_2;

import z6.e_2;
import z6.g_2;

/**
 * Maps RegionTablePort to `region_port`. The column order in columns, in the SQL strings and in
 * bind indexes 1 to 8 must stay identical, or values land in the wrong columns.
 */
public final class RegionPortTable extends e_2<RegionTablePort> {

  public static final q7.c_2<Long> id = new q7.c_2<>(RegionTablePort.class, "id");

  public static final q7.c_2<String> portId = new q7.c_2<>(RegionTablePort.class, "port_id");

  public static final q7.c_2<String> portName = new q7.c_2<>(RegionTablePort.class, "port_name");

  public static final q7.c_2<String> cityId = new q7.c_2<>(RegionTablePort.class, "city_id");

  public static final q7.c_2<String> status = new q7.c_2<>(RegionTablePort.class, "status");

  public static final q7.c_2<String> nmdisCode = new q7.c_2<>(RegionTablePort.class, "nmdis_code");

  public static final q7.c_2<String> location = new q7.c_2<>(RegionTablePort.class, "location");

  public static final q7.c_2<String> createTime = new q7.c_2<>(RegionTablePort.class, "create_time");

  public static final q7.a_2[] columns = {
      id,
      portId,
      portName,
      cityId,
      status,
      nmdisCode,
      location,
      createTime};

  public RegionPortTable(d7.b_2 config) {
    super(config);
  }

  @Override
  public final q7.c_2 Q(String columnName) {
    // Cases are the backtick-quoted names used in the SQL below; any other name throws.
    switch(y6.b_2.k(columnName)) {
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

  /**
   * Binds the eight insert values. Null strings are bound as "", so this path never writes NULL
   * text.
   */
  @Override
  public final void l(k_2 stmt, RegionTablePort entity) {
    // The insert SQL wraps this in nullif(?, 0), so id 0 is inserted as NULL and SQLite assigns
    // the next key.
    stmt.W(1, entity.getId());
    if (entity.getPort_id() != null) {
      stmt.t(2, entity.getPort_id());
    } else  {
      stmt.t(2, "");
    }
    if (entity.getPort_name() != null) {
      stmt.t(3, entity.getPort_name());
    } else  {
      stmt.t(3, "");
    }
    if (entity.getCity_id() != null) {
      stmt.t(4, entity.getCity_id());
    } else  {
      stmt.t(4, "");
    }
    if (entity.getStatus() != null) {
      stmt.t(5, entity.getStatus());
    } else  {
      stmt.t(5, "");
    }
    if (entity.getNmdis_code() != null) {
      stmt.t(6, entity.getNmdis_code());
    } else  {
      stmt.t(6, "");
    }
    if (entity.getLocation() != null) {
      stmt.t(7, entity.getLocation());
    } else  {
      stmt.t(7, "");
    }
    if (entity.getCreate_time() != null) {
      stmt.t(8, entity.getCreate_time());
    } else  {
      stmt.t(8, "");
    }
  }

  /**
   * Binds nine values: 1 to 8 for SET and 9 for WHERE. The id is set to its own value, so the row
   * keeps its key.
   */
  @Override
  public final void m(k_2 stmt, RegionTablePort entity) {
    stmt.W(1, entity.getId());
    if (entity.getPort_id() != null) {
      stmt.t(2, entity.getPort_id());
    } else  {
      stmt.t(2, "");
    }
    if (entity.getPort_name() != null) {
      stmt.t(3, entity.getPort_name());
    } else  {
      stmt.t(3, "");
    }
    if (entity.getCity_id() != null) {
      stmt.t(4, entity.getCity_id());
    } else  {
      stmt.t(4, "");
    }
    if (entity.getStatus() != null) {
      stmt.t(5, entity.getStatus());
    } else  {
      stmt.t(5, "");
    }
    if (entity.getNmdis_code() != null) {
      stmt.t(6, entity.getNmdis_code());
    } else  {
      stmt.t(6, "");
    }
    if (entity.getLocation() != null) {
      stmt.t(7, entity.getLocation());
    } else  {
      stmt.t(7, "");
    }
    if (entity.getCreate_time() != null) {
      stmt.t(8, entity.getCreate_time());
    } else  {
      stmt.t(8, "");
    }
    // Bound again for the WHERE clause of the update statement
    stmt.W(9, entity.getId());
  }

  /**
   * An id of 0 or below counts as never stored and skips the query.
   */
  @Override
  public final boolean s(RegionTablePort entity, m_2 db) {
    return entity.getId() > 0 && n0_2.s()
        .o(RegionTablePort.class)
        .l1(w(entity))
        .M(db);
  }

  @Override
  public final f0_2 w(RegionTablePort entity) {
    f0_2 whereClause = f0_2.D1();
    whereClause.A1(id.m0(entity.getId()));
    return whereClause;
  }

  /**
   * Reads pass "" as the default for text columns, the same value writes use for null.
   */
  @Override
  public final RegionTablePort B(o_2 cursor, m_2 db) {
    RegionTablePort entity = new RegionTablePort();
    entity.setId(cursor.K0("id"));
    entity.setPort_id(cursor.l1("port_id", ""));
    entity.setPort_name(cursor.l1("port_name", ""));
    entity.setCity_id(cursor.l1("city_id", ""));
    entity.setStatus(cursor.l1("status", ""));
    entity.setNmdis_code(cursor.l1("nmdis_code", ""));
    entity.setLocation(cursor.l1("location", ""));
    entity.setCreate_time(cursor.l1("create_time", ""));
    return entity;
  }

  @Override
  public final String K() {
    return "DELETE FROM `region_port` WHERE `id`=?";
  }

  @Override
  public final String N() {
    return "INSERT INTO `region_port`(`id`,`port_id`,`port_name`,`city_id`,`status`,`nmdis_code`,`location`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  /**
   * A row with the same id is deleted and rewritten instead of failing on the key.
   */
  @Override
  public final String S() {
    return "INSERT OR REPLACE INTO `region_port`(`id`,`port_id`,`port_name`,`city_id`,`status`,`nmdis_code`,`location`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final String V() {
    return "UPDATE `region_port` SET `id`=?,`port_id`=?,`port_name`=?,`city_id`=?,`status`=?,`nmdis_code`=?,`location`=?,`create_time`=? WHERE `id`=?";
  }

  @Override
  public final void i(k_2 stmt, RegionTablePort entity) {
    stmt.W(1, entity.getId());
  }

  @Override
  public final g_2 a() {
    return g_2.Table;
  }

  @Override
  public final String getName() {
    return "`region_port`";
  }

  @Override
  public final q7.a_2[] I() {
    return columns;
  }

  /**
   * Writes the key produced by the insert back into the entity, replacing 0.
   */
  @Override
  public final void j(RegionTablePort returnTable, Number generatedId) {
    returnTable.setId(generatedId.longValue());
  }

  @Override
  public final Class<RegionTablePort> y() {
    return RegionTablePort.class;
  }

  /**
   * AUTOINCREMENT keeps deleted ids from being reused. IF NOT EXISTS leaves an existing table and
   * its columns unchanged.
   */
  @Override
  public final String d() {
    return "CREATE TABLE IF NOT EXISTS `region_port`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `port_id` TEXT, `port_name` TEXT, `city_id` TEXT, `status` TEXT, `nmdis_code` TEXT, `location` TEXT, `create_time` TEXT)";
  }
}
