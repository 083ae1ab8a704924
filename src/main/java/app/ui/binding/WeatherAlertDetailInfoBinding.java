/*
 * Holds the RecyclerView and summary text of a weather alert detail page under a NestedScrollView
 * root. inflate builds the layout and passes its root to bind. bind finds the list by R.id.rv and
 * the summary by tv_weather_summary, and returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class WeatherAlertDetailInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView weatherSummary;

  public WeatherAlertDetailInfoBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView recyclerView, @NonNull TextView weatherSummary) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.weatherSummary = weatherSummary;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WeatherAlertDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind searches that root's
    // children. addView below then attaches it only when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.weather_alert_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_weather_summary;
      TextView weatherSummary = ViewBindings.findChildViewById(rootView, id);
      if (weatherSummary == null) {
        break missingId;
      }

      return new WeatherAlertDetailInfoBinding((NestedScrollView) rootView, recyclerView,
          weatherSummary);
    }
    // Reached only through a break, with id set to whichever of the two lookups returned null. For
    // example, it is tv_weather_summary if the list was found but the summary was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
