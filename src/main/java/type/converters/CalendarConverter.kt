package type.converters

import c7.g0_2
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Calendar <--> Long
 */
@g0_2(allowedSubtypes = [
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
