/*
 * Binds the settings layout: a logout ShapeButton, two ShapeLinearLayout groups and seven
 * SuperTextView rows. inflate creates the view tree and delegates to bind. bind fetches the ten
 * children by id in declaration order and builds the binding with the root cast to
 * ConstraintLayout. A binding is produced only when every child exists. Otherwise bind throws,
 * naming the first missing id, so callers never see a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnLogout;

  /**
   * llOne and llTwo are filled from the ids ll_1 and ll_2. The field names spell out the digits
   * that the ids use.
   */
  @NonNull
  public final ShapeLinearLayout llOne;

  @NonNull
  public final ShapeLinearLayout llTwo;

  @NonNull
  public final SuperTextView stvAccountSecurity;

  @NonNull
  public final SuperTextView stvAgreement;

  @NonNull
  public final SuperTextView stvClearCache;

  @NonNull
  public final SuperTextView stvFeedBack;

  @NonNull
  public final SuperTextView stvMessage;

  @NonNull
  public final SuperTextView stvPrivacy;

  @NonNull
  public final SuperTextView stvSwitchUserFavorites;

  public SettingsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnLogout,
      @NonNull ShapeLinearLayout llOne, @NonNull ShapeLinearLayout llTwo,
      @NonNull SuperTextView stvAccountSecurity, @NonNull SuperTextView stvAgreement,
      @NonNull SuperTextView stvClearCache, @NonNull SuperTextView stvFeedBack,
      @NonNull SuperTextView stvMessage, @NonNull SuperTextView stvPrivacy,
      @NonNull SuperTextView stvSwitchUserFavorites) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.stvAccountSecurity = stvAccountSecurity;
    this.stvAgreement = stvAgreement;
    this.stvClearCache = stvClearCache;
    this.stvFeedBack = stvFeedBack;
    this.stvMessage = stvMessage;
    this.stvPrivacy = stvPrivacy;
    this.stvSwitchUserFavorites = stvSwitchUserFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create fitting layout params while the false flag defers
    // attaching. When attachToParent is true the next step calls addView on parent, so a null
    // parent is not allowed in that case.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in field order. If the layout lacks several of these ids, only the first
      // is reported: with both stv_clear_cache and stv_privacy missing, the error names
      // stv_clear_cache.
      id = R.id.btn_logout;
      ShapeButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_1;
      ShapeLinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_2;
      ShapeLinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.stv_account_security;
      SuperTextView stvAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (stvAccountSecurity == null) {
        break missingId;
      }

      id = R.id.stv_agreement;
      SuperTextView stvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (stvAgreement == null) {
        break missingId;
      }

      id = R.id.stv_clear_cache;
      SuperTextView stvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (stvClearCache == null) {
        break missingId;
      }

      id = R.id.stv_feed_back;
      SuperTextView stvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (stvFeedBack == null) {
        break missingId;
      }

      id = R.id.stv_message;
      SuperTextView stvMessage = ViewBindings.findChildViewById(rootView, id);
      if (stvMessage == null) {
        break missingId;
      }

      id = R.id.stv_privacy;
      SuperTextView stvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (stvPrivacy == null) {
        break missingId;
      }

      id = R.id.stv_switch_user_favorites;
      SuperTextView stvSwitchUserFavorites = ViewBindings.findChildViewById(rootView, id);
      if (stvSwitchUserFavorites == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SettingsLayoutBinding((ConstraintLayout) rootView, btnLogout, llOne, llTwo,
          stvAccountSecurity, stvAgreement, stvClearCache, stvFeedBack, stvMessage, stvPrivacy,
          stvSwitchUserFavorites);
    }
    // id holds the id whose lookup broke out of the block, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
