/*
 * Binds video_main_layout, a ConstraintLayout root holding a FrameLayout, a ShapeLinearLayout
 * search layout, a MagicIndicator and a ViewPager. inflate builds the tree and forwards it to
 * bind. bind looks up the four children and constructs the binding only when each one is present
 * and of its field's type. The fields are final and public, so they keep pointing at the same
 * views for as long as the binding is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VideoMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAppBarLayout;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  public VideoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAppBarLayout, @NonNull ShapeLinearLayout searchLayout,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flAppBarLayout = flAppBarLayout;
    this.searchLayout = searchLayout;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation. Attaching
   * happens through addView if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static VideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in the order fl_app_bar_layout, search_layout, tab_indicator,
   * view_pager, and the first missing one is named in the exception. tab_indicator is also an id
   * in tide_point_detail_layout, which does not interfere because lookup stays below rootView.
   */
  @NonNull
  public static VideoMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.fl_app_bar_layout;
      FrameLayout flAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flAppBarLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ShapeLinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VideoMainBinding((ConstraintLayout) rootView, flAppBarLayout, searchLayout,
          tabIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
