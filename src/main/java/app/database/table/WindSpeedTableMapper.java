package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindSpeed;

import app.database.k_2;
import app.database.m_2;
import app.database.o_2;

import n7.f0_2;
import n7.n0_2;

/**
 * This maps to the database table: wind_speed.
 */
public final class WindSpeedTableMapper extends z6.e_2<WeatherTableWindSpeed> {
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<Long> idColumn = new q7.c_2<Long>(WeatherTableWindSpeed.class, "id");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> windLevelColumn = new q7.c_2<Integer>(WeatherTableWindSpeed.class, "wind_level");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windSpeedLowColumn = new q7.c_2<String>(WeatherTableWindSpeed.class, "wind_speed_low");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windSpeedHighColumn = new q7.c_2<String>(WeatherTableWindSpeed.class, "wind_speed_high");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> scoreColumn = new q7.c_2<Integer>(WeatherTableWindSpeed.class, "score");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> extremeColumn = new q7.c_2<Integer>(WeatherTableWindSpeed.class, "extreme");
	/**
	 * This maps to the column in the database table: wind_speed. You can use this in your where statements.
	 */
    public static final q7.c_2<String> guideStr3Column = new q7.c_2<String>(WeatherTableWindSpeed.class, "guide_str_3");

    /**
     * The order follows the columns of the CREATE TABLE, INSERT and UPDATE statements. Keep them
     * in step.
     */
    public static final q7.a_2[] allColumns = new q7.a_2[] {
        idColumn,
        windLevelColumn,
        windSpeedLowColumn,
        windSpeedHighColumn,
        scoreColumn,
        extremeColumn,
        guideStr3Column
    };

    @Override
    public final Class<WeatherTableWindSpeed> y() {
        return WeatherTableWindSpeed.class;
    }

    @Override
    public final String getName() {
        return "`wind_speed`";
    }

    @Override
    public final z6.g_2 a() {
        return z6.g_2.Table;
    }

    /**
     * The low and high wind speeds are TEXT columns, so SQL comparisons on them are textual: "10"
     * sorts before "9". IF NOT EXISTS leaves an existing table unchanged.
     */
    @Override
    public final String d() {
        return "CREATE TABLE IF NOT EXISTS `wind_speed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wind_level` INTEGER, `wind_speed_low` TEXT, `wind_speed_high` TEXT, `score` INTEGER, `extreme` INTEGER, `guide_str_3` TEXT)";
    }

    /**
     * nullif turns an id of 0 into NULL, so AUTOINCREMENT picks the id. A nonzero id is inserted
     * as it is.
     */
    @Override
    public final String N() {
        return "INSERT INTO `wind_speed`(`id`,`wind_level`,`wind_speed_low`,`wind_speed_high`,`score`,`extreme`,`guide_str_3`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String K() {
        return "DELETE FROM `wind_speed` WHERE `id`=?";
    }

    /**
     * The id is rewritten with the same value used in the WHERE clause, so it stays the same.
     */
    @Override
    public final String V() {
        return "UPDATE `wind_speed` SET `id`=?,`wind_level`=?,`wind_speed_low`=?,`wind_speed_high`=?,`score`=?,`extreme`=?,`guide_str_3`=? WHERE `id`=?";
    }

    /**
     * A nonzero id replaces the row with that id. An id of 0 adds a new row.
     */
    @Override
    public final String S() {
        return "INSERT OR REPLACE INTO `wind_speed`(`id`,`wind_level`,`wind_speed_low`,`wind_speed_high`,`score`,`extreme`,`guide_str_3`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final q7.a_2[] I() {
        return allColumns;
    }

    /**
     * The case labels are back-quoted names. An unknown name throws IllegalArgumentException.
     */
    @Override
    public final q7.c_2 Q(String columnName) {
        switch (y6.b_2.k(columnName)) {
            case "`wind_speed_high`":
                return windSpeedHighColumn;
            case "`score`":
                return scoreColumn;
            case "`wind_speed_low`":
                return windSpeedLowColumn;
            case "`wind_level`":
                return windLevelColumn;
            case "`id`":
                return idColumn;
            case "`guide_str_3`":
                return guideStr3Column;
            case "`extreme`":
                return extremeColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public WindSpeedTableMapper(d7.b_2 config) {
        super(config);
    }

    /**
     * longValue truncates, so a Number of 4.2 sets id 4.
     */
    @Override
    public final void j(WeatherTableWindSpeed speed, Number number) {
        speed.setId(number.longValue());
    }

    /**
     * Positions 1 to 7 follow the INSERT column order. The speed strings and guide string are
     * written as "" when null.
     */
    @Override
    public final void l(k_2 statement, WeatherTableWindSpeed speed) {
        statement.W(1, speed.getId());
        statement.W(2, speed.getWind_level());
        if (speed.getWind_speed_low() != null) {
            statement.t(3, speed.getWind_speed_low());
        } else {
            statement.t(3, "");
        }
        if (speed.getWind_speed_high() != null) {
            statement.t(4, speed.getWind_speed_high());
        } else {
            statement.t(4, "");
        }
        statement.W(5, speed.getScore());
        statement.W(6, speed.getExtreme());
        if (speed.getGuide_str_3() != null) {
            statement.t(7, speed.getGuide_str_3());
        } else {
            statement.t(7, "");
        }
    }

    /**
     * Same values as the insert, plus the id at position 8 for the WHERE clause.
     */
    @Override
    public final void m(k_2 statement, WeatherTableWindSpeed speed) {
        statement.W(1, speed.getId());
        statement.W(2, speed.getWind_level());
        if (speed.getWind_speed_low() != null) {
            statement.t(3, speed.getWind_speed_low());
        } else {
            statement.t(3, "");
        }
        if (speed.getWind_speed_high() != null) {
            statement.t(4, speed.getWind_speed_high());
        } else {
            statement.t(4, "");
        }
        statement.W(5, speed.getScore());
        statement.W(6, speed.getExtreme());
        if (speed.getGuide_str_3() != null) {
            statement.t(7, speed.getGuide_str_3());
        } else {
            statement.t(7, "");
        }
        statement.W(8, speed.getId());
    }

    /**
     * Binds only the id, for the single placeholder of the DELETE.
     */
    @Override
    public final void i(k_2 statement, WeatherTableWindSpeed speed) {
        statement.W(1, speed.getId());
    }

    /**
     * An id of 0 or below returns false before any query is built.
     */
    @Override
    public final boolean s(WeatherTableWindSpeed speed, m_2 wrapper) {
        return speed.getId() > 0 && n0_2.s().o(WeatherTableWindSpeed.class)
            .l1(w(speed)).M(wrapper);
    }

    /**
     * The condition uses the id alone.
     */
    @Override
    public final f0_2 w(WeatherTableWindSpeed speed) {
        f0_2 group = f0_2.D1();
        group.A1(idColumn.m0(speed.getId()));
        return group;
    }

    /**
     * Each read names its column. String columns pass "", matching what is written for nulls.
     */
    @Override
    public final WeatherTableWindSpeed B(final o_2 cursor, final m_2 wrapper) {
        final WeatherTableWindSpeed speed = new WeatherTableWindSpeed();
        speed.setId(cursor.K0("id"));
        speed.setWind_level(cursor.p0("wind_level"));
        speed.setWind_speed_low(cursor.l1("wind_speed_low", ""));
        speed.setWind_speed_high(cursor.l1("wind_speed_high", ""));
        speed.setScore(cursor.p0("score"));
        speed.setExtreme(cursor.p0("extreme"));
        speed.setGuide_str_3(cursor.l1("guide_str_3", ""));
        return speed;
    }
}
