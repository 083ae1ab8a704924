/*
 * Wraps the bind_phone_number_layout view tree, a LinearLayoutCompat root with six children, in an
 * object whose final fields reach those views without repeated lookups. Callers either use an
 * inflate overload, which inflates the layout and calls bind, or call bind on a tree they inflated
 * themselves. bind resolves every child before the constructor runs, so an instance built by bind
 * never holds a null view. A tree lacking any of the ids makes bind throw instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class BindPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView btnBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvSendCode;

  public BindPhoneNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView btnBind, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivCode, @NonNull ImageView ivPhone, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCode = ivCode;
    this.ivPhone = ivPhone;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, so parent only supplies layout params for the
   * root, and adding to parent is a separate step. With attachToParent true, a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bind_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_bind, et_code, et_phone, iv_code, iv_phone, tv_send_code in that order. If
   * et_code is absent, id still holds R.id.et_code when the block is left, so the exception names
   * et_code. A root that is not a LinearLayoutCompat fails the cast with ClassCastException.
   */
  @NonNull
  public static BindPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_bind;
      ShapeTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new BindPhoneNumberBinding((LinearLayoutCompat) rootView, btnBind, etCode, etPhone,
          ivCode, ivPhone, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
