/*
 * Binds one tidal difference list item, a LinearLayout holding a content container and the text
 * views tvDesc, tvStartTime, tvEndTime, tvMaxHeight and tvMinHeight. The inflate overloads create
 * the item and forward its root to bind. bind looks up the six children in field order and returns
 * a binding only when all of them exist. The item is then used through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;

public final class TidalDifferenceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 内容部分
   */
  @NonNull
  public final ShapeRelativeLayout llContentLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * 结束时间
   */
  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMaxHeight;

  @NonNull
  public final TextView tvMinHeight;

  /**
   * 开始时间
   */
  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters follow the alphabetical field order, so tvStartTime comes last, and bind passes
   * them in this same order. Five of them are TextViews, so a misordered call would still compile.
   */
  public TidalDifferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRelativeLayout llContentLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvEndTime, @NonNull TextView tvMaxHeight,
      @NonNull TextView tvMinHeight, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.tvDesc = tvDesc;
    this.tvEndTime = tvEndTime;
    this.tvMaxHeight = tvMaxHeight;
    this.tvMinHeight = tvMinHeight;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidalDifferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidalDifferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the item root without attaching it. Attaching happens
    // only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tidal_difference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidalDifferenceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup uses findChildViewById on the root, so the ids must belong to views inside this
    // item layout. The first one absent ends the block with id still holding it.
    missingId: {
      id = R.id.ll_content_layout;
      ShapeRelativeLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_max_height;
      TextView tvMaxHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeight == null) {
        break missingId;
      }

      id = R.id.tv_min_height;
      TextView tvMinHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHeight == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even if all six children were found.
      return new TidalDifferenceItemBinding((LinearLayout) rootView, llContentLayout, tvDesc,
          tvEndTime, tvMaxHeight, tvMinHeight, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
