/*
 * Binds one banner page of the video list: a ShapeConstraintLayout root holding a cover image, a
 * title and a duration label. inflate creates the page and passes its root to bind. bind finds the
 * three children in order and builds the binding only if all exist, otherwise throwing with the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

/**
 * 视频列表 Banner Item
 */
public final class VideoListBannerItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Typed as the image library's drawee view, so the layout must place that class at this id.
   */
  @NonNull
  public final SimpleDraweeView ivBannerImg;

  @NonNull
  public final TextView tvBannerTitle;

  /**
   * This is a ShapeTextView rather than a TextView, so the lookup's cast fails if the layout puts
   * a plain TextView here.
   */
  @NonNull
  public final ShapeTextView tvDuration;

  public VideoListBannerItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SimpleDraweeView ivBannerImg,
      @NonNull TextView tvBannerTitle, @NonNull ShapeTextView tvDuration) {
    this.rootView = rootView;
    this.ivBannerImg = ivBannerImg;
    this.tvBannerTitle = tvBannerTitle;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id left at the failing one. For example, if only
    // tv_duration is absent, the first two lookups pass and the message ends in id/tv_duration.
    missingId: {
      id = R.id.iv_banner_img;
      SimpleDraweeView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      ShapeTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new VideoListBannerItemBinding((ShapeConstraintLayout) rootView, ivBannerImg,
          tvBannerTitle, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the page root, which bind needs instead of the
    // parent.
    View root = inflater.inflate(R.layout.video_list_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
