package location

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.LogConfig
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.common.DYException
import com.teldalix.diaozk.common.location.SelectedAddressModel

/**
 * Locating the user through the location SDK: the permission, one fix turned into an address,
 * and the latest result for the screens that share it.
 */
object LocationHelper {
    private val result = MutableLiveData<Result<SelectedAddressModel>?>()

    /** The latest location result, null until one is set. */
    val locationResult: LiveData<Result<SelectedAddressModel>?> get() = result

    fun hasLocationPermission(): Boolean =
        PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Answers at once when the permission is there; otherwise asks for it when [force] is set, and
     * reports it denied when not.
     */
    fun requestLocationPermission(force: Boolean, callback: PermissionUtils.SimpleCallback) {
        when {
            hasLocationPermission() -> callback.onGranted()
            force -> PermissionUtils.permission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).callback(callback).request()
            else -> callback.onDenied()
        }
    }

    fun createLocationOption(): LocationClientOption = LocationClientOption().apply {
        coorType = "bd09ll"
        setIsNeedAddress(true)
    }

    /**
     * Takes one fix and gives it as an address.
     */
    fun requestLocation(callback: (Result<SelectedAddressModel>) -> Unit) {
        val client = LocationClient(Utils.getApp(), createLocationOption())
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                client.unRegisterLocationListener(this)
                client.stop()
                updateLocation(location, callback)
            }
        })
        client.start()
    }

    /**
     * Locates (asking for the permission first as [requestLocationPermission] does) and makes the
     * place found the selected address; the callback says whether that worked.
     */
    fun requestLocation(force: Boolean, callback: (Boolean) -> Unit) {
        requestLocationPermission(force, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                requestLocation { located ->
                    located.onSuccess {
                        setResult(located)
                        AddressStore.setSelectedAddress(it)
                    }
                    callback(located.isSuccess)
                }
            }

            override fun onDenied() {
                callback(false)
            }
        })
    }

    /**
     * Turns a fix into an address; a missing or failed fix gives a failure. A good fix becomes the
     * current location.
     */
    fun updateLocation(location: BDLocation?, callback: (Result<SelectedAddressModel>) -> Unit) {
        if (location == null || location.longitude == Double.MIN_VALUE) {
            callback(Result.failure(DYException("定位失败")))
            return
        }
        val lonLat = "${location.longitude},${location.latitude}"
        LogConfig.setCurrentLocation(lonLat)
        callback(Result.success(SelectedAddressModel(
            isFromLocation = true,
            name = location.district ?: location.city.orEmpty(),
            lonLat = lonLat,
            cityCode = location.cityCode.orEmpty(),
            cityName = location.city.orEmpty(),
            areaName = location.district.orEmpty(),
        )))
    }

    fun setResult(result: Result<SelectedAddressModel>) {
        this.result.value = result
    }
}
