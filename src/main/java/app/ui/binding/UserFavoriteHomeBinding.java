/*
 * Binds the user_favorite_home_layout, whose LinearLayout root holds a FrameLayout container and
 * three ShapeLinearLayout items. inflate delegates to bind, which checks the four children in
 * declaration order. bind builds the binding only when all four are present; otherwise it throws
 * and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

/**
 * The binding holds strong references to its views, so keeping it alive longer than the view tree
 * also keeps those views reachable.
 */
public final class UserFavoriteHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ShapeLinearLayout llItemIg;

  @NonNull
  public final ShapeLinearLayout llItemPond;

  @NonNull
  public final ShapeLinearLayout llItemPost;

  public UserFavoriteHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ShapeLinearLayout llItemIg,
      @NonNull ShapeLinearLayout llItemPond, @NonNull ShapeLinearLayout llItemPost) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llItemIg = llItemIg;
    this.llItemPond = llItemPond;
    this.llItemPost = llItemPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFavoriteHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFavoriteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.user_favorite_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFavoriteHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is checked first, so a layout missing both it and ll_item_post reports
      // fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_item_ig;
      ShapeLinearLayout llItemIg = ViewBindings.findChildViewById(rootView, id);
      if (llItemIg == null) {
        break missingId;
      }

      id = R.id.ll_item_pond;
      ShapeLinearLayout llItemPond = ViewBindings.findChildViewById(rootView, id);
      if (llItemPond == null) {
        break missingId;
      }

      id = R.id.ll_item_post;
      ShapeLinearLayout llItemPost = ViewBindings.findChildViewById(rootView, id);
      if (llItemPost == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, and
      // only after all four lookups have succeeded.
      return new UserFavoriteHomeBinding((LinearLayout) rootView, fragmentContainer, llItemIg,
          llItemPond, llItemPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
