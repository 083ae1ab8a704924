/*
 * Collects the eighteen child views of the user_profile_layout under a CoordinatorLayout root into
 * one binding. inflate creates the tree and calls bind, which resolves each child by id in a fixed
 * sequence. bind stops at the first absent child and throws with its resource name. Only after all
 * eighteen are found is the root cast and the constructor run, so a binding is either complete or
 * never returned.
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

import com.allen.library.shape.ShapeFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.UserDataView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is public and final, so callers read views directly, and no view can be replaced
 * after construction.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * fansDataView, favoriteDataView and likeDataView share one type, so only their ids tell them
   * apart during lookup.
   */
  @NonNull
  public final UserDataView fansDataView;

  @NonNull
  public final UserDataView favoriteDataView;

  @NonNull
  public final ShapeFrameLayout flTabRootLayout;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final UserDataView likeDataView;

  @NonNull
  public final LinearLayout llUserDataLayout;

  @NonNull
  public final RelativeLayout rlAppbarLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * This field is typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewHeaderPlaceHolder;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes nineteen views in the order the fields are declared and assigns them without checks. A
   * caller other than bind can therefore pass views that do not come from the same tree.
   */
  public UserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull UserDataView fansDataView, @NonNull UserDataView favoriteDataView,
      @NonNull ShapeFrameLayout flTabRootLayout, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivChat, @NonNull ImageView ivFollow,
      @NonNull UserDataView likeDataView, @NonNull LinearLayout llUserDataLayout,
      @NonNull RelativeLayout rlAppbarLayout, @NonNull MagicIndicator tabIndicator,
      @NonNull Toolbar toolBar, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
      @NonNull View viewHeaderPlaceHolder, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fansDataView = fansDataView;
    this.favoriteDataView = favoriteDataView;
    this.flTabRootLayout = flTabRootLayout;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivFollow = ivFollow;
    this.likeDataView = likeDataView;
    this.llUserDataLayout = llUserDataLayout;
    this.rlAppbarLayout = rlAppbarLayout;
    this.tabIndicator = tabIndicator;
    this.toolBar = toolBar;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.viewHeaderPlaceHolder = viewHeaderPlaceHolder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so at a break id names the failing view. If
   * appbar_layout is present but collapsingToolbarLayout is absent, the message names
   * collapsingToolbarLayout, and none of the sixteen later ids are searched.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is camel case, so the layout must declare it in exactly
      // that spelling.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fans_data_view;
      UserDataView fansDataView = ViewBindings.findChildViewById(rootView, id);
      if (fansDataView == null) {
        break missingId;
      }

      id = R.id.favorite_data_view;
      UserDataView favoriteDataView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDataView == null) {
        break missingId;
      }

      id = R.id.fl_tab_root_layout;
      ShapeFrameLayout flTabRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTabRootLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.like_data_view;
      UserDataView likeDataView = ViewBindings.findChildViewById(rootView, id);
      if (likeDataView == null) {
        break missingId;
      }

      id = R.id.ll_user_data_layout;
      LinearLayout llUserDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUserDataLayout == null) {
        break missingId;
      }

      id = R.id.rl_appbar_layout;
      RelativeLayout rlAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppbarLayout == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      // The generic lookup casts to MagicIndicator at assignment, so a different widget carrying
      // this id throws ClassCastException instead of returning null.
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_header_place_holder;
      View viewHeaderPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderPlaceHolder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // ViewPager is the last lookup, so a layout lacking only this view still performs the
      // seventeen earlier searches before failing.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new UserProfileBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbarLayout, fansDataView, favoriteDataView, flTabRootLayout, ivAvatar, ivBack,
          ivChat, ivFollow, likeDataView, llUserDataLayout, rlAppbarLayout, tabIndicator, toolBar,
          tvUserDesc, tvUserName, viewHeaderPlaceHolder, viewPager);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources, and
    // that exception would then replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
