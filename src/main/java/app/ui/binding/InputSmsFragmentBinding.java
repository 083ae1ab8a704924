/*
 * Holds typed references to the SMS code input layout: a back image, a header, four text views and
 * a VerifyCodeView, under a ConstraintLayout root. Both inflate overloads delegate to bind. bind
 * finds each view by id in a fixed order and creates the object only if all seven exist; otherwise
 * it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.login.widget.VerifyCodeView;

public final class InputSmsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHeaderLayout;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSmsDesc;

  @NonNull
  public final TextView tvSmsName;

  @NonNull
  public final TextView tvSmsTips;

  @NonNull
  public final VerifyCodeView viewVerifyCode;

  /**
   * Four TextView parameters sit next to each other (countdown, desc, name, tips). Passing them in
   * another order compiles but misbinds them, so keep the order bind uses.
   */
  public InputSmsFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull LinearLayout llHeaderLayout, @NonNull TextView tvCountdown,
      @NonNull TextView tvSmsDesc, @NonNull TextView tvSmsName, @NonNull TextView tvSmsTips,
      @NonNull VerifyCodeView viewVerifyCode) {
    this.root = root;
    this.ivBack = ivBack;
    this.llHeaderLayout = llHeaderLayout;
    this.tvCountdown = tvCountdown;
    this.tvSmsDesc = tvSmsDesc;
    this.tvSmsName = tvSmsName;
    this.tvSmsTips = tvSmsTips;
    this.viewVerifyCode = viewVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's ConstraintLayout root, not
    // the parent. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.input_sms_fragment_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSmsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run back, header, countdown, desc, name, tips, verify code. For example, if only
    // tv_sms_name is missing, the first four succeed and the message names tv_sms_name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_header_layout;
      LinearLayout llHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_sms_desc;
      TextView tvSmsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDesc == null) {
        break missingId;
      }

      id = R.id.tv_sms_name;
      TextView tvSmsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsName == null) {
        break missingId;
      }

      id = R.id.tv_sms_tips;
      TextView tvSmsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTips == null) {
        break missingId;
      }

      id = R.id.view_verify_code;
      // The result is typed as VerifyCodeView. A view of another type with this id throws
      // ClassCastException instead of taking the missing-view path.
      VerifyCodeView viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException after
      // all seven lookups have passed.
      return new InputSmsFragmentBinding((ConstraintLayout) rootView, ivBack, llHeaderLayout,
          tvCountdown, tvSmsDesc, tvSmsName, tvSmsTips, viewVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
