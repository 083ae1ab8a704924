/*
 * Binds the community feed banner item layout, whose root is a single SimpleDraweeView that also
 * serves as the image field. inflate inflates the layout and hands the root to bind. bind does no
 * child lookup: it only checks the root for null and casts it.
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

public final class CommunityFeedBannerItemBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView image;

  public CommunityFeedBannerItemBinding(@NonNull SimpleDraweeView rootView,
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
  public static CommunityFeedBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFeedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than parent, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.community_feed_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedBannerItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so rootView and image refer to the same object. A root that is
    // not a SimpleDraweeView throws ClassCastException here.
    SimpleDraweeView image = (SimpleDraweeView) rootView;

    return new CommunityFeedBannerItemBinding((SimpleDraweeView) rootView, image);
  }
}
