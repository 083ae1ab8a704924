/*
 * Collects the hourly weather card's eleven required children into one object so callers reach
 * them by field. Either inflate overload creates the layout, adds it to a parent only on request,
 * and calls bind. bind looks the children up in order of id name, stopping at the first one absent
 * with a NullPointerException that names it. The root must be a ShapeConstraintLayout, and every
 * field is set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherDetailHourlyChartView;

public final class WeatherDetailHourlyCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Typed as the app's own chart view, so a view of another class under chart_view fails at lookup
   * with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final WeatherDetailHourlyChartView chartView;

  @NonNull
  public final ImageView ivIndicatorLine;

  @NonNull
  public final LinearLayout llTypeLayout;

  @NonNull
  public final RelativeLayout rlLeftIndicator;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final ShapeTextView tvTypeHumidity;

  @NonNull
  public final ShapeTextView tvTypePressure;

  @NonNull
  public final ShapeTextView tvTypeTemperature;

  public WeatherDetailHourlyCardLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull WeatherDetailHourlyChartView chartView, @NonNull ImageView ivIndicatorLine,
      @NonNull LinearLayout llTypeLayout, @NonNull RelativeLayout rlLeftIndicator,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvCardTitle,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMinValue,
      @NonNull ShapeTextView tvTypeHumidity, @NonNull ShapeTextView tvTypePressure,
      @NonNull ShapeTextView tvTypeTemperature) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.ivIndicatorLine = ivIndicatorLine;
    this.llTypeLayout = llTypeLayout;
    this.rlLeftIndicator = rlLeftIndicator;
    this.scrollView = scrollView;
    this.tvCardTitle = tvCardTitle;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
    this.tvTypeHumidity = tvTypeHumidity;
    this.tvTypePressure = tvTypePressure;
    this.tvTypeTemperature = tvTypeTemperature;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailHourlyCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailHourlyCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only lends layout parameters, and it must be non-null when
    // attachToParent is true because addView follows.
    View root = inflater.inflate(R.layout.weather_detail_hourly_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailHourlyCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the one view that was not found.
    missingId: {
      id = R.id.chart_view;
      WeatherDetailHourlyChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_indicator_line;
      ImageView ivIndicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorLine == null) {
        break missingId;
      }

      id = R.id.ll_type_layout;
      LinearLayout llTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTypeLayout == null) {
        break missingId;
      }

      id = R.id.rl_left_indicator;
      RelativeLayout rlLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftIndicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tv_type_humidity;
      ShapeTextView tvTypeHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHumidity == null) {
        break missingId;
      }

      id = R.id.tv_type_pressure;
      ShapeTextView tvTypePressure = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePressure == null) {
        break missingId;
      }

      id = R.id.tv_type_temperature;
      ShapeTextView tvTypeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTemperature == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; argument order must match the constructor's
      // parameters, since several share the types TextView and ShapeTextView and a swap would
      // still compile.
      return new WeatherDetailHourlyCardLayoutBinding((ShapeConstraintLayout) rootView, chartView,
          ivIndicatorLine, llTypeLayout, rlLeftIndicator, scrollView, tvCardTitle, tvMaxValue,
          tvMinValue, tvTypeHumidity, tvTypePressure, tvTypeTemperature);
    }
    // Example: with chart_view through tv_card_title found but tv_max_value absent, id is
    // R.id.tv_max_value and the message names it, so later missing views go unreported until this
    // one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
