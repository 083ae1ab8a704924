/*
 * Wraps a card layout that is inflated straight into a caller-supplied parent and holds typed
 * references to its background image and two city text views. inflate adds the layout's views to
 * the parent and then binds against that parent, so the parent itself becomes the binding's root.
 * bind can also be used alone on any view that already contains the three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class CommunityLocalCardViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final TextView cityInfo;

  @NonNull
  public final TextView cityName;

  public CommunityLocalCardViewBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView background, @NonNull TextView cityInfo,
      @NonNull TextView cityName) {
    this.rootView = rootView;
    this.background = background;
    this.cityInfo = cityInfo;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLocalCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent", because the two-argument inflate
    // below needs a parent to attach to, and bind then searches that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.community_local_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommunityLocalCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      SimpleDraweeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_city_info;
      TextView cityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cityInfo == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      return new CommunityLocalCardViewBinding(rootView, background, cityInfo, cityName);
    }
    // id still holds the lookup that failed. For example, if iv_bg was found but tv_city_info was
    // not, the message names tv_city_info as a package:id/tv_city_info resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
