/*
 * Binds the weather detail screen layout to typed fields for a back ImageView, a collection-status
 * ImageView, a title TextView, an app bar RelativeLayout, a tab MagicIndicator with its
 * ShapeFrameLayout holder, and a ViewPager. inflate builds R.layout.weather_detail_layout and
 * passes the root to bind. bind looks up seven children by id in a fixed order and throws on the
 * first one absent. The constructor stores them with the root cast to ConstraintLayout, so callers
 * can reach every part of the screen from one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.teldalix.diaozk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WeatherDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeFrameLayout indicatorLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCollectionStatus;

    @NonNull
    public final RelativeLayout appBarLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The back, collectionStatus and title arguments are stored in ivBack, ivCollectionStatus and
     * tvTitle. Parameters are positional, so bind must pass them in exactly this order.
     */
    public WeatherDetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeFrameLayout indicatorLayout,
            @NonNull ImageView back,
            @NonNull ImageView collectionStatus,
            @NonNull RelativeLayout appBarLayout,
            @NonNull MagicIndicator tabIndicator,
            @NonNull TextView title,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.indicatorLayout = indicatorLayout;
        this.ivBack = back;
        this.ivCollectionStatus = collectionStatus;
        this.appBarLayout = appBarLayout;
        this.tabIndicator = tabIndicator;
        this.tvTitle = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run fl_indicator_layout, iv_back, iv_collection_status, rl_app_bar_layout,
     * tab_indicator, tv_title, view_pager. If both tab_indicator and view_pager are absent, the
     * first four succeed and the exception names tab_indicator.
     */
    @NonNull
    public static WeatherDetailBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // A single labeled block gives all seven lookups one shared failure path instead of seven
        // separate throws.
        missingId: {
            id = R.id.fl_indicator_layout;
            // The declared type fixes the cast, so a view with this id must be a ShapeFrameLayout
            // or the assignment throws ClassCastException.
            ShapeFrameLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.iv_collection_status;
            ImageView collectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (collectionStatus == null) {
                break missingId;
            }

            id = R.id.rl_app_bar_layout;
            RelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.tab_indicator;
            // MagicIndicator comes from a library; the view with this id must be that class or the
            // assignment throws.
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView itself is cast, so the layout's top element must be a ConstraintLayout.
            return new WeatherDetailBinding((ConstraintLayout) rootView, indicatorLayout, back,
                    collectionStatus, appBarLayout, tabIndicator, title, viewPager);
        }
        // Only reached after a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching during inflation would make inflate
        // return the parent instead of the layout's root.
        View root = inflater.inflate(R.layout.weather_detail_layout, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
