/*
 * Binds a location item: a RelativeLayout root holding a background image. inflate builds the
 * layout and passes the root to bind. bind resolves the single child by id and exposes the root
 * twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class WeatherAddressItemLocationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView locationBgImage;

  /**
   * Always the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout container;

  public WeatherAddressItemLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView locationBgImage, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.locationBgImage = locationBgImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAddressItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the item detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAddressItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent set to true adds the view
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_address_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAddressItemLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_location_bg is the only lookup, so it is the only id the exception can ever name.
    missingId: {
      id = R.id.iv_location_bg;
      ImageView locationBgImage = ViewBindings.findChildViewById(rootView, id);
      if (locationBgImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with a ClassCastException, after
      // the image has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WeatherAddressItemLocationBinding((RelativeLayout) rootView, locationBgImage,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
