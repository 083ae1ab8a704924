package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindDirection;

import app.database.k_2;
import app.database.m_2;
import app.database.o_2;

import n7.f0_2;
import n7.n0_2;

/**
 * This maps to the database table: wind_direction.
 */
public final class WindDirectionTableMapper extends z6.e_2<WeatherTableWindDirection> {
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<Long> idColumn = new q7.c_2<Long>(WeatherTableWindDirection.class, "id");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windDirectionLowColumn = new q7.c_2<String>(WeatherTableWindDirection.class, "wind_direction_low");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windDirectionHighColumn = new q7.c_2<String>(WeatherTableWindDirection.class, "wind_direction_high");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windCenterDirectionColumn = new q7.c_2<String>(WeatherTableWindDirection.class, "wind_center_direction");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<String> windDirectionNameColumn = new q7.c_2<String>(WeatherTableWindDirection.class, "wind_direction_name");
	/**
	 * This maps to the column in the database table: wind_direction. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> scoreColumn = new q7.c_2<Integer>(WeatherTableWindDirection.class, "score");

    /**
     * The order matches the columns of the CREATE TABLE, INSERT and UPDATE statements. Unlike the
     * other weather tables, there is no extreme or guide string column.
     */
    public static final q7.a_2[] allColumns = new q7.a_2[] {
        idColumn,
        windDirectionLowColumn,
        windDirectionHighColumn,
        windCenterDirectionColumn,
        windDirectionNameColumn,
        scoreColumn
    };

    @Override
    public final Class<WeatherTableWindDirection> y() {
        return WeatherTableWindDirection.class;
    }

    @Override
    public final String getName() {
        return "`wind_direction`";
    }

    @Override
    public final z6.g_2 a() {
        return z6.g_2.Table;
    }

    /**
     * IF NOT EXISTS leaves an existing wind_direction table unchanged. New columns here do not
     * alter a table already created.
     */
    @Override
    public final String d() {
        return "CREATE TABLE IF NOT EXISTS `wind_direction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wind_direction_low` TEXT, `wind_direction_high` TEXT, `wind_center_direction` TEXT, `wind_direction_name` TEXT, `score` INTEGER)";
    }

    /**
     * nullif stores an id of 0 as NULL, so AUTOINCREMENT assigns the id. Any other id is kept.
     */
    @Override
    public final String N() {
        return "INSERT INTO `wind_direction`(`id`,`wind_direction_low`,`wind_direction_high`,`wind_center_direction`,`wind_direction_name`,`score`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final String K() {
        return "DELETE FROM `wind_direction` WHERE `id`=?";
    }

    /**
     * The id is set to the value it is matched on, so the row keeps its id.
     */
    @Override
    public final String V() {
        return "UPDATE `wind_direction` SET `id`=?,`wind_direction_low`=?,`wind_direction_high`=?,`wind_center_direction`=?,`wind_direction_name`=?,`score`=? WHERE `id`=?";
    }

    /**
     * With a nonzero id, the row holding that id is replaced. With 0, a fresh row is inserted.
     */
    @Override
    public final String S() {
        return "INSERT OR REPLACE INTO `wind_direction`(`id`,`wind_direction_low`,`wind_direction_high`,`wind_center_direction`,`wind_direction_name`,`score`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final q7.a_2[] I() {
        return allColumns;
    }

    /**
     * The case labels use back-quoted names. A name outside this table throws
     * IllegalArgumentException rather than returning null.
     */
    @Override
    public final q7.c_2 Q(String columnName) {
        switch (y6.b_2.k(columnName)) {
            case "`score`":
                return scoreColumn;
            case "`wind_direction_high`":
                return windDirectionHighColumn;
            case "`wind_direction_name`":
                return windDirectionNameColumn;
            case "`id`":
                return idColumn;
            case "`wind_center_direction`":
                return windCenterDirectionColumn;
            case "`wind_direction_low`":
                return windDirectionLowColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public WindDirectionTableMapper(d7.b_2 config) {
        super(config);
    }

    /**
     * longValue truncates, so a Number of 3.5 sets id 3.
     */
    @Override
    public final void j(WeatherTableWindDirection direction, Number number) {
        direction.setId(number.longValue());
    }

    /**
     * Positions 1 to 6 follow the INSERT column order, with score last. Each of the four direction
     * strings is written as "" when null, so no null text reaches the table.
     */
    @Override
    public final void l(k_2 statement, WeatherTableWindDirection direction) {
        statement.W(1, direction.getId());
        if (direction.getWind_direction_low() != null) {
            statement.t(2, direction.getWind_direction_low());
        } else {
            statement.t(2, "");
        }
        if (direction.getWind_direction_high() != null) {
            statement.t(3, direction.getWind_direction_high());
        } else {
            statement.t(3, "");
        }
        if (direction.getWind_center_direction() != null) {
            statement.t(4, direction.getWind_center_direction());
        } else {
            statement.t(4, "");
        }
        if (direction.getWind_direction_name() != null) {
            statement.t(5, direction.getWind_direction_name());
        } else {
            statement.t(5, "");
        }
        statement.W(6, direction.getScore());
    }

    /**
     * Same binding as the insert. The id is bound once more at position 7 for the WHERE clause.
     */
    @Override
    public final void m(k_2 statement, WeatherTableWindDirection direction) {
        statement.W(1, direction.getId());
        if (direction.getWind_direction_low() != null) {
            statement.t(2, direction.getWind_direction_low());
        } else {
            statement.t(2, "");
        }
        if (direction.getWind_direction_high() != null) {
            statement.t(3, direction.getWind_direction_high());
        } else {
            statement.t(3, "");
        }
        if (direction.getWind_center_direction() != null) {
            statement.t(4, direction.getWind_center_direction());
        } else {
            statement.t(4, "");
        }
        if (direction.getWind_direction_name() != null) {
            statement.t(5, direction.getWind_direction_name());
        } else {
            statement.t(5, "");
        }
        statement.W(6, direction.getScore());
        statement.W(7, direction.getId());
    }

    /**
     * The id is the only value bound, matching the one placeholder of the DELETE.
     */
    @Override
    public final void i(k_2 statement, WeatherTableWindDirection direction) {
        statement.W(1, direction.getId());
    }

    /**
     * An id of 0 or below gives false without a query.
     */
    @Override
    public final boolean s(WeatherTableWindDirection direction, m_2 wrapper) {
        return direction.getId() > 0 && n0_2.s().o(WeatherTableWindDirection.class)
            .l1(w(direction)).M(wrapper);
    }

    /**
     * The match is on id only, not on the direction strings or score.
     */
    @Override
    public final f0_2 w(WeatherTableWindDirection direction) {
        f0_2 group = f0_2.D1();
        group.A1(idColumn.m0(direction.getId()));
        return group;
    }

    /**
     * Each value is read by column name. Direction strings pass "", the same value written for
     * nulls.
     */
    @Override
    public final WeatherTableWindDirection B(final o_2 cursor, final m_2 wrapper) {
        final WeatherTableWindDirection direction = new WeatherTableWindDirection();
        direction.setId(cursor.K0("id"));
        direction.setWind_direction_low(cursor.l1("wind_direction_low", ""));
        direction.setWind_direction_high(cursor.l1("wind_direction_high", ""));
        direction.setWind_center_direction(cursor.l1("wind_center_direction", ""));
        direction.setWind_direction_name(cursor.l1("wind_direction_name", ""));
        direction.setScore(cursor.p0("score"));
        return direction;
    }
}
