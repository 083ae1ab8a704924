/*
 * Binds a location entry layout with an icon, a title, a subtitle and a divider line. inflate
 * builds the layout and passes the root to bind. bind treats the root itself as the content
 * layout, then resolves the four children by id. contentLayout and rootView therefore always refer
 * to the same ConstraintLayout. The first child id that cannot be found is named in a
 * NullPointerException.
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

public final class SearchLocationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final View searchLine;

  public SearchLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView locationImage,
      @NonNull TextView locationSubtitle, @NonNull TextView locationTitle,
      @NonNull View searchLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.locationImage = locationImage;
    this.locationSubtitle = locationSubtitle;
    this.locationTitle = locationTitle;
    this.searchLine = searchLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the view stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before any child is checked, not with the missing-view
      // exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.locationImg;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.locationSubTitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.search_line;
      // searchLine is kept as a plain View, so the layout may use any view type for it.
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      return new SearchLocationLayoutBinding((ConstraintLayout) rootView, contentLayout,
          locationImage, locationSubtitle, locationTitle, searchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
