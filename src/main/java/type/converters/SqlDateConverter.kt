/*
 * Stores a java.sql.Date, along with the registered Time and Timestamp subtypes, as epoch
 * milliseconds. Reading always builds a java.sql.Date, so the subtype is not restored.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.sql.Date
import java.sql.Time
import java.sql.Timestamp

/**
 * java.sql.Date <--> Long
 */
@RegisteredConverter(allowedSubtypes = [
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
