/*
 * Binds cant_receive_sms_tip_layout, whose root is a ConstraintLayout holding one required
 * TextView, tv_know. inflate builds the tree and hands it to bind, which checks that child before
 * constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class CantReceiveSmsTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKnow;

  public CantReceiveSmsTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CantReceiveSmsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CantReceiveSmsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attachment happens through addView only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.cant_receive_sms_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child, the labeled block has a single exit: a missing tv_know leaves id at
   * R.id.tv_know, which getResourceName turns into the message. A root that is not a
   * ConstraintLayout fails the cast instead.
   */
  @NonNull
  public static CantReceiveSmsTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new CantReceiveSmsTipBinding((ConstraintLayout) rootView, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
