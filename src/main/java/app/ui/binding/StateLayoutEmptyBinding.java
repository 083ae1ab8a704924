/*
 * Holds typed references to an image and a description text inside a NestedScrollView root.
 * Callers get an instance from either inflate overload or from bind on an existing tree. bind
 * finds both views by id and throws if either is absent, so a built instance always has both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

/**
 * 页面的空状态
 */
public final class StateLayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * Assigns the views as given. imgEmpty and tvEmptyDesc differ in type, so swapping them fails to
   * compile.
   */
  public StateLayoutEmptyBinding(@NonNull NestedScrollView root, @NonNull ImageView imgEmpty,
      @NonNull TextView tvEmptyDesc) {
    this.root = root;
    this.imgEmpty = imgEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static StateLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the NestedScrollView root itself, which the cast in
    // bind requires. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.state_layout_empty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // img_empty is looked up first. If it and tv_empty_desc are both missing, only img_empty
    // appears in the message.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; otherwise this cast throws ClassCastException.
      return new StateLayoutEmptyBinding((NestedScrollView) rootView, imgEmpty, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
