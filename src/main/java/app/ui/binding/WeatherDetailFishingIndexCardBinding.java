/*
 * Binds the card part of the fishing-index detail: a WeatherDetailFishingIndexProgressView and two
 * score TextViews inside a RelativeLayout root. inflate creates the layout and hands its root to
 * bind. bind fetches progress_view, tv_score_desc and tv_score_text in that order, and returns a
 * binding only if all three exist, throwing with the first missing id otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.WeatherDetailFishingIndexProgressView;

public final class WeatherDetailFishingIndexCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WeatherDetailFishingIndexProgressView progressView;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final TextView tvScoreText;

  public WeatherDetailFishingIndexCardBinding(@NonNull RelativeLayout rootView,
      @NonNull WeatherDetailFishingIndexProgressView progressView,
      @NonNull TextView tvScoreDesc, @NonNull TextView tvScoreText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvScoreDesc = tvScoreDesc;
    this.tvScoreText = tvScoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailFishingIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have nothing to resolve against
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailFishingIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to the next step, which calls
    // addView on parent and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_detail_fishing_index_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailFishingIndexCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first failed lookup breaks out with id still set. With tv_score_desc and tv_score_text
      // both absent, for example, the error names tv_score_desc.
      id = R.id.progress_view;
      WeatherDetailFishingIndexProgressView progressView =
          ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_score_desc;
      TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_score_text;
      TextView tvScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card's root is not a RelativeLayout.
      return new WeatherDetailFishingIndexCardBinding((RelativeLayout) rootView, progressView,
          tvScoreDesc, tvScoreText);
    }
    // A missing view is reported by resource name in a NullPointerException, so a returned binding
    // never holds a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
