/*
 * Stores a BigDecimal as its toString text and parses it back. Null passes through, and text the
 * constructor cannot parse throws NumberFormatException.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.math.BigDecimal

/**
 * String <--> BigDecimal
 */
@RegisteredConverter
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
