/*
 * Stores a Boolean as 1 or 0. Reading maps only 1 to true, so any other integer, such as 2 or -1,
 * reads as false; null stays null.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter

/**
 * Boolean <--> Integer
 */
@RegisteredConverter
class BooleanConverter : TypeConverter<Int, Boolean>() {

    override fun convertToData(model: Boolean?): Int? {
        return when (model) {
            null -> null
            true -> 1
            else -> 0
        }
    }

    override fun convertToModel(data: Int?): Boolean? {
        return data?.let {
            data == 1
        }
    }
}
