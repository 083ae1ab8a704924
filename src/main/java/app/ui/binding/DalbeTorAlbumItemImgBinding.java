/*
 * Wraps an inflated album item layout whose root view is a SimpleDraweeView, and exposes that one
 * view both as the root and as the image field. Callers either go through an inflate overload,
 * which ends in bind, or call bind on a view they already hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class DalbeTorAlbumItemImgBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView image;

  public DalbeTorAlbumItemImgBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorAlbumItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorAlbumItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view; it is
    // added below only on request, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fishing_pond_album_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalbeTorAlbumItemImgBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the image.
    SimpleDraweeView image = (SimpleDraweeView) rootView;

    return new DalbeTorAlbumItemImgBinding((SimpleDraweeView) rootView, image);
  }
}
