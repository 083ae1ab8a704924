package type.converters

import c7.g0_2
import java.sql.Date
import java.sql.Time
import java.sql.Timestamp

/**
 * java.sql.Date <--> Long
 */
@g0_2(allowedSubtypes = [
    Time::class,
    Timestamp::class
])
class SqlDateConverter : TypeConverter<Long, Date>() {

    override fun convertToData(model: Date?): Long? {
        return model?.time
    }

    override fun convertToModel(data: Long?): Date? {
        return data?.let {
            Date(it)
        }
    }
}
