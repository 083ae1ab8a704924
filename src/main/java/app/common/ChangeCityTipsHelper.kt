/*
 * Checks in the background whether the device's located city differs from the stored one, and if
 * so asks on the top activity whether to switch. checkLocationChanged throttles calls and waits
 * four seconds on GlobalScope. requestLocation then needs a stored coordinate and location
 * permission before asking LocationHelper for a fix. Accepting the dialog pushes the new address
 * to LocationHelper and AddressStore. Cancelling sets dismissed, which stops all later checks
 * while this object lives.
 */
package app.common

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.teldalix.diaozk.common.location.SelectedAddressModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.AddressStore
import location.LocationHelper

object ChangeCityTipsHelper {

    private var dismissed = false
    private var lastCheckTime: Long = 0

    // 两次检查之间的最短间隔（毫秒）
    private var checkIntervalMillis = 30 * 60 * 1000

    fun checkLocationChanged() {
        if (dismissed) {
            return
        }
        // With the 30-minute interval, a call 10 minutes after the last accepted check returns
        // early. The first call passes because lastCheckTime starts at 0.
        if (System.currentTimeMillis() - lastCheckTime < checkIntervalMillis) {
            return
        }
        lastCheckTime = System.currentTimeMillis()

        GlobalScope.launch {
            delay(4 * 1000)
            requestLocation()
        }

    }

    private fun requestLocation() {
        val selectedAddress = AddressStore.getSelectedAddress()
        val location = selectedAddress?.lonLat
        if (location == null || location.isEmpty()) {
            return
        }
        if (!LocationHelper.hasLocationPermission()) {
            return
        }
        LogUtils.d("开始后台检测位置")
        LocationHelper.requestLocation { result ->
            if (result.isSuccess) {
                showChangeCityDialog(result.getOrThrow())
            }
        }
    }

    private fun showChangeCityDialog(newAddress: SelectedAddressModel) {
        // The prompt is skipped only when the city codes match and the new code is non-empty, so
        // an empty new code still leads to the dialog.
        if (AddressStore.getSelectedAddress()?.cityCode == newAddress.cityCode && !TextUtils.isEmpty(
                newAddress.cityCode
            )
        ) {
            // 选择的城市等于最新城市，不需要弹框
            return
        }
        AlertDialog.Builder(ActivityUtils.getTopActivity())
            .setCancelable(false)
            .setTitle("切换城市")
            .setMessage("您当前选择的城市为 ${AddressStore.getSelectedAddress()?.cityName},\n是否切换至 ${newAddress.cityName}?")
            .setPositiveButton("切换") { dialog, _ ->
                dialog.dismiss()
                // 返回新位置给调用方，本地保存新位置
                LocationHelper.setResult(Result.success(newAddress))
                AddressStore.setSelectedAddress(newAddress)
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
                dismissed = true // 切换城市：取消，不再提醒
            }
            .show()
    }

}
