package type.converters

import c7.g0_2
import java.util.UUID

/**
 * UUID <--> String
 */
@g0_2
class UuidConverter : TypeConverter<String, UUID>() {

    override fun convertToData(model: UUID?): String? {
        return model?.toString()
    }

    override fun convertToModel(data: String?): UUID? {
        return data?.let {
            UUID.fromString(it)
        }
    }
}
