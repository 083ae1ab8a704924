/*
 * Gives typed, non-null references to the weather_forecast_for_last15_days_item layout: a
 * LinearLayoutCompat root, an ImageView and two TextViews. inflate creates the layout and passes
 * it to bind. bind looks up iv_sky_con, tv_temperature and tv_week in that order and builds the
 * object only when all are found.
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

public final class WeatherForecastItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView ivSkyCon;

  /**
   * When built by bind, layout is the root view itself rather than a child, so root and layout
   * refer to the same object.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeek;

  public WeatherForecastItemBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView ivSkyCon,
      @NonNull LinearLayoutCompat layout, @NonNull TextView tvTemperature,
      @NonNull TextView tvWeek) {
    this.root = root;
    this.ivSkyCon = ivSkyCon;
    this.layout = layout;
    this.tvTemperature = tvTemperature;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static WeatherForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach lets parent supply layout params only. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_forecast_for_last15_days_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_sky_con;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      // No lookup is needed because layout is the root. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat, and it does so before tv_temperature is checked.
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new WeatherForecastItemBinding((LinearLayoutCompat) rootView, ivSkyCon, layout,
          tvTemperature, tvWeek);
    }
    // id still holds the failed lookup, so a missing tv_week, for example, is reported only after
    // iv_sky_con and tv_temperature were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
