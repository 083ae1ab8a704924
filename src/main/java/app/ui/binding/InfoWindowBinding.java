/*
 * Gives typed access to the views of an info-window layout: a RelativeLayout and four TextViews.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in the
 * order rl_view, tv_city_name, tv_location, tv_port_name, tv_view, and returns a binding only when
 * all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class InfoWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPortName;

  @NonNull
  public final TextView tvView;

  public InfoWindowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlView,
      @NonNull TextView tvCityName, @NonNull TextView tvLocation, @NonNull TextView tvPortName,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.rlView = rlView;
    this.tvCityName = tvCityName;
    this.tvLocation = tvLocation;
    this.tvPortName = tvPortName;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the root's layout attributes into layout params,
    // so they are dropped. Use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating with false keeps the result the same in both cases. bind
      // always receives the inflated root, not the parent that inflate returns when it attaches by
      // itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block, leaving id set to the view that was
      // not found. No later id is looked up after a failure.
      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_port_name;
      TextView tvPortName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortName == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new InfoWindowBinding((LinearLayout) rootView, rlView, tvCityName, tvLocation,
          tvPortName, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException that carries the resource name, so
    // every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
