/*
 * Stores a UUID as its standard string form and parses it back with UUID.fromString, which throws
 * IllegalArgumentException on malformed text. Null passes through.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter
import java.util.UUID

/**
 * UUID <--> String
 */
@RegisteredConverter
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
