/*
 * Base for converters between a stored column type and a model type; both directions take and
 * return null.
 */
package type.converters

import com.dbflow5.annotation.RegisteredConverter

@RegisteredConverter
abstract class TypeConverter<DataClass, ModelClass> {

    abstract fun convertToData(model: ModelClass?): DataClass?

    abstract fun convertToModel(data: DataClass?): ModelClass?
}
