/*
 * Binds one day cell of the tide month popup: a LinearLayoutCompat root containing a date layout
 * with solar and lunar day texts and a tide status label. bind casts the root first, then finds
 * four children and builds the binding, throwing with the first missing id. inflate creates the
 * cell and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

/**
 * 潮汐月份 popup 下,每个日期 item 的 view.
 */
public final class TideMonthPopupDayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ShapeLinearLayout llDateLayout;

  @NonNull
  public final TextView tvDayLunar;

  @NonNull
  public final TextView tvDaySolar;

  /**
   * This is a ShapeTextView, unlike the plain TextView day fields, so the status view's class must
   * match at its id.
   */
  @NonNull
  public final ShapeTextView tvTideStatus;

  public TideMonthPopupDayItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat root, @NonNull ShapeLinearLayout llDateLayout,
      @NonNull TextView tvDayLunar, @NonNull TextView tvDaySolar,
      @NonNull ShapeTextView tvTideStatus) {
    this.rootView = rootView;
    this.root = root;
    this.llDateLayout = llDateLayout;
    this.tvDayLunar = tvDayLunar;
    this.tvDaySolar = tvDaySolar;
    this.tvTideStatus = tvTideStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TideMonthPopupDayItemBinding bind(@NonNull View rootView) {
    // This cast precedes the lookups, so a root of the wrong type throws ClassCastException before
    // any child is checked.
    LinearLayoutCompat root = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.ll_date_layout;
      ShapeLinearLayout llDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_day_lunar;
      TextView tvDayLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLunar == null) {
        break missingId;
      }

      id = R.id.tv_day_solar;
      TextView tvDaySolar = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySolar == null) {
        break missingId;
      }

      id = R.id.tv_tide_status;
      ShapeTextView tvTideStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTideStatus == null) {
        break missingId;
      }

      // rootView is cast again here. Both arguments are the same instance, so root and rootView
      // stay identical.
      return new TideMonthPopupDayItemBinding((LinearLayoutCompat) rootView, root, llDateLayout,
          tvDayLunar, tvDaySolar, tvTideStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TideMonthPopupDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TideMonthPopupDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the cell while the cell
    // itself is returned. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.tide_month_popup_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
