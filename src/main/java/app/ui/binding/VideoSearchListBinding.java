/*
 * Binds the video search list layout: a LinearLayoutCompat root with a back ImageView, a
 * ShapeRelativeLayout bar, a ClearEditText, a search TextView and a child with id prl. bind looks
 * up each child in order. It delegates the prl child to PullToRefreshListBinding.bind and stores
 * the nested binding instead of the raw view. The binding is built only after every lookup and the
 * nested bind succeed.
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

public final class VideoSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeRelativeLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds a nested binding rather than a view; its refresh layout and list are reached through it,
   * and its root is the prl child.
   */
  @NonNull
  public final PullToRefreshListBinding prl;

  @NonNull
  public final ClearEditText searchFilterEdit;

  @NonNull
  public final TextView tvSearch;

  /**
   * The parameters run ivBack, pullToRefresh, appBarLayout, searchFilterEdit, tvSearch, which
   * follows the lookup order in bind rather than the field order.
   */
  public VideoSearchListBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
      @NonNull PullToRefreshListBinding pullToRefresh, @NonNull ShapeRelativeLayout appBarLayout,
      @NonNull ClearEditText searchFilterEdit, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.prl = pullToRefresh;
    this.searchFilterEdit = searchFilterEdit;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, and parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.video_search_list_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchListBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.prl;
      // This is found as a plain View because the nested bind does its own cast to
      // SmartRefreshLayout.
      View prl = ViewBindings.findChildViewById(rootView, id);
      if (prl == null) {
        break missingId;
      }
      // The nested bind throws its own exception if prl lacks rv_list, naming rv_list. It also
      // throws ClassCastException if prl is not a SmartRefreshLayout. Either way, the lookups that
      // follow here never run.
      PullToRefreshListBinding pullToRefresh = PullToRefreshListBinding.bind(prl);

      // The lookups continue after the nested bind: rl_app_bar_layout, then search_filter_edit,
      // then tv_search. The first one missing is the one reported.
      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
      ClearEditText searchFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterEdit == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new VideoSearchListBinding((LinearLayoutCompat) rootView, ivBack, pullToRefresh,
          appBarLayout, searchFilterEdit, tvSearch);
    }
    // Only lookups made directly in this method reach this line; failures inside the nested bind
    // throw from there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
