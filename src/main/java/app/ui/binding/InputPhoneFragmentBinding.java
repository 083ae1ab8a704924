/*
 * Holds typed references to the eleven views of the phone-number input layout, under a
 * ConstraintLayout root. These include a privacy checkbox, the number field, a clear button, back
 * and WeChat images, a header, the number row, a verify-code button and two text labels. Either
 * inflate overload produces the view tree and hands it to bind. bind searches for each view by id
 * in a fixed order and constructs the object only when all eleven are found. Every field is final
 * and non-null once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.login.widget.ObserverEditText;

public final class InputPhoneFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to the view with id cb_agree_privacy. The field name drops the cb prefix that the id and
   * the constructor parameter carry, so search for cbAgreePrivacy in bind and agreePrivacy in
   * callers.
   */
  @NonNull
  public final CheckBox agreePrivacy;

  /**
   * The view with id et_mobile_number. It must be an ObserverEditText, because bind assigns the
   * lookup result to that type.
   */
  @NonNull
  public final ObserverEditText etMobileNumber;

  @NonNull
  public final ImageView imgClearPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llHeaderLayout;

  @NonNull
  public final ShapeRelativeLayout rlPhoneNumberLayout;

  @NonNull
  public final ShapeTextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvUserLoginAgreePrivacy;

  /**
   * Parameters are assigned by position. The three ImageViews (imgClearPhone, ivBack, ivWechat)
   * and the two plain TextViews can be swapped without a compile error, which would bind the wrong
   * views. Keep this order matching the call in bind.
   */
  public InputPhoneFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox cbAgreePrivacy, @NonNull ObserverEditText etMobileNumber,
      @NonNull ImageView imgClearPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llHeaderLayout,
      @NonNull ShapeRelativeLayout rlPhoneNumberLayout,
      @NonNull ShapeTextView tvGetVerifyCode, @NonNull TextView tvPhoneName,
      @NonNull TextView tvUserLoginAgreePrivacy) {
    this.root = root;
    this.agreePrivacy = cbAgreePrivacy;
    this.etMobileNumber = etMobileNumber;
    this.imgClearPhone = imgClearPhone;
    this.ivBack = ivBack;
    this.ivWechat = ivWechat;
    this.llHeaderLayout = llHeaderLayout;
    this.rlPhoneNumberLayout = rlPhoneNumberLayout;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhoneName = tvPhoneName;
    this.tvUserLoginAgreePrivacy = tvUserLoginAgreePrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root that bind expects
    // rather than the parent. The parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.input_phone_fragment_layout, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPhoneFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Ten lookups run in the order below, and the first null ends the search. For example, if
    // iv_wechat and tv_phone_name are both missing, the first four views are found, the break
    // fires at iv_wechat, and only that id is reported.
    missingId: {
      id = R.id.cb_agree_privacy;
      CheckBox cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      ObserverEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.img_clear_phone;
      ImageView imgClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgClearPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_header_layout;
      LinearLayout llHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone_number_layout;
      // The result is assigned to ShapeRelativeLayout. If the layout declares a different view
      // type under rl_phone_number_layout, the assignment throws ClassCastException rather than
      // taking the missing-view path.
      ShapeRelativeLayout rlPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      ShapeTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_user_login_agree_privacy;
      TextView tvUserLoginAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLoginAgreePrivacy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all ten lookups.
      return new InputPhoneFragmentBinding((ConstraintLayout) rootView, cbAgreePrivacy,
          etMobileNumber, imgClearPhone, ivBack, ivWechat, llHeaderLayout, rlPhoneNumberLayout,
          tvGetVerifyCode, tvPhoneName, tvUserLoginAgreePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
