/*
 * Binds weather_hourly_index_layout, a ConstraintLayout root with a WeatherHourlyChatView, a
 * ViewFlipper, two TextViews and a plain View at view_click_area. inflate builds the tree and
 * calls bind, which looks up the five children in order and builds the binding only when all are
 * found. Otherwise bind throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherHourlyChatView;

public final class WeatherHourlyIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeatherHourlyChatView chartHourlyView;

  @NonNull
  public final ViewFlipper llAlertFlipper;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Typed as plain View, so bind accepts any view class under view_click_area; only its presence
   * is required.
   */
  @NonNull
  public final View viewClickArea;

  public WeatherHourlyIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherHourlyChatView chartHourlyView, @NonNull ViewFlipper llAlertFlipper,
      @NonNull TextView tvIndexTitle, @NonNull TextView tvUpdateTime,
      @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.chartHourlyView = chartHourlyView;
    this.llAlertFlipper = llAlertFlipper;
    this.tvIndexTitle = tvIndexTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.viewClickArea = viewClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourlyIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always gets attachToParent false. When attachToParent is true, the root is added to
   * parent by addView, so parent must not be null.
   */
  @NonNull
  public static WeatherHourlyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_hourly_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's generic result is assigned to a typed local. A view of the wrong class under an
   * id, such as a non-ViewFlipper at ll_alert_flipper, therefore throws ClassCastException instead
   * of the missing-id error.
   */
  @NonNull
  public static WeatherHourlyIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.chart_hourly_view;
      WeatherHourlyChatView chartHourlyView = ViewBindings.findChildViewById(rootView, id);
      if (chartHourlyView == null) {
        break missingId;
      }

      id = R.id.ll_alert_flipper;
      ViewFlipper llAlertFlipper = ViewBindings.findChildViewById(rootView, id);
      if (llAlertFlipper == null) {
        break missingId;
      }

      id = R.id.tv_index_title;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.view_click_area;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) {
        break missingId;
      }

      return new WeatherHourlyIndexBinding((ConstraintLayout) rootView, chartHourlyView,
          llAlertFlipper, tvIndexTitle, tvUpdateTime, viewClickArea);
    }
    // Reached only by a break, when id still holds the failed lookup. For example, it holds
    // R.id.tv_update_time when the first three lookups succeed and that one returns null, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
