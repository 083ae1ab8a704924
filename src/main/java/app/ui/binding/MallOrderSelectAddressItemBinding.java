/*
 * Binds the address item layout to typed fields: a selection-mark ImageView and TextViews for the
 * address and the name. inflate builds the tree from R.layout.mall_order_select_address_item and
 * hands the root to bind. bind finds the three children by id and fails on the first missing one.
 * The root is cast to ConstraintLayout and all four views are kept in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class MallOrderSelectAddressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView selectMark;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView name;

    public MallOrderSelectAddressItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView selectMark,
            @NonNull TextView address,
            @NonNull TextView name) {
        this.root = root;
        this.selectMark = selectMark;
        this.address = address;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run iv_select_mark, tv_location_address, tv_location_name. If only the name view is
     * absent, the first two succeed and the exception names tv_location_name.
     */
    @NonNull
    public static MallOrderSelectAddressItemBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_select_mark;
            ImageView selectMark = ViewBindings.findChildViewById(rootView, id);
            if (selectMark == null) {
                break missingId;
            }

            id = R.id.tv_location_address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.tv_location_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Requires the layout's top element to be a ConstraintLayout; another type throws
            // ClassCastException.
            return new MallOrderSelectAddressItemBinding((ConstraintLayout) rootView, selectMark, address, name);
        }
        // id still holds the lookup that failed, because each break happens right after its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MallOrderSelectAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MallOrderSelectAddressItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params but is not attached here, so the returned view is the
        // item root that bind expects.
        View root = inflater.inflate(R.layout.mall_order_select_address_item, parent, false);
        // attachToParent true with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
