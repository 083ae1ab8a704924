/*
 * Gives typed, final references to the eight children of the weather address item layout, whose
 * root is a SwipeMenuLayout. Both inflate overloads lead to bind, which resolves the children by
 * id in a fixed order and either builds the binding or throws naming the first id not found.
 * Fields are final and set only in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.teldalix.diaozk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherAddressItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout root;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView locationMarker;

  @NonNull
  public final ImageView selectedMarker;

  @NonNull
  public final ImageView skyIcon;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView temperature;

  /**
   * Arguments are stored as given; cityName goes into tvCityName, and nothing checks that the
   * views belong together.
   */
  public WeatherAddressItemBinding(@NonNull SwipeMenuLayout root, @NonNull RelativeLayout item,
      @NonNull ImageView bg, @NonNull ImageView delete, @NonNull ImageView locationMarker,
      @NonNull ImageView selectedMarker, @NonNull ImageView skyIcon, @NonNull TextView cityName,
      @NonNull TextView temperature) {
    this.root = root;
    this.item = item;
    this.bg = bg;
    this.delete = delete;
    this.locationMarker = locationMarker;
    this.selectedMarker = selectedMarker;
    this.skyIcon = skyIcon;
    this.tvCityName = cityName;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeatherAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent with attach off so it gets that parent's layout
   * parameters, and is then added by addView only when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static WeatherAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_address_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAddressItemBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with its id still set; for instance,
      // with item_layout present and iv_bg missing, the second check breaks and the error names
      // iv_bg.
      id = R.id.item_layout;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_location_city_marker;
      ImageView locationMarker = ViewBindings.findChildViewById(rootView, id);
      if (locationMarker == null) {
        break missingId;
      }

      id = R.id.iv_selected_city_marker;
      ImageView selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      // The id here is iv_sky_con while the field is skyIcon, so a layout rename must target that
      // id.
      id = R.id.iv_sky_con;
      ImageView skyIcon = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // The SwipeMenuLayout cast runs only after all eight lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new WeatherAddressItemBinding((SwipeMenuLayout) rootView, item, bg, delete,
          locationMarker, selectedMarker, skyIcon, cityName, temperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
