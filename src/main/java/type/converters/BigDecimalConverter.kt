package type.converters

import c7.g0_2
import java.math.BigDecimal

/**
 * String <--> BigDecimal
 */
@g0_2
class BigDecimalConverter : TypeConverter<String, BigDecimal>() {

    override fun convertToData(model: BigDecimal?): String? {
        return model?.toString()
    }

    override fun convertToModel(data: String?): BigDecimal? {
        return data?.let {
            BigDecimal(it)
        }
    }
}
