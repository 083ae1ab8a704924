/*
 * Holds typed references to the message settings layout: a RelativeLayout root, a
 * ShapeLinearLayout and two SuperTextView rows. inflate builds the layout and calls bind; bind
 * looks up ll_1, stv_switch_message and stv_switch_push in that order and either returns the
 * binding or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

public final class SettingMessageBinding implements ViewBinding {
  /**
   * Unlike the other layouts here the root is a RelativeLayout, so bind casts to that type and
   * getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout ll1;

  @NonNull
  public final SuperTextView stvSwitchMessage;

  @NonNull
  public final SuperTextView stvSwitchPush;

  /**
   * Takes the views as given with no checks; bind is the path that confirms each exists before
   * calling it.
   */
  public SettingMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout ll1, @NonNull SuperTextView stvSwitchMessage,
      @NonNull SuperTextView stvSwitchPush) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.stvSwitchMessage = stvSwitchMessage;
    this.stvSwitchPush = stvSwitchPush;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a given parent only provides layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMessageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // The id ll_1 is bound to the field ll1; the field name drops the underscore but the lookup
      // uses the id exactly.
      id = R.id.ll_1;
      ShapeLinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.stv_switch_message;
      SuperTextView stvSwitchMessage = ViewBindings.findChildViewById(rootView, id);
      if (stvSwitchMessage == null) {
        break missingId;
      }

      // A missing stv_switch_push is reported only when the two earlier lookups both succeed,
      // since each failure breaks out immediately.
      id = R.id.stv_switch_push;
      SuperTextView stvSwitchPush = ViewBindings.findChildViewById(rootView, id);
      if (stvSwitchPush == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another type fails this cast.
      return new SettingMessageBinding((RelativeLayout) rootView, ll1, stvSwitchMessage,
          stvSwitchPush);
    }
    // The id kept from the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
