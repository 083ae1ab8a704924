package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableSkycon;

import app.database.k_2;
import app.database.m_2;
import app.database.o_2;

import n7.f0_2;
import n7.n0_2;

/**
 * This maps to the database table: skycon.
 */
public final class SkyconTableMapper extends z6.e_2<WeatherTableSkycon> {
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<Long> idColumn = new q7.c_2<Long>(WeatherTableSkycon.class, "id");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<String> skyconColumn = new q7.c_2<String>(WeatherTableSkycon.class, "skycon");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<String> skyconNameColumn = new q7.c_2<String>(WeatherTableSkycon.class, "skycon_name");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> scoreColumn = new q7.c_2<Integer>(WeatherTableSkycon.class, "score");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> extremeColumn = new q7.c_2<Integer>(WeatherTableSkycon.class, "extreme");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<String> guideStr2Column = new q7.c_2<String>(WeatherTableSkycon.class, "guide_str_2");
	/**
	 * This maps to the column in the database table: skycon. You can use this in your where statements.
	 */
    public static final q7.c_2<String> guideStr4Column = new q7.c_2<String>(WeatherTableSkycon.class, "guide_str_4");

    /**
     * The order follows the columns in the CREATE TABLE, INSERT and UPDATE statements below. Keep
     * all of them in step when a column is added or removed.
     */
    public static final q7.a_2[] allColumns = new q7.a_2[] {
        idColumn,
        skyconColumn,
        skyconNameColumn,
        scoreColumn,
        extremeColumn,
        guideStr2Column,
        guideStr4Column
    };

    @Override
    public final Class<WeatherTableSkycon> y() {
        return WeatherTableSkycon.class;
    }

    @Override
    public final String getName() {
        return "`skycon`";
    }

    @Override
    public final z6.g_2 a() {
        return z6.g_2.Table;
    }

    /**
     * The IF NOT EXISTS clause leaves an existing skycon table untouched. A column added here is
     * therefore never added to a table that was created earlier.
     */
    @Override
    public final String d() {
        return "CREATE TABLE IF NOT EXISTS `skycon`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `skycon` TEXT, `skycon_name` TEXT, `score` INTEGER, `extreme` INTEGER, `guide_str_2` TEXT, `guide_str_4` TEXT)";
    }

    /**
     * nullif turns an id of 0 into NULL, so a new entity gets the next AUTOINCREMENT id. Any other
     * id is inserted as given.
     */
    @Override
    public final String N() {
        return "INSERT INTO `skycon`(`id`,`skycon`,`skycon_name`,`score`,`extreme`,`guide_str_2`,`guide_str_4`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String K() {
        return "DELETE FROM `skycon` WHERE `id`=?";
    }

    /**
     * The id is set to the same value it is matched on, so the row keeps its id.
     */
    @Override
    public final String V() {
        return "UPDATE `skycon` SET `id`=?,`skycon`=?,`skycon_name`=?,`score`=?,`extreme`=?,`guide_str_2`=?,`guide_str_4`=? WHERE `id`=?";
    }

    /**
     * With a nonzero id, the row already holding that id is replaced. With 0, a new row is added,
     * as in the plain insert.
     */
    @Override
    public final String S() {
        return "INSERT OR REPLACE INTO `skycon`(`id`,`skycon`,`skycon_name`,`score`,`extreme`,`guide_str_2`,`guide_str_4`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final q7.a_2[] I() {
        return allColumns;
    }

    /**
     * The case labels are back-quoted names. A name matching none of them throws
     * IllegalArgumentException.
     */
    @Override
    public final q7.c_2 Q(String columnName) {
        switch (y6.b_2.k(columnName)) {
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

    public SkyconTableMapper(d7.b_2 config) {
        super(config);
    }

    /**
     * longValue truncates a fractional Number, so 7.9 gives id 7.
     */
    @Override
    public final void j(WeatherTableSkycon skycon, Number number) {
        skycon.setId(number.longValue());
    }

    /**
     * Positions 1 to 7 follow the column order of the INSERT statements. A null string is written
     * as "", so null and empty cannot be told apart once stored.
     */
    @Override
    public final void l(k_2 statement, WeatherTableSkycon skycon) {
        statement.W(1, skycon.getId());
        if (skycon.getSkycon() != null) {
            statement.t(2, skycon.getSkycon());
        } else {
            statement.t(2, "");
        }
        if (skycon.getSkycon_name() != null) {
            statement.t(3, skycon.getSkycon_name());
        } else {
            statement.t(3, "");
        }
        statement.W(4, skycon.getScore());
        statement.W(5, skycon.getExtreme());
        if (skycon.getGuide_str_2() != null) {
            statement.t(6, skycon.getGuide_str_2());
        } else {
            statement.t(6, "");
        }
        if (skycon.getGuide_str_4() != null) {
            statement.t(7, skycon.getGuide_str_4());
        } else {
            statement.t(7, "");
        }
    }

    /**
     * Binds the same values as the insert, then the id again at position 8 for the WHERE clause of
     * the UPDATE.
     */
    @Override
    public final void m(k_2 statement, WeatherTableSkycon skycon) {
        statement.W(1, skycon.getId());
        if (skycon.getSkycon() != null) {
            statement.t(2, skycon.getSkycon());
        } else {
            statement.t(2, "");
        }
        if (skycon.getSkycon_name() != null) {
            statement.t(3, skycon.getSkycon_name());
        } else {
            statement.t(3, "");
        }
        statement.W(4, skycon.getScore());
        statement.W(5, skycon.getExtreme());
        if (skycon.getGuide_str_2() != null) {
            statement.t(6, skycon.getGuide_str_2());
        } else {
            statement.t(6, "");
        }
        if (skycon.getGuide_str_4() != null) {
            statement.t(7, skycon.getGuide_str_4());
        } else {
            statement.t(7, "");
        }
        statement.W(8, skycon.getId());
    }

    /**
     * Only the id is bound, matching the single placeholder of the DELETE.
     */
    @Override
    public final void i(k_2 statement, WeatherTableSkycon skycon) {
        statement.W(1, skycon.getId());
    }

    /**
     * An id of 0 or below returns false without building a query, so an entity never saved is not
     * looked up.
     */
    @Override
    public final boolean s(WeatherTableSkycon skycon, m_2 wrapper) {
        return skycon.getId() > 0 && n0_2.s().o(WeatherTableSkycon.class)
            .l1(w(skycon)).M(wrapper);
    }

    /**
     * The condition uses the id alone. Entities with equal ids match the same row whatever their
     * other fields hold.
     */
    @Override
    public final f0_2 w(WeatherTableSkycon skycon) {
        f0_2 group = f0_2.D1();
        group.A1(idColumn.m0(skycon.getId()));
        return group;
    }

    /**
     * Each read passes a column name, so the order of the reads does not depend on the table
     * layout. Strings pass "" as the second argument, the same value written for nulls.
     */
    @Override
    public final WeatherTableSkycon B(final o_2 cursor, final m_2 wrapper) {
        final WeatherTableSkycon skycon = new WeatherTableSkycon();
        skycon.setId(cursor.K0("id"));
        skycon.setSkycon(cursor.l1("skycon", ""));
        skycon.setSkycon_name(cursor.l1("skycon_name", ""));
        skycon.setScore(cursor.p0("score"));
        skycon.setExtreme(cursor.p0("extreme"));
        skycon.setGuide_str_2(cursor.l1("guide_str_2", ""));
        skycon.setGuide_str_4(cursor.l1("guide_str_4", ""));
        return skycon;
    }
}
