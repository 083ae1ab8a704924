/*
 * Wraps the video comment empty-state layout, whose root FrameLayout is the only bound view;
 * inflate creates it and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldalix.diaozk.R;

public final class VideoCommentStateEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public VideoCommentStateEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_comment_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentStateEmptyBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView and casting null succeeds, so this check is what stops a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoCommentStateEmptyBinding((FrameLayout) rootView);
  }
}
