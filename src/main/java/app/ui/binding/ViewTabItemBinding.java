/*
 * Inflates a tab item layout and binds its RelativeLayout root with two required children, an
 * ImageView and a TextView. Both inflate overloads end in bind, which throws, naming the first
 * child it cannot find.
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

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds an ImageView looked up by R.id.tv_tab_icon. A view of another class under that id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvTabIcon;

  @NonNull
  public final TextView tvTabName;

  public ViewTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tvTabIcon,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabIcon = tvTabIcon;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.view_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_tab_icon;
      ImageView tvTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after both lookups succeed. A root of another class
      // still throws, but only after its children were found.
      return new ViewTabItemBinding((RelativeLayout) rootView, tvTabIcon, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
