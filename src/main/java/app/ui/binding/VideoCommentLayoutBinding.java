/*
 * Holds typed references to the video comment layout under a FrameLayout root. It has a close
 * image, a comment input row, a RecyclerView with id rv, a StateLayout and a comment total text.
 * Both inflate overloads build the tree and hand it to bind. bind finds the five views by id in
 * order and constructs the object only if all are present; otherwise it throws with the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.drake.statelayout.StateLayout;
import com.teldalix.diaozk.R;

public final class VideoCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llInputCommentLayout;

  /**
   * The view with id rv. This name is short enough to clash with other layouts, so check which
   * layout a given rv id belongs to.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCommentTotal;

  /**
   * Every parameter has a different type, so a misordered call fails to compile rather than
   * misbinding views.
   */
  public VideoCommentLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull ShapeLinearLayout llInputCommentLayout, @NonNull RecyclerView rv,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCommentTotal) {
    this.root = root;
    this.ivClose = ivClose;
    this.llInputCommentLayout = llInputCommentLayout;
    this.rv = rv;
    this.stateLayout = stateLayout;
    this.tvCommentTotal = tvCommentTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root that bind casts. The parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.video_comment_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order is close, input row, rv, state layout, total. For example, if state_layout is the
    // only missing view, three lookups succeed and the message names state_layout.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_input_comment_layout;
      // The result is typed as ShapeLinearLayout. A different view type under this id throws
      // ClassCastException rather than reporting a missing view.
      ShapeLinearLayout llInputCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputCommentLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_total;
      TextView tvCommentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTotal == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new VideoCommentLayoutBinding((FrameLayout) rootView, ivClose, llInputCommentLayout,
          rv, stateLayout, tvCommentTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
