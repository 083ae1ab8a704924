/*
 * Builds typed references to the views of the community_loca_layout resource. Either inflate
 * overload creates the view tree and hands its root to bind. bind resolves four required children,
 * wraps the prl child in its own PullToRefreshListBinding, and stores everything in final fields,
 * which getRoot then exposes through the ConstraintLayout root. A missing child stops construction
 * with an exception rather than leaving a null field.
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

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.CommunityTagView;

/**
 * When built through bind, every field holds a view found beneath the same root, and none can be
 * reassigned afterwards.
 */
public final class CommunityLocaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * prl holds a nested binding rather than a view; bind creates it from the child whose id is prl.
   */
  @NonNull
  public final PullToRefreshListBinding prl;

  @NonNull
  public final RelativeLayout rlFilterLayout;

  @NonNull
  public final CommunityTagView tagView;

  @NonNull
  public final ShapeTextView tvChangeCity;

  public CommunityLocaBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullToRefreshListBinding prl, @NonNull RelativeLayout rlFilterLayout,
      @NonNull CommunityTagView tagView, @NonNull ShapeTextView tvChangeCity) {
    this.rootView = rootView;
    this.prl = prl;
    this.rlFilterLayout = rlFilterLayout;
    this.tagView = tagView;
    this.tvChangeCity = tvChangeCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLocaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a container and is
    // never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLocaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false so it only supplies layout
    // params, and attachment happens explicitly below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.community_loca_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLocaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.prl;
      View prl = ViewBindings.findChildViewById(rootView, id);
      if (prl == null) {
        break missingId;
      }
      // The included layout is bound before the remaining three ids are checked, so this nested
      // bind runs even when a later lookup then fails.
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

      id = R.id.tv_change_city;
      ShapeTextView tvChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCity == null) {
        break missingId;
      }

      return new CommunityLocaBinding((ConstraintLayout) rootView, binding_prl, rlFilterLayout,
          tagView, tvChangeCity);
    }
    // id still holds the lookup that failed, so when only the tag view is absent, the message
    // names tag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
