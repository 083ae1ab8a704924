/*
 * Binds a layout whose root is itself the only bound view, a SimpleDraweeView used for one comment
 * image. inflate creates the layout and passes its root to bind, which performs no id lookup.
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

public final class DalbeTorCommentImgBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView ivThumb;

  public DalbeTorCommentImgBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorCommentImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorCommentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fishing_pond_comment_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalbeTorCommentImgBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException that names rootView, rather than a
    // failure later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens here: ivThumb and rootView refer to the same view object, so either
    // field can be used to set the image.
    SimpleDraweeView ivThumb = (SimpleDraweeView) rootView;

    return new DalbeTorCommentImgBinding((SimpleDraweeView) rootView, ivThumb);
  }
}
