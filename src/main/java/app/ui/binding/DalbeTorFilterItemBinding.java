/*
 * Binds fishing_pond_filter_item_layout, a RelativeLayout root around one ShapeTextView, tv_item.
 * Both inflate overloads end in bind, which confirms tv_item exists before the binding object is
 * made, so both fields of a bind-built instance are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class DalbeTorFilterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView tvItem;

  public DalbeTorFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fishing_pond_filter_item_layout. The parent only supplies layout
    // params, and adding to it happens afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fishing_pond_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalbeTorFilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.tv_item;
      // The generic lookup result is assigned to a ShapeTextView local, so a view of another class
      // under tv_item throws ClassCastException here rather than the NullPointerException below.
      ShapeTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new DalbeTorFilterItemBinding((RelativeLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
