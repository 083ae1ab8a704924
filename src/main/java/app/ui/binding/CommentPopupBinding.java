/*
 * Wraps the comment popup layout, holding typed references to its ConstraintLayout root, a text
 * input, a content container and a send view. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view tree they already have. bind throws a
 * NullPointerException naming the first child ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ShapeRelativeLayout rlContentLayout;

  @NonNull
  public final ShapeTextView stvSend;

  public CommentPopupBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ShapeRelativeLayout rlContentLayout, @NonNull ShapeTextView stvSend) {
    this.rootView = rootView;
    // The field name differs from the layout ID: contentEdit holds the view found under
    // et_content.
    this.contentEdit = etContent;
    this.rlContentLayout = rlContentLayout;
    this.stvSend = stvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the next lines. A call with attachToParent true and a null parent
    // therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.comment_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_content_layout;
      ShapeRelativeLayout rlContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlContentLayout == null) {
        break missingId;
      }

      id = R.id.stv_send;
      ShapeTextView stvSend = ViewBindings.findChildViewById(rootView, id);
      if (stvSend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type makes
      // this throw ClassCastException.
      return new CommentPopupBinding((ConstraintLayout) rootView, etContent, rlContentLayout,
          stvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
