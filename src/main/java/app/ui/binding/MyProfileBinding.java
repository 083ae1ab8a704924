/*
 * Holds the views of a profile layout under a LinearLayout root: a ShapeLinearLayout, a
 * RelativeLayout, a SimpleDraweeView and four SuperTextView rows. inflate creates the layout and
 * hands its root to bind, which looks up the seven views by id in the order of the checks below.
 * The first lookup that returns null ends the search, and its id is reported in a
 * NullPointerException. When all seven are found, the binding is built with the root cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class MyProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the id ll_content_layout, so the field name and the id differ; search the layout for
   * that id when changing it.
   */
  @NonNull
  public final ShapeLinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SuperTextView stvGender;

  @NonNull
  public final SuperTextView stvMobile;

  @NonNull
  public final SuperTextView stvNickName;

  @NonNull
  public final SuperTextView stvProfile;

  public MyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout contentLayout, @NonNull RelativeLayout rlAvatar,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull SuperTextView stvGender,
      @NonNull SuperTextView stvMobile, @NonNull SuperTextView stvNickName,
      @NonNull SuperTextView stvProfile) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rlAvatar = rlAvatar;
    this.sdvAvatar = sdvAvatar;
    this.stvGender = stvGender;
    this.stvMobile = stvMobile;
    this.stvNickName = stvNickName;
    this.stvProfile = stvProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root itself; the
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.my_profile_layout, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_content_layout;
      ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // The avatar image is looked up from the root, not from rlAvatar, like every other child
      // here.
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.stv_gender;
      SuperTextView stvGender = ViewBindings.findChildViewById(rootView, id);
      if (stvGender == null) {
        break missingId;
      }

      id = R.id.stv_mobile;
      SuperTextView stvMobile = ViewBindings.findChildViewById(rootView, id);
      if (stvMobile == null) {
        break missingId;
      }

      id = R.id.stv_nick_name;
      SuperTextView stvNickName = ViewBindings.findChildViewById(rootView, id);
      if (stvNickName == null) {
        break missingId;
      }

      id = R.id.stv_profile;
      SuperTextView stvProfile = ViewBindings.findChildViewById(rootView, id);
      if (stvProfile == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind is given a root of another
      // type, even though all seven children were found.
      return new MyProfileBinding((LinearLayout) rootView, contentLayout, rlAvatar, sdvAvatar,
          stvGender, stvMobile, stvNickName, stvProfile);
    }
    // Example: with the first four views present and stv_mobile absent, id holds stv_mobile's id
    // here, and the two views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
