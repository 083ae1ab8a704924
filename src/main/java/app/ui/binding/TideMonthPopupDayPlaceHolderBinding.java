/*
 * Wraps the tide month popup's empty day placeholder, a layout with only a LinearLayoutCompat root
 * and no named children. bind therefore performs no child lookups, and inflate simply creates the
 * layout and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.teldalix.diaozk.R;

/**
 * 潮汐月份 popup 下的日期占位视图.
 */
public final class TideMonthPopupDayPlaceHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public TideMonthPopupDayPlaceHolderBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TideMonthPopupDayPlaceHolderBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation; a null root fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException.
    return new TideMonthPopupDayPlaceHolderBinding((LinearLayoutCompat) rootView);
  }

  @NonNull
  public static TideMonthPopupDayPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TideMonthPopupDayPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tide_month_popup_day_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
