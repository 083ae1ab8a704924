/*
 * Binds the date tab item layout to typed fields. These are TextViews for date and week, and a
 * ShapeTextView for tide status, under a ConstraintLayout root. inflate builds
 * R.layout.tide_detail_date_tab_item and passes its root to bind. bind resolves the three children
 * by id in order and stops with a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class TideDetailDateTabItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView date;

    @NonNull
    public final ShapeTextView tideStatus;

    @NonNull
    public final TextView week;

    public TideDetailDateTabItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView date,
            @NonNull ShapeTextView tideStatus,
            @NonNull TextView week) {
        this.root = root;
        this.date = date;
        this.tideStatus = tideStatus;
        this.week = week;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run tv_date, tv_tide_status, tv_week. With tv_date present but tv_tide_status
     * missing, tv_week is never looked up and the message names tv_tide_status.
     */
    @NonNull
    public static TideDetailDateTabItemBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_tide_status;
            // The target type is inferred from the declaration. A view with this id must be a
            // ShapeTextView, or the assignment throws ClassCastException.
            ShapeTextView tideStatus = ViewBindings.findChildViewById(rootView, id);
            if (tideStatus == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView week = ViewBindings.findChildViewById(rootView, id);
            if (week == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top element must be a
            // ConstraintLayout.
            return new TideDetailDateTabItemBinding((ConstraintLayout) rootView, date, tideStatus,
                    week);
        }
        // Only reached after a break, when id names the view that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TideDetailDateTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TideDetailDateTabItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the returned view is the tab item's root and bind can
        // cast it.
        View root = inflater.inflate(R.layout.tide_detail_date_tab_item, parent, false);
        // Calling with true requires a non-null parent, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
