/*
 * Binds one row of the collected tide port list: two ImageViews, ivBg and ivSkycon, and three
 * TextViews for point name, tide info and distance, under a ConstraintLayout root. Both inflate
 * overloads load the row layout and call bind. bind resolves the five children in ID order and
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class TidePortListCollectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSkycon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvPointTideInfo;

  public TidePortListCollectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivSkycon, @NonNull TextView tvDistance,
      @NonNull TextView tvPointName, @NonNull TextView tvPointTideInfo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSkycon = ivSkycon;
    this.tvDistance = tvDistance;
    this.tvPointName = tvPointName;
    this.tvPointTideInfo = tvPointTideInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidePortListCollectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a list container as parent with attachToParent false gives the row layout parameters
   * from that container without adding it, leaving the adding to the caller.
   */
  @NonNull
  public static TidePortListCollectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tide_port_list_collected_item_layout, parent, false);
    // With attachToParent true and a null parent the next call throws NullPointerException, since
    // nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidePortListCollectedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is iv_bg, iv_skycon, tv_distance, tv_point_name, tv_point_tide_info. If the last
      // two are both absent, the message names tv_point_name.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_skycon;
      ImageView ivSkycon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkycon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_point_tide_info;
      TextView tvPointTideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTideInfo == null) {
        break missingId;
      }

      // Every child was found by now, and the ConstraintLayout cast fails with ClassCastException
      // for a row root of any other class.
      return new TidePortListCollectedItemBinding((ConstraintLayout) rootView, ivBg, ivSkycon,
          tvDistance, tvPointName, tvPointTideInfo);
    }
    // getResourceName resolves against the root's resources, so the message carries the full
    // package:id/entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
