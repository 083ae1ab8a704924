/*
 * Binds the fishing spot banner item layout to typed fields: a ConstraintLayout root holding a
 * thumbnail SimpleDraweeView and four TextViews. inflate inflates the layout and passes its root
 * to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. Only when all five are found does bind call the
 * constructor, which stores them beside the root.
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

public final class FishingSpotBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in the order thumb, desc, distance, name, title, which matches bind's lookup
   * order rather than the field order. The four TextViews share one type, so swapped arguments
   * still compile but would put text into the wrong view.
   */
  public FishingSpotBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView thumb, @NonNull TextView desc, @NonNull TextView distance,
      @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.desc = desc;
    this.distance = distance;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishingSpotBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishingSpotBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fishing_spot_list_banner_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishingSpotBannerItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Lookups run thumb, desc, distance, name, title. For example, if iv_thumb is found but
    // tv_desc is not, id still holds R.id.tv_desc at the break, so the exception names tv_desc and
    // the later ids are never checked.
    missingId: {
      id = R.id.iv_thumb;
      SimpleDraweeView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new FishingSpotBannerItemBinding((ConstraintLayout) rootView, thumb, desc, distance,
          name, title);
    }
    // getResourceName converts the id of the failed lookup into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
