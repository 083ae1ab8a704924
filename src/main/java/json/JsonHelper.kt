/*
 * Wraps a single default-configured Gson that all callers share; the type helpers build
 * parameterized Types so that generic lists and maps keep their element types when parsed.
 */
package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * One Gson for the whole app.
 */
object JsonHelper {
    /**
     * Gson is thread-safe, so one instance serves every thread.
     */
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /**
     * For String this gives List<String>, which Gson fills as an ArrayList.
     */
    @JvmStatic
    fun getListType(clazz: Type): Type = TypeToken.getParameterized(List::class.java, clazz).type

    @JvmStatic
    fun getMapType(keyType: Type, valueType: Type): Type =
        TypeToken.getParameterized(Map::class.java, keyType, valueType).type
}
