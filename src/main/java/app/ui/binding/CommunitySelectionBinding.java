/*
 * Holds typed references to the community selection layout: a root ConstraintLayout, a nested
 * PullToRefreshListBinding, a filter RelativeLayout and a CommunityTagView. Either inflate builds
 * the layout and hands the root to bind, or a caller passes a view it already has straight to
 * bind. bind looks each child up by id in a fixed order and returns a filled binding, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.CommunityTagView;

public final class CommunitySelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a plain view: the child with id prl is wrapped in its own PullToRefreshListBinding, so
   * that child's inner views are reached through this field.
   */
  @NonNull
  public final PullToRefreshListBinding prl;

  @NonNull
  public final RelativeLayout rlFilterLayout;

  @NonNull
  public final CommunityTagView tagView;

  public CommunitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullToRefreshListBinding prlLayout, @NonNull RelativeLayout rlFilterLayout,
      @NonNull CommunityTagView tagView) {
    this.rootView = rootView;
    this.prl = prlLayout;
    this.rlFilterLayout = rlFilterLayout;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // gives the root layout params for that parent; attaching is done by addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunitySelectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.prl;
      View prl = ViewBindings.findChildViewById(rootView, id);
      if (prl == null) {
        break missingId;
      }
      // This nested bind runs before rl_filter_layout is checked, so a missing view inside prl
      // throws from that bind and names its own id, not one of this layout's ids.
      PullToRefreshListBinding binding_prl = PullToRefreshListBinding.bind(prl);

      id = R.id.rl_filter_layout;
      RelativeLayout rlFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterLayout == null) {
        break missingId;
      }

      id = R.id.tag_view;
      CommunityTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root of any other type fails here
      // with a ClassCastException.
      return new CommunitySelectionBinding((ConstraintLayout) rootView, binding_prl, rlFilterLayout,
          tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
