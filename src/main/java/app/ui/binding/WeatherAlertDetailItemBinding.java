/*
 * Holds the views of one weather alert detail entry: a RelativeLayout root with a header layout,
 * icon, date, detail and title. inflate creates the root, optionally attaches it to a parent and
 * hands it to bind. bind looks up the five children in a fixed order. On success it casts the root
 * and builds the binding; on the first missing child it throws instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class WeatherAlertDetailItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ShapeConstraintLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView date;

  @NonNull
  public final ShapeTextView detail;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored in the same order bind passes them: header, icon, date, detail, title.
   */
  public WeatherAlertDetailItemBinding(@NonNull RelativeLayout root,
      @NonNull ShapeConstraintLayout headerLayout, @NonNull ImageView icon, @NonNull TextView date,
      @NonNull ShapeTextView detail, @NonNull TextView title) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.date = date;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeatherAlertDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The inflater
    // returns the layout's own root, which bind needs. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.weather_alert_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id names the first missing
    // child. For example, if ctl_header and iv_icon exist but tv_date does not, the message names
    // tv_date, and tv_detail and tv_title are never looked up.
    missingId: {
      id = R.id.ctl_header;
      ShapeConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      ShapeTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WeatherAlertDetailItemBinding((RelativeLayout) rootView, headerLayout, icon, date,
          detail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
