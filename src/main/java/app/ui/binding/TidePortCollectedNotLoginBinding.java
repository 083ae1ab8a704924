/*
 * Binds the tide_port_list_collected_not_login layout: a ConstraintLayout root holding a
 * background ImageView and a description TextView. inflate passes the root to bind. bind reuses
 * the root as contentLayout, then looks up the image and the text by id in that order, and builds
 * the binding only if both are found.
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

public final class TidePortCollectedNotLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView desc;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * contentLayout comes second in the parameter list, before background and desc, which is not the
   * order the fields are declared in; callers must follow this parameter order.
   */
  public TidePortCollectedNotLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView background,
      @NonNull TextView desc) {
    this.rootView = rootView;
    this.background = background;
    this.desc = desc;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidePortCollectedNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidePortCollectedNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.tide_port_list_collected_not_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidePortCollectedNotLoginBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      // __contentLayout and contentLayout are two locals holding the same reference.
      ConstraintLayout __contentLayout = (ConstraintLayout) rootView;
      ConstraintLayout contentLayout = __contentLayout;

      // Lookups run iv_bg, then tv_desc. A root with iv_bg but no tv_desc breaks with id set to
      // R.id.tv_desc, so the exception names tv_desc.
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new TidePortCollectedNotLoginBinding((ConstraintLayout) rootView, contentLayout,
          background, desc);
    }
    // getResourceName gives the readable name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
