/*
 * Wraps the error-report layout, a LinearLayout root holding two EditText fields, so callers can
 * reach both fields without their own lookups. inflate builds the layout and hands its root to
 * bind. bind finds each field below the root and throws if one is absent. getRoot returns the view
 * to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

/**
 * 钓场错误上报
 */
public final class DalbeTorErrorReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  public DalbeTorErrorReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContact, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorErrorReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first field not found. Since id still holds that
    // field's id, the message below names exactly which one was missing.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      return new DalbeTorErrorReportBinding((LinearLayout) rootView, etContact, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DalbeTorErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalbeTorErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent set the root's layout params while the root itself
    // is returned.
    View root = inflater.inflate(R.layout.fishing_pond_error_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
