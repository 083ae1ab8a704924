/*
 * Binds the fishing spot add layout, a map view plus search, address, location, confirm and select
 * views under a ConstraintLayout root. Both inflate overloads inflate that layout and hand the
 * root to bind. bind resolves all fifteen child views by ID and passes them to the constructor in
 * one call. The class only holds references in final fields and adds no listeners, so every view
 * it exposes stays part of the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.baidu.mapapi.map.MapView;
import com.teldalix.diaozk.R;

public final class FishingSpotAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This guideline is held as a field like any other child, so bind fails if the layout drops it,
   * even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final View hView;

  @NonNull
  public final ImageView ivReturnToCurrentLocation;

  @NonNull
  public final ShapeLinearLayout llClose;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView locationDes;

  @NonNull
  public final ImageView locationImg;

  /**
   * This is only a reference to the map view inside the tree, and this class makes no map or
   * lifecycle calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ShapeRelativeLayout rlAddressLayout;

  @NonNull
  public final ShapeRelativeLayout rlSearch;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Holds the view found under tv_location, because the constructor maps its tvLocation parameter
   * to this differently named field.
   */
  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final ShapeTextView tvSelect;

  /**
   * Takes the root and fifteen children in the same order bind resolves them. Callers outside bind
   * must supply views from one tree themselves, since nothing here checks that they belong
   * together.
   */
  public FishingSpotAddBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerLine,
      @NonNull View hView, @NonNull ImageView ivReturnToCurrentLocation,
      @NonNull ShapeLinearLayout llClose, @NonNull LinearLayout llTop,
      @NonNull TextView locationDes, @NonNull ImageView locationImg, @NonNull MapView mapView,
      @NonNull ShapeRelativeLayout rlAddressLayout, @NonNull ShapeRelativeLayout rlSearch,
      @NonNull ImageView searchImg, @NonNull ShapeTextView tvConfirm, @NonNull TextView tvLocation,
      @NonNull TextView tvModify, @NonNull ShapeTextView tvSelect) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.hView = hView;
    this.ivReturnToCurrentLocation = ivReturnToCurrentLocation;
    this.llClose = llClose;
    this.llTop = llTop;
    this.locationDes = locationDes;
    this.locationImg = locationImg;
    this.mapView = mapView;
    this.rlAddressLayout = rlAddressLayout;
    this.rlSearch = rlSearch;
    this.searchImg = searchImg;
    this.tvConfirm = tvConfirm;
    this.locationText = tvLocation;
    this.tvModify = tvModify;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishingSpotAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, so the returned
    // root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishingSpotAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attaching happens below.
    // That makes a non-null parent required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fishing_spot_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishingSpotAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in ID order from center_line to tv_select, and the first null stops the block.
      // If ll_close and tv_select were both absent, only ll_close would be named in the exception.
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.hView;
      View hView = ViewBindings.findChildViewById(rootView, id);
      if (hView == null) {
        break missingId;
      }

      id = R.id.iv_return_to_current_location;
      ImageView ivReturnToCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnToCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ll_close;
      ShapeLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.location_des;
      TextView locationDes = ViewBindings.findChildViewById(rootView, id);
      if (locationDes == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The generic lookup is cast at this assignment, so a view of another class under map_view
      // fails with ClassCastException rather than the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_address_layout;
      ShapeRelativeLayout rlAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressLayout == null) {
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

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_select;
      ShapeTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, and the root must be a ConstraintLayout
      // or the cast throws.
      return new FishingSpotAddBinding((ConstraintLayout) rootView, centerLine, hView,
          ivReturnToCurrentLocation, llClose, llTop, locationDes, locationImg, mapView,
          rlAddressLayout, rlSearch, searchImg, tvConfirm, tvLocation, tvModify, tvSelect);
    }
    // getResourceName turns the last recorded ID into its package:type/entry name, for example one
    // ending in id/tv_modify when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
