/*
 * Binds the map layout. inflate builds R.layout.map_navigation_layout, and bind finds the Baidu
 * MapView with id mMapView and wraps it with the ConstraintLayout root. Callers use map for the
 * map widget and getRoot() for the view to show; a missing map view makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.teldalix.diaozk.R;

public final class MapNavigationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MapView map;

    public MapNavigationBinding(@NonNull ConstraintLayout root, @NonNull MapView map) {
        this.root = root;
        this.map = map;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns only if a MapView with id mMapView exists below rootView. Otherwise it throws
     * NullPointerException with that id's resource name.
     */
    @NonNull
    public static MapNavigationBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.mMapView;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new MapNavigationBinding((ConstraintLayout) rootView, map);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapNavigationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the layout root, not the parent; any attaching happens
        // next.
        View root = inflater.inflate(R.layout.map_navigation_layout, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
