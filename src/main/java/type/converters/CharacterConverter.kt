/*
 * Stores a Char as a one-character string. Reading returns only the first character of the stored
 * text, so "ab" reads as 'a'.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter

/**
 * Char <--> String
 */
@RegisteredConverter
class CharacterConverter : TypeConverter<String, Char>() {

    override fun convertToData(model: Char?): String? {
        return model?.let {
            String(charArrayOf(it))
        }
    }

    override fun convertToModel(data: String?): Char? {
        return data?.get(0)
    }
}
