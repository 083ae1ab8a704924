/*
 * Binds fishing_pond_filter_popup_layout, a ShapeConstraintLayout root holding confirm and reset
 * ShapeTextViews, a close ImageView, a header RelativeLayout and a MaxHeightRecyclerView. inflate
 * creates the tree and delegates to bind, which resolves the five children in declaration order.
 * bind constructs the binding only when all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.MaxHeightRecyclerView;

public final class DalbeTorFilterPopupBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final ShapeTextView btnReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final MaxHeightRecyclerView rv;

  public DalbeTorFilterPopupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnConfirm, @NonNull ShapeTextView btnReset, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlHeader, @NonNull MaxHeightRecyclerView rv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.rlHeader = rlHeader;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalbeTorFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build layout params for the root from the
   * parent's type. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DalbeTorFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fishing_pond_filter_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for reporting: children are checked btn_confirm, btn_reset, iv_close,
   * rl_header, rv. The first absent one is the id named in the exception, even if later ones are
   * missing too.
   */
  @NonNull
  public static DalbeTorFilterPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ShapeTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ShapeTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast to ShapeConstraintLayout happens only after every child is found, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-id message.
      return new DalbeTorFilterPopupBinding((ShapeConstraintLayout) rootView, btnConfirm,
          btnReset, ivClose, rlHeader, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
