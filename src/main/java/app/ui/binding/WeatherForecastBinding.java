/*
 * Binds the weather forecast layout, a RelativeLayout root with one RecyclerView for the forecast
 * items. inflate creates the tree and hands its root to bind, which throws naming rv_15days if the
 * list is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

/**
 * 15 天天气预报布局
 */
public final class WeatherForecastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the only child bound; any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final RecyclerView rv15days;

  public WeatherForecastBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rv15days) {
    this.rootView = rootView;
    this.rv15days = rv15days;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root, so the RecyclerView must be a descendant, not the root
      // itself.
      id = R.id.rv_15days;
      RecyclerView rv15days = ViewBindings.findChildViewById(rootView, id);
      if (rv15days == null) {
        break missingId;
      }

      return new WeatherForecastBinding((RelativeLayout) rootView, rv15days);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.weather_forecast_for_last15_days_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
