/*
 * Binds a weather screen layout with a LinearLayoutCompat root: an IndicatorView, three
 * ImageViews, a RelativeLayout, two TextViews and a ViewPager. inflate builds the layout from its
 * resource and passes its root to bind. bind looks up the eight children by id in the order of the
 * checks below. Each check stores the id before searching for it, so a null result leaves exactly
 * that id for the NullPointerException thrown after the block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.zhpan.indicator.IndicatorView;

public final class WeatherHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivAddMarker;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocationMarker;

  @NonNull
  public final RelativeLayout rlAppBarLayout;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvTide;

  /**
   * Held only as a reference; bind sets no adapter on it and does not link it to indicatorView.
   */
  @NonNull
  public final ViewPager viewPager;

  public WeatherHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivAddMarker,
      @NonNull ImageView ivBack, @NonNull ImageView ivLocationMarker,
      @NonNull RelativeLayout rlAppBarLayout, @NonNull TextView tvCityName, @NonNull TextView tvTide,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivAddMarker = ivAddMarker;
    this.ivBack = ivBack;
    this.ivLocationMarker = ivLocationMarker;
    this.rlAppBarLayout = rlAppBarLayout;
    this.tvCityName = tvCityName;
    this.tvTide = tvTide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind needs; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.weather_home_layout, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_add_marker;
      ImageView ivAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarker == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location_marker;
      ImageView ivLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMarker == null) {
        break missingId;
      }

      // This RelativeLayout is a descendant found by id like the others, separate from the
      // LinearLayoutCompat root.
      id = R.id.rl_app_bar_layout;
      RelativeLayout rlAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_tide;
      TextView tvTide = ViewBindings.findChildViewById(rootView, id);
      if (tvTide == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // LinearLayoutCompat, even when all eight children exist.
      return new WeatherHomeBinding((LinearLayoutCompat) rootView, indicatorView, ivAddMarker,
          ivBack, ivLocationMarker, rlAppBarLayout, tvCityName, tvTide, viewPager);
    }
    // Example: with indicator_view, iv_add_marker and iv_back present but iv_location_marker
    // absent, the message names iv_location_marker, and the four later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
