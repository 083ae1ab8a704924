/*
 * Holds typed references to the fourteen child views of the community tags layout and its
 * CoordinatorLayout root. inflate builds the layout, optionally attaches it to a parent, then
 * calls bind; bind can also be called on a view built elsewhere. bind looks up each id in a fixed
 * sequence and stops at the first one that is missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldalix.diaozk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CommunityTagsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to CoordinatorLayout; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ShapeRelativeLayout flTabRootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rlAppbarLayout;

  @NonNull
  public final SimpleDraweeView sdvHeaderBg;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final ShapeTextView tvPost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each reference as given, with no checks; bind is the path that verifies each view
   * exists before calling this, and its arguments must stay in this parameter order.
   */
  public CommunityTagsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ShapeRelativeLayout flTabRootLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTips, @NonNull RelativeLayout rlAppbarLayout,
      @NonNull SimpleDraweeView sdvHeaderBg, @NonNull MagicIndicator tabIndicator,
      @NonNull Toolbar toolBar, @NonNull TextView tvDesc, @NonNull TextView tvHeaderTitle,
      @NonNull ShapeTextView tvPost, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flTabRootLayout = flTabRootLayout;
    this.ivBack = ivBack;
    this.llTips = llTips;
    this.rlAppbarLayout = rlAppbarLayout;
    this.sdvHeaderBg = sdvHeaderBg;
    this.tabIndicator = tabIndicator;
    this.toolBar = toolBar;
    this.tvDesc = tvDesc;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies matching layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.community_tags_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; the root is added
    // before bind runs, so it stays added even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityTagsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below with id still holding the id
    // just tried; a full pass returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // a view of the wrong class would fail the assignment with a ClassCastException rather than
      // return null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_tab_root_layout;
      ShapeRelativeLayout flTabRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTabRootLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rl_appbar_layout;
      RelativeLayout rlAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppbarLayout == null) {
        break missingId;
      }

      id = R.id.sdv_header_bg;
      SimpleDraweeView sdvHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeaderBg == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: if both tv_post and view_pager are missing,
      // id stops at tv_post and view_pager is never looked up.
      id = R.id.tv_post;
      ShapeTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all fourteen lookups succeed; a root that is not a
      // CoordinatorLayout fails here with a ClassCastException.
      return new CommunityTagsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbarLayout, flTabRootLayout, ivBack, llTips, rlAppbarLayout, sdvHeaderBg,
          tabIndicator, toolBar, tvDesc, tvHeaderTitle, tvPost, tvTitle, viewPager);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_post is reported as
    // a name ending in id/tv_post.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException instead of a null return, which is what lets
    // every field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
