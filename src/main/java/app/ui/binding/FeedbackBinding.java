/*
 * Holds typed references to the views of the feedback layout: a RelativeLayout root and four views
 * below it. The inflate overloads build the view tree and pass it to bind, and callers with an
 * existing tree can call bind directly. bind looks up each view by id and constructs the object
 * only when all four are found. The fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.xw.repo.XEditText;

/**
 * 反馈
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The view with id container. bind checks it first, so a layout missing several views is
   * reported by this id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final XEditText etInput;

  @NonNull
  public final FrameLayout flReplay;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Stores the views as given and does no lookups or null checks. Callers other than bind must
   * pass views from the same tree in this parameter order.
   */
  public FeedbackBinding(@NonNull RelativeLayout root, @NonNull FrameLayout container,
      @NonNull XEditText etInput, @NonNull FrameLayout flReplay,
      @NonNull ImageView ivExpand) {
    this.root = root;
    this.container = container;
    this.etInput = etInput;
    this.flReplay = flReplay;
    this.ivExpand = ivExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. attachToRoot is
    // false so inflate returns the layout's own root rather than the parent, which is what bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before searching, so a break leaves id at the first view not found. For
    // example, if only et_input is absent, container is found, the break fires with id =
    // R.id.et_input, and the message names et_input.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      XEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_replay;
      FrameLayout flReplay = ViewBindings.findChildViewById(rootView, id);
      if (flReplay == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a RelativeLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups have succeeded.
      return new FeedbackBinding((RelativeLayout) rootView, container, etInput, flReplay,
          ivExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
