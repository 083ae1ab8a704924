/*
 * Holds typed references to the main community screen's views: a ConstraintLayout root with an app
 * bar frame, a fragment container frame, a search bar and a tab indicator. Callers use inflate,
 * which builds the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and either returns a fully populated binding or throws for the first child it cannot find.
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

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CommunityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  public CommunityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBarLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ShapeLinearLayout searchLayout, @NonNull MagicIndicator tabIndicator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.searchLayout = searchLayout;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CommunityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the returned
    // view stays the layout's own root. Attaching is done separately so bind always receives that
    // root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.community_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path, with id recording
    // which lookup failed.
    missingId: {
      id = R.id.fl_app_bar_layout;
      FrameLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      // The cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than as the missing-view message.
      return new CommunityMainBinding((ConstraintLayout) rootView, appBarLayout, fragmentContainer,
          searchLayout, tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
