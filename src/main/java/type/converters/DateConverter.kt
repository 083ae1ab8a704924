/*
 * Stores a java.util.Date as epoch milliseconds and rebuilds it with Date(millis). Null passes
 * through in both directions.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.util.Date

/**
 * Date <--> Long
 */
@RegisteredConverter
class DateConverter : TypeConverter<Long, Date>() {

    override fun convertToData(model: Date?): Long? {
        return model?.time
    }

    override fun convertToModel(data: Long?): Date? {
        return data?.let {
            Date(it)
        }
    }
}
