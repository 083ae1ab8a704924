/*
 * Wraps a select_city_item row whose root ConstraintLayout is exposed twice, as rootView and as
 * layout, plus the city-name TextView found beneath it. inflate creates the row, and bind checks
 * the single required child.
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

import com.teldalix.diaozk.R;

public final class SelectCityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvCityName;

  public SelectCityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityItemBinding bind(@NonNull View rootView) {
    // The root itself doubles as the layout field; a missing child is reported by its resource name.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Only tv_city_name is searched; the cast above already throws ClassCastException before any
    // lookup if the root is not a ConstraintLayout.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // rootView and layout receive the same object, so changes made through either field affect
      // one view.
      return new SelectCityItemBinding((ConstraintLayout) rootView, layout, tvCityName);
    }
    // When the name view is missing, the exception message ends in id/tv_city_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
