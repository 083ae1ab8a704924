/*
 * Gives typed, final references to the children of the community feed guide layout, resolved once
 * by bind and shared by both inflate overloads. Unlike the child views, container is not looked
 * up: bind takes it from the root view itself, so in a binding built by bind, root and container
 * refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.shape.ShapeConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.CommunityFeedFooterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommunityFeedGuideBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout container;

  @NonNull
  public final CommunityFeedFooterView footerView;

  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final TextView guideName;

  @NonNull
  public final TextView title;

  public CommunityFeedGuideBinding(@NonNull ShapeConstraintLayout root,
      @NonNull ShapeConstraintLayout container, @NonNull CommunityFeedFooterView footerView,
      @NonNull SimpleDraweeView thumb, @NonNull TextView guideName, @NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.footerView = footerView;
    this.thumb = thumb;
    this.guideName = guideName;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommunityFeedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only provides layout parameters during inflation; attaching is done
   * afterwards by addView, and asking for it without a parent fails there.
   */
  @NonNull
  public static CommunityFeedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_feed_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedGuideBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root itself is taken by cast here;
      // a root of another type fails with a ClassCastException before any child is looked up.
      ShapeConstraintLayout container = (ShapeConstraintLayout) rootView;

      // Children are checked in this order, and only the first missing one is reported: if both
      // iv_thumb and tv_title are absent, the message names iv_thumb.
      id = R.id.footer_view;
      CommunityFeedFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      SimpleDraweeView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_guide_name;
      TextView guideName = ViewBindings.findChildViewById(rootView, id);
      if (guideName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommunityFeedGuideBinding((ShapeConstraintLayout) rootView, container,
          footerView, thumb, guideName, title);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
