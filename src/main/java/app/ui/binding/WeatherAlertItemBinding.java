/*
 * Holds the icon and text of a weather alert item whose root is a ShapeLinearLayout. inflate
 * builds the root, optionally attaches it and passes it to bind, which finds the two children by
 * id. The root is exposed twice, as rootView and as container.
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

import com.allen.library.shape.ShapeLinearLayout;
import com.teldalix.diaozk.R;

public final class WeatherAlertItemBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ShapeLinearLayout container;

  public WeatherAlertItemBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull ShapeLinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.container = container;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching afterwards is
    // optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_alert_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so it has no id check. A root that is
      // not a ShapeLinearLayout throws ClassCastException here.
      ShapeLinearLayout container = (ShapeLinearLayout) rootView;

      // rootView and container receive the same instance, so changes made through either field
      // affect one view.
      return new WeatherAlertItemBinding((ShapeLinearLayout) rootView, icon, text, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
