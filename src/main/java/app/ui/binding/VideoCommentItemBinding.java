/*
 * Holds typed references to a video comment item: a ConstraintLayout root, a DzkVideoActionView,
 * an avatar SimpleDraweeView and four TextViews. inflate builds the item and passes the root to
 * bind; bind can also take a root built elsewhere, such as by a list adapter. Each of the six ids
 * is looked up in turn, and the first missing one ends binding with an exception naming it.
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

public final class VideoCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id like the plain views, so the view at action_like must be a DzkVideoActionView or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DzkVideoActionView actionLike;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTimeCity;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the seven references as given; bind is the path that checks each view exists before
   * calling this.
   */
  public VideoCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DzkVideoActionView actionLike, @NonNull SimpleDraweeView ivAvatar,
      @NonNull TextView tvComment, @NonNull TextView tvReply, @NonNull TextView tvTimeCity,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.ivAvatar = ivAvatar;
    this.tvComment = tvComment;
    this.tvReply = tvReply;
    this.tvTimeCity = tvTimeCity;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so a given parent only supplies layout params;
    // attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_comment_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run action_like, iv_avatar, tv_comment, tv_reply, tv_time_city, tv_user_name; if
    // tv_reply and tv_user_name are both missing, id stops at tv_reply and that is the name in the
    // error.
    missingId: {
      id = R.id.action_like;
      // findChildViewById returns null when nothing beneath rootView has the id, which is what
      // routes control to the throw below.
      DzkVideoActionView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time_city;
      TextView tvTimeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCity == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new VideoCommentItemBinding((ConstraintLayout) rootView, actionLike, ivAvatar,
          tvComment, tvReply, tvTimeCity, tvUserName);
    }
    // getResourceName expands the id to its full package:type/entry name, so a missing tv_reply is
    // reported by a name ending in id/tv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
