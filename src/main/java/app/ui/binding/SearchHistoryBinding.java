/*
 * Gives typed, final references to the nine children of the search history layout, including a
 * ClearEditText, a MagicIndicator, a RecyclerView and a plain View for the tab divider. Both
 * inflate overloads end in bind, which looks the children up by id in a fixed order and either
 * builds the binding or throws naming the first missing id. Fields are final and set only in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRelativeLayout appBar;

  @NonNull
  public final RelativeLayout historyClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ClearEditText searchFilter;

  /**
   * Typed as plain View, so any view type carrying the id tab_divider satisfies the lookup.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameter names differ from field names: back, clear, list and search land in ivBack, ivClear,
   * rvList and tvSearch.
   */
  public SearchHistoryBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ShapeRelativeLayout appBar,
      @NonNull RelativeLayout historyClear, @NonNull RecyclerView list,
      @NonNull ClearEditText searchFilter, @NonNull View tabDivider,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView search) {
    this.root = root;
    this.ivBack = back;
    this.ivClear = clear;
    this.appBar = appBar;
    this.historyClear = historyClear;
    this.rvList = list;
    this.searchFilter = searchFilter;
    this.tabDivider = tabDivider;
    this.tabIndicator = tabIndicator;
    this.tvSearch = search;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach off so the parent only shapes its layout parameters;
   * attaching happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // Nine lookups run in this order and stop at the first null; for example, with
      // rl_history_clear and rv_list both missing, the fourth check breaks and the error names
      // rl_history_clear.
      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rl_history_clear;
      RelativeLayout historyClear = ViewBindings.findChildViewById(rootView, id);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The id here is search_filter_edit, which does not follow the field name.
      id = R.id.search_filter_edit;
      ClearEditText searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs only after all nine children are found, so a root of the
      // wrong type fails here with a ClassCastException.
      return new SearchHistoryBinding((LinearLayoutCompat) rootView, back, clear, appBar,
          historyClear, list, searchFilter, tabDivider, tabIndicator, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
