/*
 * Binds the fishing-index weather detail layout: two MagicIndicator strips, a
 * WeatherDetailFishingIndexCardView, five WeatherItemProgressView rows, a RecyclerView and a tips
 * TextView. inflate builds the tree and passes the root to bind. bind resolves the ten children by
 * id and constructs the binding with the root cast to LinearLayoutCompat. bind only finds views:
 * it sets no adapter, indicator navigator or value on them, so all of that falls to the caller. A
 * single missing child stops the process with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherDetailFishingIndexCardView;
import com.teldalix.diaozk.view.WeatherItemProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WeatherDetailFishingIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MagicIndicator hourlyIndicator;

  @NonNull
  public final WeatherDetailFishingIndexCardView progressCardView;

  @NonNull
  public final WeatherItemProgressView progressDirection;

  @NonNull
  public final WeatherItemProgressView progressPressure;

  @NonNull
  public final WeatherItemProgressView progressSkycon;

  @NonNull
  public final WeatherItemProgressView progressSpeed;

  @NonNull
  public final WeatherItemProgressView progressTemperature;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvFishingTips;

  /**
   * The constructor assigns each view without checking it. Only bind guarantees that the fields
   * are non-null and belong to this layout.
   */
  public WeatherDetailFishingIndexBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MagicIndicator hourlyIndicator,
      @NonNull WeatherDetailFishingIndexCardView progressCardView,
      @NonNull WeatherItemProgressView progressDirection,
      @NonNull WeatherItemProgressView progressPressure,
      @NonNull WeatherItemProgressView progressSkycon,
      @NonNull WeatherItemProgressView progressSpeed,
      @NonNull WeatherItemProgressView progressTemperature, @NonNull RecyclerView rv,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView tvFishingTips) {
    this.rootView = rootView;
    this.hourlyIndicator = hourlyIndicator;
    this.progressCardView = progressCardView;
    this.progressDirection = progressDirection;
    this.progressPressure = progressPressure;
    this.progressSkycon = progressSkycon;
    this.progressSpeed = progressSpeed;
    this.progressTemperature = progressTemperature;
    this.rv = rv;
    this.tabIndicator = tabIndicator;
    this.tvFishingTips = tvFishingTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailFishingIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to resolve its layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailFishingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root but leaves
    // attaching to the following step. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.weather_detail_fishing_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailFishingIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first miss. If both progress_speed and rv are
      // missing, only progress_speed is reported.
      id = R.id.hourly_indicator;
      MagicIndicator hourlyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIndicator == null) {
        break missingId;
      }

      id = R.id.progress_card_view;
      WeatherDetailFishingIndexCardView progressCardView =
          ViewBindings.findChildViewById(rootView, id);
      if (progressCardView == null) {
        break missingId;
      }

      id = R.id.progress_direction;
      WeatherItemProgressView progressDirection = ViewBindings.findChildViewById(rootView, id);
      if (progressDirection == null) {
        break missingId;
      }

      id = R.id.progress_pressure;
      WeatherItemProgressView progressPressure = ViewBindings.findChildViewById(rootView, id);
      if (progressPressure == null) {
        break missingId;
      }

      id = R.id.progress_skycon;
      WeatherItemProgressView progressSkycon = ViewBindings.findChildViewById(rootView, id);
      if (progressSkycon == null) {
        break missingId;
      }

      id = R.id.progress_speed;
      WeatherItemProgressView progressSpeed = ViewBindings.findChildViewById(rootView, id);
      if (progressSpeed == null) {
        break missingId;
      }

      id = R.id.progress_temperature;
      WeatherItemProgressView progressTemperature = ViewBindings.findChildViewById(rootView, id);
      if (progressTemperature == null) {
        break missingId;
      }

      // The RecyclerView is found like any other child. bind sets neither an adapter nor a layout
      // manager on it.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_fishing_tips;
      TextView tvFishingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFishingTips == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      return new WeatherDetailFishingIndexBinding((LinearLayoutCompat) rootView, hourlyIndicator,
          progressCardView, progressDirection, progressPressure, progressSkycon, progressSpeed,
          progressTemperature, rv, tabIndicator, tvFishingTips);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
