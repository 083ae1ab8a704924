/*
 * Holds typed references to the three text views of the fishfarm map navigation layout, under a
 * FrameLayout root. Both inflate overloads end in bind. bind resolves the views by id in a fixed
 * order and builds the object only if every one is present; otherwise it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class FishfarmMapNavFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView fishfarmAddress;

  @NonNull
  public final TextView fishfarmTitle;

  @NonNull
  public final TextView navMap;

  /**
   * All three views are TextViews, so swapping arguments still compiles but wires the wrong text.
   * Keep the order address, title, nav map, as bind passes them.
   */
  public FishfarmMapNavFragmentBinding(@NonNull FrameLayout root,
      @NonNull TextView fishfarmAddress, @NonNull TextView fishfarmTitle,
      @NonNull TextView navMap) {
    this.root = root;
    this.fishfarmAddress = fishfarmAddress;
    this.fishfarmTitle = fishfarmTitle;
    this.navMap = navMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FishfarmMapNavFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching. The root then has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishfarmMapNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself. The parent
    // still supplies layout params when it is not null.
    View root = inflater.inflate(R.layout.fishfarm_map_nav_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishfarmMapNavFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run address, title, nav map. If both fishfarm_title and nav_map are absent, the
    // message names fishfarm_title, since that check runs first.
    missingId: {
      id = R.id.fishfarm_address;
      TextView fishfarmAddress = ViewBindings.findChildViewById(rootView, id);
      if (fishfarmAddress == null) {
        break missingId;
      }

      id = R.id.fishfarm_title;
      TextView fishfarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (fishfarmTitle == null) {
        break missingId;
      }

      id = R.id.nav_map;
      TextView navMap = ViewBindings.findChildViewById(rootView, id);
      if (navMap == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new FishfarmMapNavFragmentBinding((FrameLayout) rootView, fishfarmAddress,
          fishfarmTitle, navMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
