/*
 * Wraps the inflated account close layout, whose root is a LinearLayout, and holds typed
 * references to its close button and description text. Callers either use one of the inflate
 * overloads, which delegate to bind, or pass an existing root to bind directly. bind looks up each
 * child by id and fails fast if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.teldalix.diaozk.R;

public final class AccountCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 关闭
   */
  @NonNull
  public final ShapeButton btnClose;

  /**
   * 描述
   */
  @NonNull
  public final TextView tvDesc;

  public AccountCloseBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnClose, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so the same view is returned either way. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.account_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCloseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ShapeButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new AccountCloseBinding((LinearLayout) rootView, btnClose, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
