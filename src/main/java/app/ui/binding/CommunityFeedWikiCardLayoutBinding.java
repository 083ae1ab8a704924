/*
 * Binds the community feed card that holds two parallel sections, an "ig" part and a "wiki" part,
 * each with a shaped container, a title icon drawn by a Fresco SimpleDraweeView, a title text and
 * a content text. inflate builds the layout and passes its root to bind. A caller can also hand an
 * existing root to bind directly. bind resolves all eight children by id and stores them with the
 * LinearLayout root in final fields. The first missing id stops the lookups and is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class CommunityFeedWikiCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the ctl_ig_layout lookup. The constructor parameter is named igLayout, so the
   * field and parameter names differ.
   */
  @NonNull
  public final ShapeConstraintLayout ctlIgLayout;

  @NonNull
  public final ShapeConstraintLayout ctlWikiLayout;

  @NonNull
  public final SimpleDraweeView igTitleIcon;

  @NonNull
  public final SimpleDraweeView wikiTitleIcon;

  @NonNull
  public final TextView igContentText;

  @NonNull
  public final TextView igTitleText;

  @NonNull
  public final TextView wikiContentText;

  @NonNull
  public final TextView wikiTitleText;

  public CommunityFeedWikiCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout igLayout, @NonNull ShapeConstraintLayout wikiLayout,
      @NonNull SimpleDraweeView igTitleIcon, @NonNull SimpleDraweeView wikiTitleIcon,
      @NonNull TextView igContentText, @NonNull TextView igTitleText,
      @NonNull TextView wikiContentText, @NonNull TextView wikiTitleText) {
    this.rootView = rootView;
    this.ctlIgLayout = igLayout;
    this.ctlWikiLayout = wikiLayout;
    this.igTitleIcon = igTitleIcon;
    this.wikiTitleIcon = wikiTitleIcon;
    this.igContentText = igContentText;
    this.igTitleText = igTitleText;
    this.wikiContentText = wikiContentText;
    this.wikiTitleText = wikiTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFeedWikiCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFeedWikiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params, because it is passed false.
    // addView attaches the view separately when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.community_feed_wiki_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedWikiCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in this order: containers, then icons, then texts. With only the two title
    // texts missing, for example, the exception names tv_ig_title_text, because that lookup comes
    // first.
    missingId: {
      id = R.id.ctl_ig_layout;
      ShapeConstraintLayout igLayout = ViewBindings.findChildViewById(rootView, id);
      if (igLayout == null) {
        break missingId;
      }

      id = R.id.ctl_wiki_layout;
      ShapeConstraintLayout wikiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiLayout == null) {
        break missingId;
      }

      id = R.id.sdr_ig_title_icon;
      SimpleDraweeView igTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (igTitleIcon == null) {
        break missingId;
      }

      id = R.id.sdr_wiki_title_icon;
      SimpleDraweeView wikiTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (wikiTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_ig_content_text;
      TextView igContentText = ViewBindings.findChildViewById(rootView, id);
      if (igContentText == null) {
        break missingId;
      }

      id = R.id.tv_ig_title_text;
      TextView igTitleText = ViewBindings.findChildViewById(rootView, id);
      if (igTitleText == null) {
        break missingId;
      }

      id = R.id.tv_wiki_content_text;
      TextView wikiContentText = ViewBindings.findChildViewById(rootView, id);
      if (wikiContentText == null) {
        break missingId;
      }

      id = R.id.tv_wiki_title_text;
      TextView wikiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wikiTitleText == null) {
        break missingId;
      }

      // The root of the wiki card layout must be a LinearLayout; the cast fails with a
      // ClassCastException otherwise. This happens only after all eight lookups have succeeded.
      return new CommunityFeedWikiCardLayoutBinding((LinearLayout) rootView, igLayout, wikiLayout,
          igTitleIcon, wikiTitleIcon, igContentText, igTitleText, wikiContentText, wikiTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
