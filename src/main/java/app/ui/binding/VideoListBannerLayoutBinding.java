/*
 * Binds the video list banner container, a FrameLayout root wrapping one banner pager, so callers
 * can configure the pager through bannerViewPager. inflate builds the layout and passes it to
 * bind, which throws with the pager's id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 视频列表 Banner
 */
public final class VideoListBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  public VideoListBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager bannerViewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failed lookup always reports banner_view_pager.
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup succeeds, so a wrong root type throws
      // ClassCastException.
      return new VideoListBannerLayoutBinding((FrameLayout) rootView, bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoListBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list_banner_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
