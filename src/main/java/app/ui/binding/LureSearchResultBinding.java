/*
 * Binds the search result screen, a LinearLayoutCompat holding a back button, an app bar with a
 * search field, a divider, a search button and an included pull-to-refresh list. bind looks up
 * each child by id in order and fails on the first missing one. The included list is itself
 * wrapped by PullToRefreshListBinding.bind, so its own binding is created during that step. Every
 * part is exposed through public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

public final class LureSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * 返回
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The included list layout is stored as its own binding rather than as a plain view, so its
   * children are reached through this field.
   */
  @NonNull
  public final PullToRefreshListBinding prl;

  @NonNull
  public final ShapeRelativeLayout rlAppBarLayout;

  /**
   * 搜索内容
   */
  @NonNull
  public final ClearEditText searchFilterEdit;

  @NonNull
  public final View tabDivider;

  /**
   * 搜索按钮
   */
  @NonNull
  public final TextView tvSearch;

  public LureSearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivBack, @NonNull PullToRefreshListBinding prl,
      @NonNull ShapeRelativeLayout rlAppBarLayout, @NonNull ClearEditText searchFilterEdit,
      @NonNull View tabDivider, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.prl = prl;
    this.rlAppBarLayout = rlAppBarLayout;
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
  public static LureSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LureSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attaching, when
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.lure_fishing_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LureSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.prl;
      View prl = ViewBindings.findChildViewById(rootView, id);
      if (prl == null) {
        break missingId;
      }
      // If the nested bind throws, control leaves this method there, and the views after prl are
      // never looked up.
      PullToRefreshListBinding binding_prl = PullToRefreshListBinding.bind(prl);

      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout rlAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppBarLayout == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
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

      // Passes binding_prl, not the raw prl view, into the constructor. The cast requires the root
      // to be a LinearLayoutCompat.
      return new LureSearchResultBinding((LinearLayoutCompat) rootView, ivBack, binding_prl,
          rlAppBarLayout, searchFilterEdit, tabDivider, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
