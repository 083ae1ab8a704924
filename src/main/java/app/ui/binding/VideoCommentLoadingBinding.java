/*
 * Wraps the loading-state layout R.layout.video_comment_state_loading, whose root is a
 * NestedScrollView. bind does no child lookups and just casts and stores that root. inflate
 * creates the view and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.teldalix.diaozk.R;

public final class VideoCommentLoadingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    public VideoCommentLoadingBinding(@NonNull NestedScrollView root) {
        this.root = root;
    }


    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static VideoCommentLoadingBinding bind(@NonNull View rootView) {
        // Guards the @NonNull contract; without it a null would be cast and stored as root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            return new VideoCommentLoadingBinding((NestedScrollView)rootView);
        }
    }
    @NonNull
    public static VideoCommentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCommentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the NestedScrollView itself rather than the parent.
        View root = inflater.inflate(R.layout.video_comment_state_loading, parent, false);
        // True here requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
