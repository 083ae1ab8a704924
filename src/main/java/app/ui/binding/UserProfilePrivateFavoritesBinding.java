/*
 * Holds the empty-state image and description of a favorites page whose root is a
 * NestedScrollView. inflate builds the layout, optionally adds it to a parent and binds it. bind
 * finds both views by id or throws, naming the first one missing.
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

public final class UserProfilePrivateFavoritesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyDesc;

  public UserProfilePrivateFavoritesBinding(@NonNull NestedScrollView root,
      @NonNull ImageView emptyImage, @NonNull TextView emptyDesc) {
    this.root = root;
    this.emptyImage = emptyImage;
    this.emptyDesc = emptyDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static UserProfilePrivateFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePrivateFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false; parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.user_profile_private_favorites_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePrivateFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_empty is checked before tv_empty_desc, so if both are missing the message names
      // img_empty.
      id = R.id.img_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView emptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A root that is not a
      // NestedScrollView raises ClassCastException.
      return new UserProfilePrivateFavoritesBinding((NestedScrollView) rootView, emptyImage,
          emptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
