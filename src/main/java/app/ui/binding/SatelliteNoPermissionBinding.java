/*
 * Gives typed, final references to the three children of the satellite no-permission layout: an
 * ImageView, a ShapeLinearLayout and a RelativeLayout. Both inflate overloads hand the inflated
 * view to bind, which resolves them by id in a fixed order and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SatelliteNoPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView holderBack;

  @NonNull
  public final ShapeLinearLayout applyPermission;

  @NonNull
  public final RelativeLayout appBar;

  public SatelliteNoPermissionBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView holderBack, @NonNull ShapeLinearLayout applyPermission,
      @NonNull RelativeLayout appBar) {
    this.root = root;
    this.holderBack = holderBack;
    this.applyPermission = applyPermission;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SatelliteNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach off yields root layout parameters suited to that
   * parent; the root is then added only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static SatelliteNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fp_satellite_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SatelliteNoPermissionBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // Lookups search the descendants of rootView, not rootView itself; if iv_holder_back and
      // rl_holder_appbar are both absent, only iv_holder_back is reported.
      id = R.id.iv_holder_back;
      ImageView holderBack = ViewBindings.findChildViewById(rootView, id);
      if (holderBack == null) {
        break missingId;
      }

      id = R.id.ll_apply_permission;
      ShapeLinearLayout applyPermission = ViewBindings.findChildViewById(rootView, id);
      if (applyPermission == null) {
        break missingId;
      }

      id = R.id.rl_holder_appbar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the ConstraintLayout cast throws
      // ClassCastException for a root of another type.
      return new SatelliteNoPermissionBinding((ConstraintLayout) rootView, holderBack,
          applyPermission, appBar);
    }
    // The name comes from the Resources of rootView, so the message carries the full resource name
    // of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
