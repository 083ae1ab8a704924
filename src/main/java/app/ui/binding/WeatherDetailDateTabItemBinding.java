/*
 * Holds typed references to a weather detail date tab item: a ConstraintLayout root, two TextViews
 * and a ShapeTextView. inflate builds the item and passes it to bind, which looks up tv_date,
 * tv_sky_con and tv_week in order and throws naming the first one that is missing.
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

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class WeatherDetailDateTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id tv_date; the field is named date, not tvDate, so callers must use this
   * name.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final ShapeTextView tvSkyCon;

  /**
   * Holds the view with id tv_week under the field name week.
   */
  @NonNull
  public final TextView week;

  /**
   * Parameters tvDate and tvWeek are stored in the fields date and week; no checks are made here,
   * only in bind.
   */
  public WeatherDetailDateTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDate, @NonNull ShapeTextView tvSkyCon, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.date = tvDate;
    this.tvSkyCon = tvSkyCon;
    this.week = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailDateTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailDateTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only supplies layout params; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.weather_detail_date_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailDateTabItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // If tv_date is missing, id stays at tv_date and neither tv_sky_con nor tv_week is looked
      // up.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sky_con;
      ShapeTextView tvSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyCon == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a ConstraintLayout fails this
      // cast.
      return new WeatherDetailDateTabItemBinding((ConstraintLayout) rootView, tvDate, tvSkyCon,
          tvWeek);
    }
    // The id kept from the failed lookup is resolved to its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
