/*
 * Stores a Calendar as epoch milliseconds. Reading builds Calendar.getInstance() in the default
 * time zone and locale, so the original zone and subtype are not kept; GregorianCalendar is
 * registered as an allowed subtype.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Calendar <--> Long
 */
@RegisteredConverter(allowedSubtypes = [
    GregorianCalendar::class
])
class CalendarConverter : TypeConverter<Long, Calendar>() {

    override fun convertToData(model: Calendar?): Long? {
        return model?.timeInMillis
    }

    override fun convertToModel(data: Long?): Calendar? {
        return data?.let {
            Calendar.getInstance().apply {
                timeInMillis = data
            }
        }
    }

}
