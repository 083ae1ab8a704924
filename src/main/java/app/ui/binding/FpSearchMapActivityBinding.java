/*
 * Binds the search-on-map screen: a header with a back button, a search bar with its text, a "my
 * location" button and a Baidu MapView. inflate builds the layout and passes the root to bind.
 * bind looks up the six children by id and keeps them, with the ConstraintLayout root, in final
 * fields. A missing child makes bind throw a NullPointerException that names the first id not
 * found. The binding only holds the MapView as found; nothing here calls its lifecycle methods.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.baidu.mapapi.map.MapView;
import com.teldalix.diaozk.R;

public final class FpSearchMapActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView backButton;

  /**
   * Set from the iv_my_loc lookup, which the constructor receives as myLocButton.
   */
  @NonNull
  public final ImageView ivMyLoc;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView searchText;

  public FpSearchMapActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull ImageView backButton, @NonNull ImageView myLocButton,
      @NonNull ShapeLinearLayout searchLayout, @NonNull MapView mapView,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.header = header;
    this.backButton = backButton;
    this.ivMyLoc = myLocButton;
    this.searchLayout = searchLayout;
    this.mapView = mapView;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpSearchMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpSearchMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still letting it size layout params
    // from the parent. A true attachToParent then adds the view through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fp_search_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpSearchMapActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is named: if the map view and the search text are both
    // absent, map_view is reported.
    missingId: {
      id = R.id.fl_header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_my_loc;
      ImageView myLocButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocButton == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ShapeLinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is the last check, made after every child
      // lookup.
      return new FpSearchMapActivityBinding((ConstraintLayout) rootView, header, backButton,
          myLocButton, searchLayout, mapView, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
