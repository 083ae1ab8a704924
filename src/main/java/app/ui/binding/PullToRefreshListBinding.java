/*
 * Binds the pull-to-refresh list layout, whose SmartRefreshLayout root wraps a RecyclerView.
 * inflate inflates the layout and passes the root to bind. bind reuses the root as the refresh
 * field and looks up only the list by id. VideoSearchListBinding.bind also calls this bind on its
 * prl child, so a failure here can surface through that binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PullToRefreshListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  public PullToRefreshListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvList = list;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent, and parent still shapes the
    // layout params.
    View root = inflater.inflate(R.layout.pull_to_refresh_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshListBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is the refresh layout itself. A root of another type throws ClassCastException
      // here, before the list lookup, and that exception does not go through the missing-view
      // path.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new PullToRefreshListBinding((SmartRefreshLayout) rootView, refresh, list);
    }
    // Only rv_list is looked up, so the message always names that id when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
