/*
 * Gives typed, non-null references to 29 child views of the fishing_pond_detail_layout resource
 * plus its ConstraintLayout root. These include a banner pager, image views, linear and relative
 * layouts, two RecyclerViews, a NestedScrollView, many text views and three plain View dividers.
 * inflate creates that layout and hands it to bind, and bind can also take a view inflated
 * elsewhere. bind looks up each child by id in field order and constructs the object only when all
 * 29 are present, so callers may use every field without null checks. The class name does not
 * follow the layout name, so search by the resource name when tracing where this layout is used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.teldalix.diaozk.R;
import com.zhpan.bannerview.BannerViewPager;

public final class DalbeTorDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as the banner library's BannerViewPager. If the view at banner_view is of an unrelated
   * class, bind fails with ClassCastException at the assignment rather than with the missing-view
   * message.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFreeMarker;

  /**
   * llAddressLayout and llRuleLayout are ShapeLinearLayout, while llNavigationLayout and
   * llPhoneLayout are plain LinearLayout. Each field type has to match the class the layout uses
   * for its id.
   */
  @NonNull
  public final ShapeLinearLayout llAddressLayout;

  @NonNull
  public final LinearLayout llNavigationLayout;

  @NonNull
  public final LinearLayout llPhoneLayout;

  @NonNull
  public final ShapeLinearLayout llRuleLayout;

  @NonNull
  public final RelativeLayout rlAppBarLayout;

  /**
   * This class sets no state on any view, so anything rvComment and rvPonds need, such as an
   * adapter, must come from the caller.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvPonds;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCommentTotal;

  /**
   * tvDesc and tvRule use the library's ExpandableTextView rather than TextView. Changing either
   * widget in the layout means changing its field type, its constructor parameter and its lookup
   * in bind together.
   */
  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFishType;

  @NonNull
  public final TextView tvNoCommentTips;

  @NonNull
  public final TextView tvPondName;

  @NonNull
  public final TextView tvPondsMore;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ExpandableTextView tvRule;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWeatherInfo;

  /**
   * The three divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewBaseInfoDivider;

  @NonNull
  public final View viewCommentDivider;

  @NonNull
  public final View viewPondsDivider;

  /**
   * Parameter order matches the field order and the argument list in bind. Because twelve
   * parameters share the TextView type, swapping two of them still compiles but binds the wrong
   * view.
   */
  public DalbeTorDetailBinding(@NonNull ConstraintLayout root,
      @NonNull BannerViewPager bannerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivFreeMarker,
      @NonNull ShapeLinearLayout llAddressLayout, @NonNull LinearLayout llNavigationLayout,
      @NonNull LinearLayout llPhoneLayout, @NonNull ShapeLinearLayout llRuleLayout,
      @NonNull RelativeLayout rlAppBarLayout, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvPonds, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAddress, @NonNull TextView tvCommentMore,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvCommentTotal,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvDistance,
      @NonNull TextView tvFishType, @NonNull TextView tvNoCommentTips,
      @NonNull TextView tvPondName, @NonNull TextView tvPondsMore, @NonNull TextView tvPrice,
      @NonNull ExpandableTextView tvRule, @NonNull TextView tvTips,
      @NonNull TextView tvWeatherInfo, @NonNull View viewBaseInfoDivider,
      @NonNull View viewCommentDivider, @NonNull View viewPondsDivider) {
    this.root = root;
    this.bannerView = bannerView;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivFreeMarker = ivFreeMarker;
    this.llAddressLayout = llAddressLayout;
    this.llNavigationLayout = llNavigationLayout;
    this.llPhoneLayout = llPhoneLayout;
    this.llRuleLayout = llRuleLayout;
    this.rlAppBarLayout = rlAppBarLayout;
    this.rvComment = rvComment;
    this.rvPonds = rvPonds;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvCommentMore = tvCommentMore;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentTotal = tvCommentTotal;
    this.tvDesc = tvDesc;
    this.tvDistance = tvDistance;
    this.tvFishType = tvFishType;
    this.tvNoCommentTips = tvNoCommentTips;
    this.tvPondName = tvPondName;
    this.tvPondsMore = tvPondsMore;
    this.tvPrice = tvPrice;
    this.tvRule = tvRule;
    this.tvTips = tvTips;
    this.tvWeatherInfo = tvWeatherInfo;
    this.viewBaseInfoDivider = viewBaseInfoDivider;
    this.viewCommentDivider = viewCommentDivider;
    this.viewPondsDivider = viewPondsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the object was built from, which inflate may already have attached to
    // a parent.
    return root;
  }

  @NonNull
  public static DalbeTorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent is used only for layout params. If
    // attachToParent is true and parent is null, the code fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fishing_pond_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DalbeTorDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check leaves id holding the resource it looked for and jumps past the return.
    // For example, if tv_price is absent, the 22 earlier lookups succeed, the 6 after it are never
    // made, and the exception names tv_price.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has the id.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_free_marker;
      ImageView ivFreeMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeMarker == null) {
        break missingId;
      }

      id = R.id.ll_address_layout;
      ShapeLinearLayout llAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAddressLayout == null) {
        break missingId;
      }

      id = R.id.ll_navigation_layout;
      LinearLayout llNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone_layout;
      LinearLayout llPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_rule_layout;
      ShapeLinearLayout llRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRuleLayout == null) {
        break missingId;
      }

      id = R.id.rl_app_bar_layout;
      RelativeLayout rlAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_ponds;
      RecyclerView rvPonds = ViewBindings.findChildViewById(rootView, id);
      if (rvPonds == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      TextView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_total;
      TextView tvCommentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTotal == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fish_type;
      TextView tvFishType = ViewBindings.findChildViewById(rootView, id);
      if (tvFishType == null) {
        break missingId;
      }

      id = R.id.tv_no_comment_tips;
      TextView tvNoCommentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommentTips == null) {
        break missingId;
      }

      id = R.id.tv_pond_name;
      TextView tvPondName = ViewBindings.findChildViewById(rootView, id);
      if (tvPondName == null) {
        break missingId;
      }

      id = R.id.tv_ponds_more;
      TextView tvPondsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPondsMore == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      ExpandableTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_weather_info;
      TextView tvWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherInfo == null) {
        break missingId;
      }

      id = R.id.view_base_info_divider;
      View viewBaseInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseInfoDivider == null) {
        break missingId;
      }

      id = R.id.view_comment_divider;
      View viewCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentDivider == null) {
        break missingId;
      }

      id = R.id.view_ponds_divider;
      View viewPondsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPondsDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 29 lookups succeed; a root of another
      // class throws ClassCastException here.
      return new DalbeTorDetailBinding((ConstraintLayout) rootView, bannerView, ivBack,
          ivFavorite, ivFreeMarker, llAddressLayout, llNavigationLayout, llPhoneLayout,
          llRuleLayout, rlAppBarLayout, rvComment, rvPonds, scrollView, tvAddress, tvCommentMore,
          tvCommentTitle, tvCommentTotal, tvDesc, tvDistance, tvFishType, tvNoCommentTips,
          tvPondName, tvPondsMore, tvPrice, tvRule, tvTips, tvWeatherInfo, viewBaseInfoDivider,
          viewCommentDivider, viewPondsDivider);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the error text
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
