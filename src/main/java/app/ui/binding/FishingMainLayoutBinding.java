/*
 * Gathers the main layout's required views into final fields, looked up once by resource id, so
 * callers reach them without further searches. The inflate overloads create the layout and hand
 * its root to bind. bind looks up seven children in a fixed order, wraps the one under prl in its
 * own PullToRefreshListBinding, and throws on the first one absent. The root must be a
 * ConstraintLayout, or the final cast fails.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.DalbeTorListSortView;

public final class FishingMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id fl_app_bar_layout, not to an id matching this field's name, so
   * renaming either side must keep that pairing.
   */
  @NonNull
  public final LinearLayoutCompat tabBar;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMapPoi;

  /**
   * Holds a nested binding built from the view with id prl, not the raw view; that view is reached
   * through the nested binding.
   */
  @NonNull
  public final PullToRefreshListBinding prl;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  @NonNull
  public final DalbeTorListSortView sortView;

  @NonNull
  public final TextView tvCityName;

  public FishingMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat tabBar, @NonNull ImageView ivFilter, @NonNull ImageView ivMapPoi,
      @NonNull PullToRefreshListBinding prlBinding, @NonNull ShapeLinearLayout searchLayout,
      @NonNull DalbeTorListSortView sortView, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.ivFilter = ivFilter;
    this.ivMapPoi = ivMapPoi;
    this.prl = prlBinding;
    this.searchLayout = searchLayout;
    this.sortView = sortView;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishingMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishingMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand still gives it parent's layout parameters; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fishing_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishingMainLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought, so
    // the code after the block knows which one was missing; a complete set returns before reaching
    // it.
    missingId: {
      id = R.id.fl_app_bar_layout;
      LinearLayoutCompat tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_map_poi;
      ImageView ivMapPoi = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPoi == null) {
        break missingId;
      }

      id = R.id.prl;
      View prl = ViewBindings.findChildViewById(rootView, id);
      if (prl == null) {
        break missingId;
      }
      // Runs only after prl has been found, so bind here never receives null.
      PullToRefreshListBinding prlBinding = PullToRefreshListBinding.bind(prl);

      id = R.id.search_layout;
      ShapeLinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sort_view;
      DalbeTorListSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      return new FishingMainLayoutBinding((ConstraintLayout) rootView, tabBar, ivFilter, ivMapPoi,
          prlBinding, searchLayout, sortView, tvCityName);
    }
    // Example: with search_layout absent, id equals R.id.search_layout and the message ends in its
    // full name, of the form package:id/search_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
