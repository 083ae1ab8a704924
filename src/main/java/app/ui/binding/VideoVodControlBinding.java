/*
 * Binds the video_vod_control_view layout: a FrameLayout root holding a bottom LinearLayout
 * container and a SeekBar. inflate inflates the layout and passes the root to bind. bind looks up
 * bottom_container and then seekBar by id. It builds the binding only when both are found;
 * otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class VideoVodControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final SeekBar seekBar;

  /**
   * bottomContainer precedes seekBar, the same order bind looks them up.
   */
  public VideoVodControlBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVodControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVodControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, while parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.video_vod_control_view, parent, false);
    if (attachToParent) {
      // A null parent here fails, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVodControlBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // If bottom_container is found but seekBar is not, id equals R.id.seekBar at the break, and
    // the message names seekBar.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
      return new VideoVodControlBinding((FrameLayout) rootView, bottomContainer, seekBar);
    }
    // The readable resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
