package type.converters

import c7.g0_2

/**
 * Char <--> String
 */
@g0_2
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
