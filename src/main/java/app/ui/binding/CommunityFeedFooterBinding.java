/*
 * Gives typed, final references to the children of the community feed footer layout. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and then either builds
 * the binding or throws naming the first id it could not find, so a binding returned by bind never
 * holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommunityFeedFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewNumber;

  public CommunityFeedFooterBinding(@NonNull RelativeLayout root,
      @NonNull SimpleDraweeView avatar, @NonNull LinearLayout userLayout,
      @NonNull TextView tagName, @NonNull TextView userName, @NonNull TextView viewNumber) {
    this.root = root;
    this.avatar = avatar;
    this.userLayout = userLayout;
    this.tvTagName = tagName;
    this.userName = userName;
    this.viewNumber = viewNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommunityFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced off so the parent only supplies the root's layout parameters, then
   * adds the root itself; passing true therefore needs a non-null parent.
   */
  @NonNull
  public static CommunityFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_feed_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedFooterBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    // Each id is set before its lookup, so after a break it names the failing child: with avatar
    // and user layout present but tv_tag_name absent, the third check breaks and the message ends
    // in tv_tag_name.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_view_number;
      TextView viewNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewNumber == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups succeed, so a root of another type fails
      // with a ClassCastException rather than the missing-view message.
      return new CommunityFeedFooterBinding((RelativeLayout) rootView, avatar, userLayout, tagName,
          userName, viewNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
