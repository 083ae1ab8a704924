/*
 * Binds the location search layout to typed fields for a cancel TextView, a search
 * ConstraintLayout, a ClearEditText input and a RecyclerView. inflate builds the tree from
 * R.layout.activity_location_search and passes its root to bind. bind looks each child up by id in
 * a fixed order and fails on the first one not found. The returned object keeps all five views in
 * final fields, so callers reach them without further findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

public final class ActivityLocationSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ConstraintLayout search;

    @NonNull
    public final ClearEditText searchEdit;

    @NonNull
    public final RecyclerView searchRecycler;

    public ActivityLocationSearchBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView cancel,
            @NonNull ConstraintLayout search,
            @NonNull ClearEditText searchEdit,
            @NonNull RecyclerView searchRecycler) {
        this.root = root;
        this.cancel = cancel;
        this.search = search;
        this.searchEdit = searchEdit;
        this.searchRecycler = searchRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order cancelSearch, search, searchEdit, searchRecycler. If several are
     * absent, the exception names the earliest. For example, with search and searchRecycler both
     * missing, the message names search.
     */
    @NonNull
    public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cancelSearch;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.search;
            ConstraintLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            ClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.searchRecycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so the layout's root element must be a
            // ConstraintLayout.
            return new ActivityLocationSearchBinding((ConstraintLayout) rootView, cancel, search,
                    searchEdit, searchRecycler);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded. Passing false keeps the returned view as the layout's
        // root for bind, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_location_search, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
