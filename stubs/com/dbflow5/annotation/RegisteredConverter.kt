// Small stand-in for DBFlow 5's annotation com.dbflow5.annotation.TypeConverter (not served here), named RegisteredConverter as its users also use type.converters.TypeConverter.
package com.dbflow5.annotation

import kotlin.reflect.KClass

/**
 * Marks a type converter of the table framework; allowedSubtypes are the subclasses of its model
 * type that it converts as well.
 */
@Target(AnnotationTarget.CLASS)
annotation class RegisteredConverter(val allowedSubtypes: Array<KClass<*>> = [])
