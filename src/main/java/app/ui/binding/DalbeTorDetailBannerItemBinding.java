/*
 * Wraps the banner item layout, whose top element is itself a SimpleDraweeView, so bind does no
 * child lookups. bind casts rootView and stores that one view as both root and banner. inflate
 * builds the tree from R.layout.fishing_pond_detail_banner_item and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class DalbeTorDetailBannerItemBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView root;

    /**
     * Refers to the same object as root.
     */
    @NonNull
    public final SimpleDraweeView banner;

    public DalbeTorDetailBannerItemBinding(
            @NonNull SimpleDraweeView root,
            @NonNull SimpleDraweeView bannerView) {
        this.root = root;
        this.banner = bannerView;
    }

    @Override
    @NonNull
    public SimpleDraweeView getRoot() {
        return root;
    }

    @NonNull
    public static DalbeTorDetailBannerItemBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast below and leave both fields null despite
        // @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a SimpleDraweeView.
        SimpleDraweeView bannerView = (SimpleDraweeView) rootView;

        return new DalbeTorDetailBannerItemBinding(bannerView, bannerView);
    }

    @NonNull
    public static DalbeTorDetailBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DalbeTorDetailBannerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the result is the image view itself and not the
        // parent.
        View root = inflater.inflate(R.layout.fishing_pond_detail_banner_item, parent, false);
        // When true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
