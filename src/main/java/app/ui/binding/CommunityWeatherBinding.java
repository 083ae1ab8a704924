/*
 * Wraps the inflated weather-summary layout so callers reach its sky icon, fishing-status text and
 * the two score text views through final fields instead of repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves every child by id in a
 * fixed order and throws if any is absent. Code that already holds an inflated view of this layout
 * can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.teldalix.diaozk.R;

public final class CommunityWeatherBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView skyIcon;

  @NonNull
  public final TextView fishingStatus;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView scoreUnit;

  public CommunityWeatherBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView skyIcon, @NonNull TextView fishingStatus, @NonNull TextView scoreNum,
      @NonNull TextView scoreUnit) {
    this.rootView = rootView;
    this.skyIcon = skyIcon;
    this.fishingStatus = fishingStatus;
    this.scoreNum = scoreNum;
    this.scoreUnit = scoreUnit;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the ShapeConstraintLayout that bind cast from the view it was given, which is the
    // view to add to a hierarchy or set as content.
    return rootView;
  }

  @NonNull
  public static CommunityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater turn the root's XML layout attributes into
    // layout params without attaching it. The attach is done by hand just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sky_con;
      ImageView skyIcon = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.tv_fishing_status;
      TextView fishingStatus = ViewBindings.findChildViewById(rootView, id);
      if (fishingStatus == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      TextView scoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (scoreUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ShapeConstraintLayout,
      // even when all four children were found.
      return new CommunityWeatherBinding((ShapeConstraintLayout) rootView, skyIcon, fishingStatus,
          scoreNum, scoreUnit);
    }
    // id still holds the last id tried, so if both tv_score_num and tv_score_unit are absent, the
    // message names only tv_score_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
