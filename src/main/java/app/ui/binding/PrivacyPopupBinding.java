/*
 * Binds privacy_popup, a ConstraintLayout root holding agree and deny ShapeTextViews, a
 * ScrollView, and two TextViews for title and description. inflate builds the view tree and hands
 * it to bind. bind fetches each child in turn and gives up at the first missing one, so bind
 * yields a PrivacyPopupBinding only when all five were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class PrivacyPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView stvAgree;

  @NonNull
  public final ShapeTextView stvDeny;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public PrivacyPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView stvAgree, @NonNull ShapeTextView stvDeny,
      @NonNull ScrollView svContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stvAgree = stvAgree;
    this.stvDeny = stvDeny;
    this.svContent = svContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater. The root is added to parent
    // separately, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.privacy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids such as tv_desc are shared with other layouts in the same R class, but each lookup only
   * searches below rootView, so a same-named view elsewhere cannot be picked up.
   */
  @NonNull
  public static PrivacyPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.stv_agree;
      ShapeTextView stvAgree = ViewBindings.findChildViewById(rootView, id);
      if (stvAgree == null) {
        break missingId;
      }

      id = R.id.stv_deny;
      ShapeTextView stvDeny = ViewBindings.findChildViewById(rootView, id);
      if (stvDeny == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrivacyPopupBinding((ConstraintLayout) rootView, stvAgree, stvDeny, svContent,
          tvDesc, tvTitle);
    }
    // Reached only through a break, when id holds the id that failed. getResourceName renders it
    // as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
