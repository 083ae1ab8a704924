/*
 * Binds the tide port list layout: a NestedScrollView root holding a ShapeFrameLayout, a
 * RelativeLayout, two RecyclerViews and two TextViews. inflate inflates the layout and passes the
 * root to bind. bind looks up the six children in a fixed order and builds the binding only when
 * all are found. The first absent child aborts the process with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.teldalix.diaozk.R;

public final class TidePortListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvCollected;

  @NonNull
  public final TextView collectTitle;

  @NonNull
  public final TextView tvExpandState;

  /**
   * findChildViewById is generic, so the declared type here decides the cast. If the view under
   * rl_near_content is not a ShapeFrameLayout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeFrameLayout nearContent;

  @NonNull
  public final RelativeLayout nearTitle;

  @NonNull
  public final RecyclerView rvPort;

  /**
   * The parameter order is nearContent, nearTitle, collectedList, portList, collectTitle,
   * expandState, which differs from the field order. The two RecyclerViews and the two TextViews
   * share types, so swapped arguments would compile unnoticed.
   */
  public TidePortListBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeFrameLayout nearContent, @NonNull RelativeLayout nearTitle,
      @NonNull RecyclerView collectedList, @NonNull RecyclerView portList,
      @NonNull TextView collectTitle, @NonNull TextView expandState) {
    this.rootView = rootView;
    this.nearContent = nearContent;
    this.nearTitle = nearTitle;
    this.rvCollected = collectedList;
    this.rvPort = portList;
    this.collectTitle = collectTitle;
    this.tvExpandState = expandState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TidePortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidePortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root instead of parent while keeping parent's layout
    // params.
    View root = inflater.inflate(R.layout.tide_port_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidePortListBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // The order is rl_near_content, rl_near_title, rv_collected, rv_port, tv_collect_title,
    // tv_expand_state. For example, if rv_port is absent, id holds R.id.rv_port at the break, and
    // the two TextView lookups never run.
    missingId: {
      id = R.id.rl_near_content;
      ShapeFrameLayout nearContent = ViewBindings.findChildViewById(rootView, id);
      if (nearContent == null) {
        break missingId;
      }

      id = R.id.rl_near_title;
      RelativeLayout nearTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearTitle == null) {
        break missingId;
      }

      id = R.id.rv_collected;
      RecyclerView collectedList = ViewBindings.findChildViewById(rootView, id);
      if (collectedList == null) {
        break missingId;
      }

      id = R.id.rv_port;
      RecyclerView portList = ViewBindings.findChildViewById(rootView, id);
      if (portList == null) {
        break missingId;
      }

      id = R.id.tv_collect_title;
      TextView collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.tv_expand_state;
      TextView expandState = ViewBindings.findChildViewById(rootView, id);
      if (expandState == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; this cast is reached only after all six lookups
      // succeed.
      return new TidePortListBinding((NestedScrollView) rootView, nearContent, nearTitle,
          collectedList, portList, collectTitle, expandState);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
