/*
 * Gives typed access to an app bar layout whose RelativeLayout root holds an ImageView, a
 * LinearLayoutCompat and two TextViews. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up the four children by id in a fixed order. The first lookup that
 * returns null stops the search and raises a NullPointerException naming that view's resource;
 * otherwise the root is cast and stored with the four views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class AppbarCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  public AppbarCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayoutCompat rightContainer, @NonNull TextView tvRightText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rightContainer = rightContainer;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view,
    // which bind needs; the parent, if given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.appbar_common_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up by id; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new AppbarCommonBinding((RelativeLayout) rootView, ivBack, rightContainer, tvRightText,
          tvTitle);
    }
    // Example: if iv_back is found but right_container is not, id still holds right_container's
    // id, and tv_right_text is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
