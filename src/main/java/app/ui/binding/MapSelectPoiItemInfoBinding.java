/*
 * Gives typed, non-null references to the map_select_poi_item_info layout: a RelativeLayout root
 * holding an ImageView and two TextViews. inflate creates the layout and passes it to bind. bind
 * checks ic_choice, poiAddr and poiName in that order and builds the object only if all three
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class MapSelectPoiItemInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icChoice;

  @NonNull
  public final TextView poiAddr;

  @NonNull
  public final TextView poiName;

  public MapSelectPoiItemInfoBinding(@NonNull RelativeLayout root, @NonNull ImageView icChoice,
      @NonNull TextView poiAddr, @NonNull TextView poiName) {
    this.root = root;
    this.icChoice = icChoice;
    this.poiAddr = poiAddr;
    this.poiName = poiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MapSelectPoiItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSelectPoiItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.map_select_poi_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSelectPoiItemInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed check leaves id on the view it sought. For example, a missing poiAddr stops the
    // lookups before poiName is searched, and the exception names poiAddr.
    missingId: {
      id = R.id.ic_choice;
      ImageView icChoice = ViewBindings.findChildViewById(rootView, id);
      if (icChoice == null) {
        break missingId;
      }

      id = R.id.poiAddr;
      TextView poiAddr = ViewBindings.findChildViewById(rootView, id);
      if (poiAddr == null) {
        break missingId;
      }

      id = R.id.poiName;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only when every child was found.
      return new MapSelectPoiItemInfoBinding((RelativeLayout) rootView, icChoice, poiAddr,
          poiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
