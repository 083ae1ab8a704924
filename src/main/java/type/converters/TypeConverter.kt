package type.converters

import c7.g0_2

@g0_2
abstract class TypeConverter<DataClass, ModelClass> {

    abstract fun convertToData(model: ModelClass?): DataClass?

    abstract fun convertToModel(data: DataClass?): ModelClass?
}
