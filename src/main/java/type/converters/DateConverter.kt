package type.converters

import c7.g0_2
import java.util.Date

/**
 * Date <--> Long
 */
@g0_2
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
