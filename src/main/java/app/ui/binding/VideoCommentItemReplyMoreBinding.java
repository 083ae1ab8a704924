/*
 * Holds a typed reference to the single text view of the "reply more" comment item, under a
 * LinearLayout root. Both inflate overloads delegate to bind. bind finds the text by id and throws
 * if it is absent.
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

import com.teldalix.diaozk.R;

public final class VideoCommentItemReplyMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvExpand;

  /**
   * Stores the root and tv_expand view with no checks.
   */
  public VideoCommentItemReplyMoreBinding(@NonNull LinearLayout root,
      @NonNull TextView tvExpand) {
    this.root = root;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoCommentItemReplyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentItemReplyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned; attaching is optional and done
    // below.
    View root = inflater.inflate(R.layout.video_comment_item_reply_more, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentItemReplyMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Only one lookup is made, so a failure always reports tv_expand.
    missingId: {
      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VideoCommentItemReplyMoreBinding((LinearLayout) rootView, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
