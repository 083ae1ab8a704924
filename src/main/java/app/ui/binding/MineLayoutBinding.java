/*
 * Holds typed references to the named views of the Mine screen layout. Its root is a
 * CoordinatorLayout with a collapsing app bar, a user name, a description, an avatar, three user
 * data counters, a tab indicator and a view pager. inflate creates the view tree without attaching
 * it, optionally adds it to a parent, then passes the root to bind. bind looks up nineteen
 * children in a fixed order and builds the binding only when all are present. Callers then reach
 * views through the public fields and attach getRoot to the screen.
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

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.allen.library.shape.ShapeFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.UserDataView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Mine 界面
 */
public final class MineLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * fansDataView, favoriteDataView and likeDataView share the UserDataView type, so swapping their
   * ids in the layout would still bind without error. Only the id decides which counter lands in
   * which field.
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
  public final ImageView ivEdit;

  /**
   * This field is typed as the badge image view rather than a plain ImageView. The view at this id
   * must be that class, or the implicit cast on the lookup's result fails with ClassCastException.
   */
  @NonNull
  public final BGABadgeImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View viewHeaderPlaceHolder;

  @NonNull
  public final ViewPager viewPager;

  public MineLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull UserDataView fansDataView, @NonNull UserDataView favoriteDataView,
      @NonNull ShapeFrameLayout flTabRootLayout, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull BGABadgeImageView ivMessage,
      @NonNull ImageView ivSetting, @NonNull UserDataView likeDataView,
      @NonNull LinearLayout llUserDataLayout, @NonNull RelativeLayout rlAppbarLayout,
      @NonNull MagicIndicator tabIndicator, @NonNull Toolbar toolBar, @NonNull TextView tvTitle,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
      @NonNull View viewHeaderPlaceHolder, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fansDataView = fansDataView;
    this.favoriteDataView = favoriteDataView;
    this.flTabRootLayout = flTabRootLayout;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.likeDataView = likeDataView;
    this.llUserDataLayout = llUserDataLayout;
    this.rlAppbarLayout = rlAppbarLayout;
    this.tabIndicator = tabIndicator;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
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

  /**
   * Looks up each child in declaration order, and if several ids are missing, only the first in
   * that order is reported. Lookups search below rootView, so the root itself is never matched
   * against these ids.
   */
  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw. Reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_message;
      BGABadgeImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root of another type surfaces as
      // ClassCastException rather than as a missing-id message.
      return new MineLayoutBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbarLayout, fansDataView, favoriteDataView, flTabRootLayout, ivAvatar, ivEdit,
          ivMessage, ivSetting, likeDataView, llUserDataLayout, rlAppbarLayout, tabIndicator,
          toolBar, tvTitle, tvUserDesc, tvUserName, viewHeaderPlaceHolder, viewPager);
    }
    // getResourceName turns the int id into package:type/entry form. For example, a missing avatar
    // gives "Missing required view with ID: <package>:id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below. A true flag with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
