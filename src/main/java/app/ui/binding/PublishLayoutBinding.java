/*
 * Binds the publish layout, whose root is a RelativeLayout, exposing title and content inputs, an
 * image list, a topic view, location views, a draft icon and a publish view. Both inflate
 * overloads route through bind. bind resolves the ten children in ID order before building the
 * instance and throws NullPointerException for the first ID it cannot find. Fields are final, so a
 * binding never changes which views it points to after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.PublishTopicView;

public final class PublishLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBottomLayout;

  /**
   * This shares the et_content ID with the comment popup layout, but lookups are scoped to the
   * given root, so the two never resolve to each other's view.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivDraft;

  @NonNull
  public final ImageView ivLocMarker;

  @NonNull
  public final ShapeLinearLayout llSelectAddress;

  /**
   * Only the RecyclerView itself is bound and no adapter or layout manager is set here, so callers
   * must attach those before it shows items.
   */
  @NonNull
  public final RecyclerView rvImg;

  /**
   * Resolved by the same generic lookup, so the assignment to PublishTopicView throws
   * ClassCastException if a view of another class carries topic_view.
   */
  @NonNull
  public final PublishTopicView topicView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ShapeTextView tvPublish;

  /**
   * Takes the root and ten children positionally in bind's order. Swapping two same-typed
   * arguments such as etContent and etTitle would compile but wire the wrong views.
   */
  public PublishLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlBottomLayout, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull ImageView ivDraft, @NonNull ImageView ivLocMarker,
      @NonNull ShapeLinearLayout llSelectAddress, @NonNull RecyclerView rvImg,
      @NonNull PublishTopicView topicView, @NonNull TextView tvLocation,
      @NonNull ShapeTextView tvPublish) {
    this.rootView = rootView;
    this.ctlBottomLayout = ctlBottomLayout;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivDraft = ivDraft;
    this.ivLocMarker = ivLocMarker;
    this.llSelectAddress = llSelectAddress;
    this.rvImg = rvImg;
    this.topicView = topicView;
    this.tvLocation = tvLocation;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent feeds layout parameters only. When attachToParent is true parent must be
    // non-null, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.publish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order runs from ctl_bottom_layout to tv_publish, which decides which ID the
      // exception names when several are absent.
      id = R.id.ctl_bottom_layout;
      ConstraintLayout ctlBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottomLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_draft;
      ImageView ivDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivDraft == null) {
        break missingId;
      }

      id = R.id.iv_loc_marker;
      ImageView ivLocMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivLocMarker == null) {
        break missingId;
      }

      id = R.id.ll_select_address;
      ShapeLinearLayout llSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAddress == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.topic_view;
      PublishTopicView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      ShapeTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The RelativeLayout cast matches getRoot's return type, and a different root class would
      // throw ClassCastException here instead of the missing-view error.
      return new PublishLayoutBinding((RelativeLayout) rootView, ctlBottomLayout, etContent,
          etTitle, ivDraft, ivLocMarker, llSelectAddress, rvImg, topicView, tvLocation, tvPublish);
    }
    // id still holds the ID whose lookup returned null, since the labeled break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
