package app.database.table;

import com.teldalix.diaozk.common.database.weather.table.WeatherTableTemperature;

import app.database.k_2;
import app.database.m_2;
import app.database.o_2;

import n7.f0_2;
import n7.n0_2;

/**
 * This maps to the database table: temperature.
 */
public final class TemperatureTableMapper extends z6.e_2<WeatherTableTemperature> {
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<Long> idColumn = new q7.c_2<Long>(WeatherTableTemperature.class, "id");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> temperatureColumn = new q7.c_2<Integer>(WeatherTableTemperature.class, "temperature");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> scoreColumn = new q7.c_2<Integer>(WeatherTableTemperature.class, "score");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<Integer> extremeColumn = new q7.c_2<Integer>(WeatherTableTemperature.class, "extreme");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<String> guideStr1Column = new q7.c_2<String>(WeatherTableTemperature.class, "guide_str_1");
	/**
	 * This maps to the column in the database table: temperature. You can use this in your where statements.
	 */
    public static final q7.c_2<String> guideStr5Column = new q7.c_2<String>(WeatherTableTemperature.class, "guide_str_5");

    /**
     * The order matches the columns in the CREATE TABLE, INSERT and UPDATE statements. Change them
     * together.
     */
    public static final q7.a_2[] allColumns = new q7.a_2[] {
        idColumn,
        temperatureColumn,
        scoreColumn,
        extremeColumn,
        guideStr1Column,
        guideStr5Column
    };

    @Override
    public final Class<WeatherTableTemperature> y() {
        return WeatherTableTemperature.class;
    }

    @Override
    public final String getName() {
        return "`temperature`";
    }

    @Override
    public final z6.g_2 a() {
        return z6.g_2.Table;
    }

    /**
     * IF NOT EXISTS keeps an existing temperature table as it is, so columns added here never
     * reach a table created before.
     */
    @Override
    public final String d() {
        return "CREATE TABLE IF NOT EXISTS `temperature`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `temperature` INTEGER, `score` INTEGER, `extreme` INTEGER, `guide_str_1` TEXT, `guide_str_5` TEXT)";
    }

    /**
     * nullif maps an id of 0 to NULL, letting AUTOINCREMENT choose the id. A nonzero id is stored
     * as given.
     */
    @Override
    public final String N() {
        return "INSERT INTO `temperature`(`id`,`temperature`,`score`,`extreme`,`guide_str_1`,`guide_str_5`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final String K() {
        return "DELETE FROM `temperature` WHERE `id`=?";
    }

    /**
     * The id is written back with the same value used in the WHERE clause, so it does not change.
     */
    @Override
    public final String V() {
        return "UPDATE `temperature` SET `id`=?,`temperature`=?,`score`=?,`extreme`=?,`guide_str_1`=?,`guide_str_5`=? WHERE `id`=?";
    }

    /**
     * A nonzero id replaces the row with that id. An id of 0 always adds a new row.
     */
    @Override
    public final String S() {
        return "INSERT OR REPLACE INTO `temperature`(`id`,`temperature`,`score`,`extreme`,`guide_str_1`,`guide_str_5`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final q7.a_2[] I() {
        return allColumns;
    }

    /**
     * The case labels are back-quoted names. Anything else throws IllegalArgumentException.
     */
    @Override
    public final q7.c_2 Q(String columnName) {
        switch (y6.b_2.k(columnName)) {
            case "`guide_str_5`":
                return guideStr5Column;
            case "`score`":
                return scoreColumn;
            case "`id`":
                return idColumn;
            case "`guide_str_1`":
                return guideStr1Column;
            case "`temperature`":
                return temperatureColumn;
            case "`extreme`":
                return extremeColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public TemperatureTableMapper(d7.b_2 config) {
        super(config);
    }

    /**
     * longValue drops any fraction, so 12.6 becomes id 12.
     */
    @Override
    public final void j(WeatherTableTemperature temperature, Number number) {
        temperature.setId(number.longValue());
    }

    /**
     * Positions 1 to 6 follow the column order of the INSERT statements. A null guide string is
     * stored as "".
     */
    @Override
    public final void l(k_2 statement, WeatherTableTemperature temperature) {
        statement.W(1, temperature.getId());
        statement.W(2, temperature.getTemperature());
        statement.W(3, temperature.getScore());
        statement.W(4, temperature.getExtreme());
        if (temperature.getGuide_str_1() != null) {
            statement.t(5, temperature.getGuide_str_1());
        } else {
            statement.t(5, "");
        }
        if (temperature.getGuide_str_5() != null) {
            statement.t(6, temperature.getGuide_str_5());
        } else {
            statement.t(6, "");
        }
    }

    /**
     * Repeats the insert binding, then binds the id at position 7 for the WHERE clause.
     */
    @Override
    public final void m(k_2 statement, WeatherTableTemperature temperature) {
        statement.W(1, temperature.getId());
        statement.W(2, temperature.getTemperature());
        statement.W(3, temperature.getScore());
        statement.W(4, temperature.getExtreme());
        if (temperature.getGuide_str_1() != null) {
            statement.t(5, temperature.getGuide_str_1());
        } else {
            statement.t(5, "");
        }
        if (temperature.getGuide_str_5() != null) {
            statement.t(6, temperature.getGuide_str_5());
        } else {
            statement.t(6, "");
        }
        statement.W(7, temperature.getId());
    }

    /**
     * Binds only the id, for the one placeholder of the DELETE.
     */
    @Override
    public final void i(k_2 statement, WeatherTableTemperature temperature) {
        statement.W(1, temperature.getId());
    }

    /**
     * Returns false at once for an id of 0 or below. A query is built only for a positive id.
     */
    @Override
    public final boolean s(WeatherTableTemperature temperature, m_2 wrapper) {
        return temperature.getId() > 0 && n0_2.s().o(WeatherTableTemperature.class)
            .l1(w(temperature)).M(wrapper);
    }

    /**
     * Matches on id only. Temperature, score and the guide strings play no part.
     */
    @Override
    public final f0_2 w(WeatherTableTemperature temperature) {
        f0_2 group = f0_2.D1();
        group.A1(idColumn.m0(temperature.getId()));
        return group;
    }

    /**
     * Columns are read by name. The guide strings pass "", the value written for nulls.
     */
    @Override
    public final WeatherTableTemperature B(final o_2 cursor, final m_2 wrapper) {
        final WeatherTableTemperature temperature = new WeatherTableTemperature();
        temperature.setId(cursor.K0("id"));
        temperature.setTemperature(cursor.p0("temperature"));
        temperature.setScore(cursor.p0("score"));
        temperature.setExtreme(cursor.p0("extreme"));
        temperature.setGuide_str_1(cursor.l1("guide_str_1", ""));
        temperature.setGuide_str_5(cursor.l1("guide_str_5", ""));
        return temperature;
    }
}
