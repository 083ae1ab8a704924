/*
 * Binds tide_port_list_collected_item_empty, a ConstraintLayout root holding an ImageView, iv_bg,
 * and a TextView, tv_desc. inflate produces the tree and passes it to bind, which requires both
 * children before constructing the binding. getRoot returns the root stored at construction.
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

public final class TidePortListCollectedItemEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDesc;

  public TidePortListCollectedItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidePortListCollectedItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidePortListCollectedItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, so a true value with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.tide_port_list_collected_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_bg is checked before tv_desc, so when both are missing the exception names iv_bg. tv_desc
   * is also an id in privacy_popup, but lookup is confined to the descendants of rootView, so the
   * two do not interfere.
   */
  @NonNull
  public static TidePortListCollectedItemEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new TidePortListCollectedItemEmptyBinding((ConstraintLayout) rootView, ivBg, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
