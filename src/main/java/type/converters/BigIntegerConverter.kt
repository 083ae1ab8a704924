/*
 * Stores a BigInteger as its decimal text and parses it back. Null passes through, and text that
 * is not a valid integer throws NumberFormatException.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.math.BigInteger

/**
 * String <--> BigInteger
 */
@RegisteredConverter
class BigIntegerConverter : TypeConverter<String, BigInteger>() {

    override fun convertToData(model: BigInteger?): String? {
        return model?.toString()
    }

    override fun convertToModel(data: String?): BigInteger? {
        return data?.let {
            BigInteger(it)
        }
    }
}
