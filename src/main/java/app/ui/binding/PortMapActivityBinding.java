/*
 * Binds the map screen layout, a FrameLayout root holding a map view, an app bar layout, close,
 * search and refresh-location containers, and their icons. inflate builds the tree and hands the
 * root to bind. bind finds eight children in a fixed order and builds the binding only when every
 * one is present; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.baidu.mapapi.map.MapView;
import com.teldalix.diaozk.R;

/**
 * 地图界面
 */
public final class PortMapActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ctlAppbar;

  @NonNull
  public final ShapeLinearLayout llClose;

  @NonNull
  public final ImageView locationImg;

  /**
   * Typed as the map library's MapView, so the implicit cast on the lookup requires that class or
   * a subclass at this id.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView refreshLocationImg;

  /**
   * rlRefresh and rlSearch share a type, so only their ids keep them apart.
   */
  @NonNull
  public final ShapeRelativeLayout rlRefresh;

  @NonNull
  public final ShapeRelativeLayout rlSearch;

  @NonNull
  public final ImageView searchImg;

  public PortMapActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ctlAppbar, @NonNull ShapeLinearLayout llClose,
      @NonNull ImageView locationImg, @NonNull MapView mapView,
      @NonNull ImageView refreshLocationImg, @NonNull ShapeRelativeLayout rlRefresh,
      @NonNull ShapeRelativeLayout rlSearch, @NonNull ImageView searchImg) {
    this.rootView = rootView;
    this.ctlAppbar = ctlAppbar;
    this.llClose = llClose;
    this.locationImg = locationImg;
    this.mapView = mapView;
    this.refreshLocationImg = refreshLocationImg;
    this.rlRefresh = rlRefresh;
    this.rlSearch = rlSearch;
    this.searchImg = searchImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortMapActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early break it names the missing view.
    int id;
    missingId: {
      id = R.id.ctl_appbar;
      ConstraintLayout ctlAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlAppbar == null) {
        break missingId;
      }

      id = R.id.ll_close;
      ShapeLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.refresh_location_img;
      ImageView refreshLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshLocationImg == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      ShapeRelativeLayout rlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.rl_search;
      ShapeRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all eight lookups. A differently typed root
      // therefore throws ClassCastException, not the missing-view message.
      return new PortMapActivityBinding((FrameLayout) rootView, ctlAppbar, llClose,
          locationImg, mapView, refreshLocationImg, rlRefresh, rlSearch, searchImg);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PortMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to derive layout params for the root. With attachToRoot false, the
    // returned view is the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.activity_port_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
