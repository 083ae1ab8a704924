/*
 * Wraps a list item layout whose ShapeConstraintLayout root holds a SimpleDraweeView, a
 * ShapeTextView and a TextView. inflate creates the item and passes its root to bind. bind finds
 * the three children by id in order and throws a NullPointerException naming the first missing
 * one. The root is not looked up but cast once and stored in both rootView and itemLayout, so the
 * two fields always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final ShapeTextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  // The root layout, exposed a second time as a field of its own.
  @NonNull
  public final ShapeConstraintLayout itemLayout;

  public VideoListItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SimpleDraweeView ivThumb, @NonNull ShapeTextView tvDuration,
      @NonNull TextView tvTitle, @NonNull ShapeConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than the parent, which bind requires; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.video_list_item_layout, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      SimpleDraweeView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      ShapeTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ShapeConstraintLayout
      // throws ClassCastException here, after the three children were already found.
      ShapeConstraintLayout itemLayout = (ShapeConstraintLayout) rootView;
      return new VideoListItemBinding(itemLayout, ivThumb, tvDuration, tvTitle, itemLayout);
    }
    // Example: with iv_thumb present and tv_duration absent, id holds tv_duration's id, and
    // tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
