/*
 * Binds the views of the local community feed card. Either inflate builds the layout and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind looks up five
 * required children by id and stores them, with the root, in final fields. If a child is absent,
 * bind throws a NullPointerException naming the first id, in lookup order, that was not found, so
 * a layout that drops or renames one of these ids fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.CommunityLocalView;
import com.teldalix.diaozk.view.CommunityWeatherView;

public final class CommunityFeedLocalCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommunityLocalView localCardView;

  @NonNull
  public final CommunityWeatherView weatherView;

  @NonNull
  public final ConstraintLayout locationPlaceHolder;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final ImageView selectAddrButton;

  public CommunityFeedLocalCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityLocalView localCardView, @NonNull CommunityWeatherView weatherView,
      @NonNull ConstraintLayout locationPlaceHolder, @NonNull ImageView locationButton,
      @NonNull ImageView selectAddrButton) {
    this.rootView = rootView;
    this.localCardView = localCardView;
    this.weatherView = weatherView;
    this.locationPlaceHolder = locationPlaceHolder;
    this.locationButton = locationButton;
    this.selectAddrButton = selectAddrButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFeedLocalCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFeedLocalCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // attaching the view; addView below attaches it when asked. attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.community_feed_local_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFeedLocalCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order sets the reported id: when both the weather view and the location button are
    // missing, id still holds community_weather_view when the block is left.
    missingId: {
      id = R.id.community_local_card_view;
      CommunityLocalView localCardView = ViewBindings.findChildViewById(rootView, id);
      if (localCardView == null) {
        break missingId;
      }

      id = R.id.community_weather_view;
      CommunityWeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      id = R.id.ctl_location_place_holder;
      ConstraintLayout locationPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (locationPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_btn_location;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.iv_btn_select_addr;
      ImageView selectAddrButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAddrButton == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, after every child has been found.
      return new CommunityFeedLocalCardLayoutBinding((ConstraintLayout) rootView, localCardView,
          weatherView, locationPlaceHolder, locationButton, selectAddrButton);
    }
    // Reached only through a break, so id is the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
