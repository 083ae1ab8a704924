/*
 * Binds the weather detail info section, a LinearLayoutCompat containing an hourly card view, a
 * sky condition icon and label, a tab indicator and four item info views. The inflate overloads
 * create the layout and forward its root to bind, which checks all eight children in a fixed order
 * and builds the binding only when each is found. The four WeatherDetailItemInfoView fields share
 * one type, so they differ only by the id each was found under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherDetailHourlyCardView;
import com.teldalix.diaozk.view.WeatherDetailItemInfoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WeatherDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final WeatherDetailHourlyCardView hourlyCardView;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvSkyCon;

  /**
   * Found under view_item_humidity. The four item views are interchangeable by type, so the id is
   * what ties each field to its place in the layout.
   */
  @NonNull
  public final WeatherDetailItemInfoView viewItemHumidity;

  @NonNull
  public final WeatherDetailItemInfoView viewItemPressure;

  @NonNull
  public final WeatherDetailItemInfoView viewItemTemperature;

  @NonNull
  public final WeatherDetailItemInfoView viewItemWind;

  /**
   * Four parameters have the same type, WeatherDetailItemInfoView, so the compiler cannot catch
   * them being passed in the wrong order. bind supplies them as humidity, pressure, temperature,
   * wind.
   */
  public WeatherDetailInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WeatherDetailHourlyCardView hourlyCardView, @NonNull ImageView ivSkyCon,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView tvSkyCon,
      @NonNull WeatherDetailItemInfoView viewItemHumidity,
      @NonNull WeatherDetailItemInfoView viewItemPressure,
      @NonNull WeatherDetailItemInfoView viewItemTemperature,
      @NonNull WeatherDetailItemInfoView viewItemWind) {
    this.rootView = rootView;
    this.hourlyCardView = hourlyCardView;
    this.ivSkyCon = ivSkyCon;
    this.tabIndicator = tabIndicator;
    this.tvSkyCon = tvSkyCon;
    this.viewItemHumidity = viewItemHumidity;
    this.viewItemPressure = viewItemPressure;
    this.viewItemTemperature = viewItemTemperature;
    this.viewItemWind = viewItemWind;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. When attachToParent is
    // true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_detail_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in the order hourly_card_view, iv_sky_con, tab_indicator, tv_sky_con, then the
    // four item views. For example, if only view_item_wind is missing, the first seven succeed and
    // the exception names view_item_wind.
    missingId: {
      id = R.id.hourly_card_view;
      WeatherDetailHourlyCardView hourlyCardView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardView == null) {
        break missingId;
      }

      id = R.id.iv_sky_con;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_sky_con;
      TextView tvSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyCon == null) {
        break missingId;
      }

      id = R.id.view_item_humidity;
      WeatherDetailItemInfoView viewItemHumidity = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHumidity == null) {
        break missingId;
      }

      id = R.id.view_item_pressure;
      WeatherDetailItemInfoView viewItemPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPressure == null) {
        break missingId;
      }

      id = R.id.view_item_temperature;
      WeatherDetailItemInfoView viewItemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTemperature == null) {
        break missingId;
      }

      id = R.id.view_item_wind;
      WeatherDetailItemInfoView viewItemWind = ViewBindings.findChildViewById(rootView, id);
      if (viewItemWind == null) {
        break missingId;
      }

      return new WeatherDetailInfoBinding((LinearLayoutCompat) rootView, hourlyCardView, ivSkyCon,
          tabIndicator, tvSkyCon, viewItemHumidity, viewItemPressure, viewItemTemperature,
          viewItemWind);
    }
    // getResourceName turns the recorded int id into its full resource name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
