/*
 * Holds device identifiers read lazily from DeviceUtils. Each getter fetches its value on first
 * read and caches it in the backing field, fetching again whenever the cached value is still
 * empty. channel is a plain settable value with no lookup.
 */
package app.common

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils

object DeviceInfo {

    @JvmStatic
    var androidId: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = DeviceUtils.getAndroidID()
            }
            return field
        }
        private set


    @JvmStatic
    var model: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = DeviceUtils.getModel()
            }
            return field
        }
        private set


    @JvmStatic
    var sdkVersion: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = DeviceUtils.getSDKVersionName()
            }
            return field
        }
        private set

    @JvmStatic
    var channel: String? = ""
}
