package type.converters

import c7.g0_2

/**
 * Boolean <--> Integer
 */
@g0_2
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
