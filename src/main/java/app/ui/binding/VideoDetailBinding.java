/*
 * Gives a typed, non-null reference to the ViewPager2 in the video_detail_layout resource,
 * alongside its ConstraintLayout root. inflate creates the layout and hands it to bind, and bind
 * throws if view_pager is not found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teldalix.diaozk.R;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  public VideoDetailBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching, so parent only supplies layout params; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.video_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view_pager throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once view_pager is found; a root of another class
      // throws ClassCastException.
      return new VideoDetailBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
