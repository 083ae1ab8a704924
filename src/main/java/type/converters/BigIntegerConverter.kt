package type.converters

import c7.g0_2
import java.math.BigInteger

/**
 * String <--> BigInteger
 */
@g0_2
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
