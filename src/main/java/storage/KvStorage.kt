/*
 * Wraps one SharedPreferences file named "kv_storage" in typed getters and setters, and each write
 * is applied asynchronously with apply(). encode and decodeParcelable store a Parcelable as Base64
 * text of its marshalled parcel. getDefault builds a new wrapper over the same file on each call.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value storage, kept in one SharedPreferences file. Parcelables are stored as their
 * parcel bytes in Base64.
 */
class KvStorage private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun encode(key: String, value: String?) = putString(key, value)

    fun encode(key: String, value: Parcelable?) {
        // A null value removes the key, so decodeParcelable returns null afterwards.
        if (value == null) return remove(key)
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // NO_WRAP keeps the text on one line, and decoding uses the same flag.
            putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String): String? = getString(key, null)

    fun <T : Parcelable?> decodeParcelable(key: String, clazz: Class<out T>): T? {
        val bytes = getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // reading.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return clazz.cast(parcel.readParcelable(clazz.classLoader))
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        @JvmStatic
        fun getDefault(): KvStorage =
            KvStorage(Utils.getApp().getSharedPreferences("kv_storage", Context.MODE_PRIVATE))
    }
}
