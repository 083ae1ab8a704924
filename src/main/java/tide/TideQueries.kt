package tide

import app.database.RowReader
import app.database.TideDatabase
import com.blankj.utilcode.util.TimeUtils
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.common.database.tide.table.Tide
import com.teldalix.diaozk.common.database.tide.table.TidePoint

/**
 * The local tide data: points and their tides in the tide database (tables tide_point and tide).
 * TideRepository's companion carries these, so callers write TideRepository.getTideByDate(...).
 */
open class TideQueries {
    private fun <T> query(sql: String, args: Array<String>, read: (RowReader) -> T): List<T> =
        FlowManager.getDatabase(TideDatabase::class.java).writableDatabase.query(sql, args).use { reader ->
            val list = ArrayList<T>(reader.count)
            while (reader.moveToNext()) list += read(reader)
            list
        }

    private fun readPoint(reader: RowReader) = TidePoint(
        reader.getLong("id"),
        reader.getStringOrDefault("name", ""),
        reader.getStringOrDefault("lat", ""),
        reader.getStringOrDefault("lng", ""),
        reader.getStringOrDefault("province_code", ""),
        reader.getStringOrDefault("city_code", ""),
        reader.getStringOrDefault("area_code", ""),
    )

    private fun readTide(reader: RowReader) = Tide().apply {
        id = reader.getLong("id")
        point_id = reader.getLong("point_id")
        date = reader.getStringOrDefault("date", "")
        time = reader.getStringOrDefault("time", "")
        tide_height = reader.getStringOrDefault("tide_height", "")
        type = reader.getStringOrDefault("type", "")
    }

    private fun tides(where: String, vararg args: String, orderBy: String = "time") =
        query("SELECT * FROM tide WHERE $where ORDER BY $orderBy", arrayOf(*args), ::readTide)

    fun listAllTidePoints(): List<TidePoint> = query("SELECT * FROM tide_point ORDER BY id", arrayOf(), ::readPoint)

    /** The tide points as the port list's ports: portCode is the point id. */
    val sPortList: List<Port>?
        get() = listAllTidePoints().map { Port(it.id.toString(), it.name, it.lng.toDoubleOrNull(), it.lat.toDoubleOrNull(), "") }

    class Port(val portCode: String, val portName: String, val lng: Double?, val lat: Double?, val coverImage: String)

    fun listTidePoints(cityId: String): List<TidePoint> =
        query("SELECT * FROM tide_point WHERE city_code = ? ORDER BY id", arrayOf(cityId), ::readPoint)

    fun findTidePoint(id: String?): TidePoint? =
        query("SELECT * FROM tide_point WHERE id = ?", arrayOf(id.orEmpty()), ::readPoint).firstOrNull()

    /** The "yyyyMMdd" dates from today on that have tides for the point. */
    fun getTideDates(pointId: Long, today: String): List<String> =
        query(
            "SELECT DISTINCT date FROM tide WHERE point_id = ? AND date >= ? ORDER BY date",
            arrayOf(pointId.toString(), today)
        ) { it.getStringOrDefault("date", "") }

    /** Every row of the day, in time order: the curve with its high and low waters. */
    fun getTideByDate(date: String, pointId: String): List<Tide> = tides("point_id = ? AND date = ?", pointId, date)

    fun getTideByType(date: String, pointId: String, type: String): List<Tide> =
        tides("point_id = ? AND date = ? AND type = ?", pointId, date, type)

    /** The lowest low water of the day. */
    fun getLowTide(date: String, pointId: String): Tide? =
        tides("point_id = ? AND date = ? AND type = '2'", pointId, date, orderBy = "CAST(tide_height AS INTEGER)").firstOrNull()

    /** The highest high water of the day. */
    fun getHighTide(date: String, pointId: String): Tide? =
        tides("point_id = ? AND date = ? AND type = '3'", pointId, date, orderBy = "CAST(tide_height AS INTEGER) DESC").firstOrNull()

    /** The next high or low water from now on. */
    fun findTideByPointId(pointId: String): Tide? =
        tides(
            "point_id = ? AND type IN ('2', '3') AND time >= ?",
            pointId, TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmm"))
        ).firstOrNull()
}
