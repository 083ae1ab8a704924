/*
 * Holds typed references to the search history layout's views, each looked up by resource id and
 * checked once. The inflate overloads create the view tree and delegate to bind. bind fetches
 * eight children in field order and builds the binding, or throws a NullPointerException naming
 * the first missing id. The root must be a LinearLayoutCompat for the final cast to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

public final class LureFishingSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRelativeLayout rlAppBarLayout;

  @NonNull
  public final RelativeLayout rlHistoryClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ClearEditText searchFilterEdit;

  /**
   * Typed as plain View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final TextView tvSearch;

  public LureFishingSearchHistoryLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ShapeRelativeLayout rlAppBarLayout, @NonNull RelativeLayout rlHistoryClear,
      @NonNull RecyclerView rvList, @NonNull ClearEditText searchFilterEdit,
      @NonNull View tabDivider, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rlAppBarLayout = rlAppBarLayout;
    this.rlHistoryClear = rlHistoryClear;
    this.rvList = rvList;
    this.searchFilterEdit = searchFilterEdit;
    this.tabDivider = tabDivider;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LureFishingSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LureFishingSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only lends its layout parameters here.
    View root = inflater.inflate(R.layout.lure_fishing_search_history_layout, parent, false);
    // Adding after inflation matches attaching during it, but a null parent with attachToParent
    // true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LureFishingSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id holding the view just sought and jumps past the return to the
    // error below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout rlAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_history_clear;
      RelativeLayout rlHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
      // The generic lookup takes its type from this variable, so a view of another class under
      // search_filter_edit fails here with a ClassCastException rather than the missing-view
      // message.
      ClearEditText searchFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterEdit == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the arguments follow the constructor's order,
      // which any new field must keep.
      return new LureFishingSearchHistoryLayoutBinding((LinearLayoutCompat) rootView, ivBack,
          ivClear, rlAppBarLayout, rlHistoryClear, rvList, searchFilterEdit, tabDivider, tvSearch);
    }
    // Example: with iv_back and iv_clear found but rl_app_bar_layout absent, id is
    // R.id.rl_app_bar_layout and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
