/*
 * Binds a tab item made of a checked-indicator image and a date label under a FrameLayout root.
 * inflate creates the layout and passes it to bind, which requires both children and checks
 * iv_checked before tv_date.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class WeatherDetailHourlyTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvDate;

  public WeatherDetailHourlyTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailHourlyTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailHourlyTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_detail_houly_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailHourlyTabItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the view just sought, skipping the return.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException even though both
      // children were found.
      return new WeatherDetailHourlyTabItemBinding((FrameLayout) rootView, ivChecked, tvDate);
    }
    // Example: if both children are missing, only iv_checked is named, because the lookups stop at
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
