/*
 * Binds the video detail item layout to typed fields: a FrameLayout root, an inner FrameLayout
 * container and a ZkVideoHolderView. inflate builds R.layout.video_detail_item_layout and hands
 * the root to bind. bind looks up container first, then the video holder, and throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.video.detail.videoplayer.ZkVideoHolderView;

public final class VideoDetailItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ZkVideoHolderView videoHolder;

    public VideoDetailItemBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull ZkVideoHolderView videoHolder) {
        this.root = root;
        this.container = container;
        this.videoHolder = videoHolder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Succeeds only when both ids resolve below rootView. With container missing, the holder is
     * not searched and the message names container.
     */
    @NonNull
    public static VideoDetailItemBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.video_holder_view;
            // The holder's type comes from the declaration; a view with id video_holder_view of
            // another class throws ClassCastException on assignment.
            ZkVideoHolderView videoHolder = ViewBindings.findChildViewById(rootView, id);
            if (videoHolder == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, distinct from container, which is looked up
            // as a child.
            return new VideoDetailItemBinding((FrameLayout) rootView, container, videoHolder);
        }
        // id still holds whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind gets the item root rather than the parent.
        View root = inflater.inflate(R.layout.video_detail_item_layout, parent, false);
        // attachToParent true with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
