/*
 * Binds a scrolling weather detail layout whose NestedScrollView root holds eleven children: four
 * WeatherInfoCardView cards, a ConstraintLayout, a WeatherHourlyIndexView, a
 * WeatherForecastForLast15DaysView, an ImageView and three TextViews. inflate creates the layout
 * from its resource and hands the root to bind. bind looks up the eleven children by id in a fixed
 * order, recording each id before its lookup so that the first null result can be reported by
 * resource name in a NullPointerException. Only when every lookup succeeds is the root cast and
 * the binding built; the custom views are stored as found, with no data set on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherForecastForLast15DaysView;
import com.teldalix.diaozk.view.WeatherHourlyIndexView;
import com.teldalix.diaozk.view.WeatherInfoCardView;

public final class WeatherHomeChildBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The four card fields share one type, so only the ids in bind decide which card is which;
   * swapping two ids would still compile and silently exchange the cards.
   */
  @NonNull
  public final WeatherInfoCardView cardHumidityView;

  @NonNull
  public final WeatherInfoCardView cardMoonView;

  @NonNull
  public final WeatherInfoCardView cardPressureView;

  @NonNull
  public final WeatherInfoCardView cardWindView;

  @NonNull
  public final ConstraintLayout ctlWeatherInfoLayout;

  @NonNull
  public final WeatherHourlyIndexView fishingHourlyIndexView;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final TextView tvFishingScore;

  @NonNull
  public final TextView tvFishingStatus;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Its id is weather_15days_view, spelled differently from the field name; search layouts for the
   * id when changing it.
   */
  @NonNull
  public final WeatherForecastForLast15DaysView weather15DaysView;

  public WeatherHomeChildBinding(@NonNull NestedScrollView rootView,
      @NonNull WeatherInfoCardView cardHumidityView,
      @NonNull WeatherInfoCardView cardMoonView, @NonNull WeatherInfoCardView cardPressureView,
      @NonNull WeatherInfoCardView cardWindView, @NonNull ConstraintLayout ctlWeatherInfoLayout,
      @NonNull WeatherHourlyIndexView fishingHourlyIndexView, @NonNull ImageView ivSkyCon,
      @NonNull TextView tvFishingScore, @NonNull TextView tvFishingStatus,
      @NonNull TextView tvTemperature, @NonNull WeatherForecastForLast15DaysView weather15DaysView) {
    this.rootView = rootView;
    this.cardHumidityView = cardHumidityView;
    this.cardMoonView = cardMoonView;
    this.cardPressureView = cardPressureView;
    this.cardWindView = cardWindView;
    this.ctlWeatherInfoLayout = ctlWeatherInfoLayout;
    this.fishingHourlyIndexView = fishingHourlyIndexView;
    this.ivSkyCon = ivSkyCon;
    this.tvFishingScore = tvFishingScore;
    this.tvFishingStatus = tvFishingStatus;
    this.tvTemperature = tvTemperature;
    this.weather15DaysView = weather15DaysView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the scroll root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the NestedScrollView root, not the parent; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.weather_home_child_layout, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and each one replaces id, so id always names the view being
      // searched for when a null breaks out.
      id = R.id.card_humidity_view;
      WeatherInfoCardView cardHumidityView = ViewBindings.findChildViewById(rootView, id);
      if (cardHumidityView == null) {
        break missingId;
      }

      id = R.id.card_moon_view;
      WeatherInfoCardView cardMoonView = ViewBindings.findChildViewById(rootView, id);
      if (cardMoonView == null) {
        break missingId;
      }

      id = R.id.card_pressure_view;
      WeatherInfoCardView cardPressureView = ViewBindings.findChildViewById(rootView, id);
      if (cardPressureView == null) {
        break missingId;
      }

      id = R.id.card_wind_view;
      WeatherInfoCardView cardWindView = ViewBindings.findChildViewById(rootView, id);
      if (cardWindView == null) {
        break missingId;
      }

      // The ConstraintLayout is found by id among the root's descendants; it is not the root,
      // which is a NestedScrollView.
      id = R.id.ctl_weather_info_layout;
      ConstraintLayout ctlWeatherInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlWeatherInfoLayout == null) {
        break missingId;
      }

      id = R.id.fishing_hourly_index_view;
      WeatherHourlyIndexView fishingHourlyIndexView = ViewBindings.findChildViewById(rootView, id);
      if (fishingHourlyIndexView == null) {
        break missingId;
      }

      id = R.id.iv_sky_con;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.tv_fishing_score;
      TextView tvFishingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFishingScore == null) {
        break missingId;
      }

      id = R.id.tv_fishing_status;
      TextView tvFishingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFishingStatus == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The last required view; passing this check is what lets the constructor run.
      id = R.id.weather_15days_view;
      WeatherForecastForLast15DaysView weather15DaysView = ViewBindings.findChildViewById(rootView, id);
      if (weather15DaysView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a
      // NestedScrollView, after all eleven children were already found.
      return new WeatherHomeChildBinding((NestedScrollView) rootView, cardHumidityView,
          cardMoonView, cardPressureView, cardWindView, ctlWeatherInfoLayout,
          fishingHourlyIndexView, ivSkyCon, tvFishingScore, tvFishingStatus, tvTemperature,
          weather15DaysView);
    }
    // Example: if the four cards and ctl_weather_info_layout are found but
    // fishing_hourly_index_view is not, the message names fishing_hourly_index_view, and the five
    // views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
