/*
 * Binds a video comment row: a DzkVideoActionView, a SimpleDraweeView avatar and four TextViews
 * for the comment, reply, time-and-city and user name. inflate builds the row and passes the root
 * to bind. bind resolves the six children by id and returns a binding only when every one is
 * present, with the root cast to ConstraintLayout. Any missing child makes bind throw with that
 * child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.video.detail.DzkVideoActionView;

public final class VideoCommentItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DzkVideoActionView actionLike;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView timeCity;

  @NonNull
  public final TextView userName;

  public VideoCommentItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DzkVideoActionView actionLike, @NonNull SimpleDraweeView avatar,
      @NonNull TextView comment, @NonNull TextView reply, @NonNull TextView timeCity,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.avatar = avatar;
    this.comment = comment;
    this.reply = reply;
    this.timeCity = timeCity;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from its XML attributes without
    // attaching it, which suits list items whose container adds them later. When attachToParent is
    // true, addView is called and parent must be non-null.
    View root = inflater.inflate(R.layout.video_comment_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure in this order: action_like, iv_avatar, tv_comment,
      // tv_reply, tv_time_city, tv_user_name. For example, a layout lacking both tv_reply and
      // tv_user_name yields an error naming tv_reply.
      id = R.id.action_like;
      DzkVideoActionView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.tv_time_city;
      TextView timeCity = ViewBindings.findChildViewById(rootView, id);
      if (timeCity == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new VideoCommentItem2Binding((ConstraintLayout) rootView, actionLike, avatar, comment,
          reply, timeCity, userName);
    }
    // The message names the one id that stopped the lookups, not every id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
