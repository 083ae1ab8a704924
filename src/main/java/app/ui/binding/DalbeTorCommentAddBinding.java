/*
 * Holds typed references to the views of the comment add layout, whose root is a NestedScrollView:
 * a text field, a thumbnail, an image picker row, a rating bar, an image list and four text
 * labels. The inflate overloads create the layout and hand its root to bind. bind finds all nine
 * children by id in a fixed order and constructs the binding only when every one is present.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

import per.wsj.library.AndRatingBar;

public final class DalbeTorCommentAddBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final ShapeLinearLayout llSelectImage;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvPondAddress;

  @NonNull
  public final TextView tvPondName;

  @NonNull
  public final TextView tvRatingName;

  @NonNull
  public final TextView tvRatingScore;

  /**
   * Stores the given views as they are and performs no checks, so non-null arguments depend on the
   * caller; bind is the path that verifies them.
   */
  public DalbeTorCommentAddBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etContent, @NonNull SimpleDraweeView ivThumb,
      @NonNull ShapeLinearLayout llSelectImage, @NonNull AndRatingBar ratingBar,
      @NonNull RecyclerView rvImg, @NonNull TextView tvPondAddress,
      @NonNull TextView tvPondName, @NonNull TextView tvRatingName,
      @NonNull TextView tvRatingScore) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivThumb = ivThumb;
    this.llSelectImage = llSelectImage;
    this.ratingBar = ratingBar;
    this.rvImg = rvImg;
    this.tvPondAddress = tvPondAddress;
    this.tvPondName = tvPondName;
    this.tvRatingName = tvRatingName;
    this.tvRatingScore = tvRatingScore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorCommentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false gives the root layout params generated by that
    // parent without attaching it. The attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fishing_pond_comment_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalbeTorCommentAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block is exited by the first failed lookup, leaving id set to that view's id,
    // and later lookups are not attempted. For example, if rating_bar is absent, et_content,
    // iv_thumb and ll_select_image succeed, the block breaks with id equal to R.id.rating_bar, and
    // the exception names that resource.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      SimpleDraweeView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_select_image;
      ShapeLinearLayout llSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (llSelectImage == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_pond_address;
      TextView tvPondAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPondAddress == null) {
        break missingId;
      }

      id = R.id.tv_pond_name;
      TextView tvPondName = ViewBindings.findChildViewById(rootView, id);
      if (tvPondName == null) {
        break missingId;
      }

      id = R.id.tv_rating_name;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new DalbeTorCommentAddBinding((NestedScrollView) rootView, etContent, ivThumb,
          llSelectImage, ratingBar, rvImg, tvPondAddress, tvPondName, tvRatingName, tvRatingScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
