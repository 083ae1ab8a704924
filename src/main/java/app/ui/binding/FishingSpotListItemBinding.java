/*
 * Inflates a fishing spot list item and holds typed references to its root and eleven required
 * children: an image marker, a thumbnail, an address container, seven text views and a
 * ShapeTextView. Both inflate overloads hand the new tree to bind. bind fetches every child by id
 * in a fixed order and throws on the first one absent. The fields are final and set once, so a
 * binding stays tied to the view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class FishingSpotListItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind supplies the single cast root for both.
   */
  @NonNull
  public final ShapeConstraintLayout rootAlias;

  @NonNull
  public final ImageView ivFreeMarker;

  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final ShapeLinearLayout llAddressLayout;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvCommentTotal;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTag;

  /**
   * Unlike the other labels this one is a ShapeTextView, so bind throws ClassCastException if
   * tv_type is a plain TextView in the layout.
   */
  @NonNull
  public final ShapeTextView tvType;

  /**
   * Arguments are positional and seven of them share the TextView type, so a reordered call still
   * compiles while wiring the wrong views. Keep this order in step with the call at the end of
   * bind.
   */
  public FishingSpotListItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout rootAlias, @NonNull ImageView ivFreeMarker,
      @NonNull SimpleDraweeView ivThumb, @NonNull ShapeLinearLayout llAddressLayout,
      @NonNull TextView tvAddr, @NonNull TextView tvCommentTotal, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSummary,
      @NonNull TextView tvTag, @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.ivFreeMarker = ivFreeMarker;
    this.ivThumb = ivThumb;
    this.llAddressLayout = llAddressLayout;
    this.tvAddr = tvAddr;
    this.tvCommentTotal = tvCommentTotal;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishingSpotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishingSpotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // container. The addView below attaches only when asked, and it needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.fishing_spot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishingSpotListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // The root cast comes first, so a root of the wrong class fails before any child is
      // searched.
      ShapeConstraintLayout rootAlias = (ShapeConstraintLayout) rootView;
      id = R.id.iv_free_marker;
      // findChildViewById searches the views below rootView, not the root itself, so the root's
      // own id cannot satisfy a lookup.
      ImageView ivFreeMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeMarker == null) {
        break missingId;
      }

      // The order decides what is reported. If both iv_thumb and tv_price are absent, the block
      // exits at this second lookup and names iv_thumb.
      id = R.id.iv_thumb;
      SimpleDraweeView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_address_layout;
      ShapeLinearLayout llAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAddressLayout == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_comment_total;
      TextView tvCommentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTotal == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new FishingSpotListItemBinding((ShapeConstraintLayout) rootView, rootAlias,
          ivFreeMarker, ivThumb, llAddressLayout, tvAddr, tvCommentTotal, tvDistance, tvName,
          tvPrice, tvSummary, tvTag, tvType);
    }
    // getResourceName gives the package-qualified name of the id that failed, and that name is
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
