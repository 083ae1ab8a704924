package app.weather3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import location.AddressStore
import app.paging.PagingObserver
import app.ui.binding.WeatherAddressItemBinding
import app.ui2.dpToPx
import app.weather.SkyconIconMapper
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel
import java.lang.reflect.InvocationTargetException

/**
 * 天气城市切换列表项Binder
 * 负责渲染列表项的UI和处理数据绑定
 */
class WeatherAddressItemBinder(
    val weatherViewModel: WeatherAddressViewModel
) : PagingObserver {
  override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
    // Reuse the cached view binding, or create it through the generated bind(View)
    val binding = (if (viewHolder.viewBinding == null) {
      // bind(View) is static on the generated binding, hence invoke(null). The result is cached so
      // later binds skip reflection. InvocationTargetException leaves the row unbound.
      try {
        val created = WeatherAddressItemBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, viewHolder.itemView) as? WeatherAddressItemBinding
        viewHolder.viewBinding = created
        created
      } catch (e: InvocationTargetException) {
        null
      }
    } else {
      viewHolder.viewBinding as? WeatherAddressItemBinding
    }) ?: return

    val item = viewHolder.getModel<SelectedAddressModel>()

    // Set address name
    binding.tvCityName.text = item.name

    // Show/hide selected marker
    val currentLonLat = AddressStore.getSelectedAddress()?.lonLat
    // Only the address whose lonLat equals the stored current one gets the selected marker.
    binding.selectedMarker.visibility = if (currentLonLat == item.lonLat) {
      View.VISIBLE
    } else {
      View.GONE
    }

    // Get weather info for this city
    val weather = weatherViewModel.findCityByLonLat(item.lonLat)
    // Without weather data for this city, the icon and temperature are left untouched.
    if (weather != null) {
      // Set weather icon
      val skyconType = weather.skycon
      val icon = SkyconIconMapper.getSkyconIcon(skyconType)
      binding.skyIcon.setImageResource(icon)

      // Set temperature range
      val tempRange = "${weather.temperatureMin}℃~${weather.temperatureMax}℃"
      // Minimum comes first, e.g. min 12 and max 20 show "12℃~20℃".
      binding.temperature.text = tempRange
    }

    // Show/hide location marker - only shown for GPS/current location address
    binding.locationMarker.visibility = if (item.isFromLocation) View.VISIBLE else View.GONE

    // Adjust city name margin based on whether location marker is shown
    val layoutParams = binding.tvCityName.layoutParams as ConstraintLayout.LayoutParams
    if (binding.locationMarker.visibility == View.VISIBLE) {
      // Clear the constraint and add a top margin when location marker is shown
      layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
      // 14 dp is converted to pixels, so the gap scales with screen density.
      layoutParams.topMargin = dpToPx(14f)
    } else {
      // Constrain to iv_bg when location marker is not shown
      layoutParams.topToTop = R.id.iv_bg
      layoutParams.topMargin = 0
    }
    // Reassigning the params requests a layout pass, applying the changed constraint and margin.
    binding.tvCityName.layoutParams = layoutParams
  }

  override fun setRequestListener(bindingAdapter: BindingAdapter) {
    // Both branches map the model to the same layout, weather_address_item_detail.
    val modelClass = SelectedAddressModel::class
    // Interfaces and classes are registered in separate type pools
    if (modelClass.java.isInterface) {
      bindingAdapter.interfacePool[modelClass] = { R.layout.weather_address_item_detail }
    } else {
      bindingAdapter.typePool[modelClass] = { R.layout.weather_address_item_detail }
    }
  }
}
