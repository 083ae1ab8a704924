/*
 * Inflates the community feed content layout and keeps typed references to its root and four
 * required children: a footer view, a thumbnail, a video-identifier image and a title. Both
 * inflate overloads end in bind. bind finds each child by id and throws if one is absent, so a
 * binding built that way never holds a missing view.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.CommunityFeedFooterView;

public final class CommunityFeedContentBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout rootAlias;

  @NonNull
  public final CommunityFeedFooterView footerView;

  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final SimpleDraweeView ivVideoIdentifier;

  @NonNull
  public final TextView tvTitle;

  public CommunityFeedContentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout rootAlias, @NonNull CommunityFeedFooterView footerView,
      @NonNull SimpleDraweeView ivThumb, @NonNull SimpleDraweeView ivVideoIdentifier,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.footerView = footerView;
    this.ivThumb = ivThumb;
    this.ivVideoIdentifier = ivVideoIdentifier;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.community_feed_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // A root that is not a ShapeConstraintLayout fails here with ClassCastException, before any
      // child lookup.
      ShapeConstraintLayout rootAlias = (ShapeConstraintLayout) rootView;
      id = R.id.footer_view;
      // The assignment target fixes the cast, so a child with this id but another view class
      // throws ClassCastException instead of yielding null.
      CommunityFeedFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      SimpleDraweeView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_video_identifier;
      SimpleDraweeView ivVideoIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommunityFeedContentBinding((ShapeConstraintLayout) rootView, rootAlias,
          footerView, ivThumb, ivVideoIdentifier, tvTitle);
    }
    // If only tv_title is absent, three lookups pass and id still holds R.id.tv_title, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
