/*
 * Binds tide_point_detail_layout, a LinearLayoutCompat root with two RecyclerViews, a
 * date-selector LinearLayout, a MagicIndicator, a TideHeightView, and month and day TextViews.
 * inflate creates the views and calls bind. bind looks up the seven children in a fixed order and
 * either returns a binding holding all of them or throws naming the first absent id. Each
 * successful bind call constructs a new binding object over the given tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.tide.detail.TideHeightView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TidePointDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * ivTiedDown and ivTiedUp are both typed RecyclerView, and bind requires the views under those
   * ids to be RecyclerViews.
   */
  @NonNull
  public final RecyclerView ivTiedDown;

  @NonNull
  public final RecyclerView ivTiedUp;

  @NonNull
  public final LinearLayout llDateSelector;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TideHeightView tideHeightView;

  @NonNull
  public final TextView tvDayInfo;

  @NonNull
  public final TextView tvMonth;

  public TidePointDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView ivTiedDown, @NonNull RecyclerView ivTiedUp,
      @NonNull LinearLayout llDateSelector, @NonNull MagicIndicator tabIndicator,
      @NonNull TideHeightView tideHeightView, @NonNull TextView tvDayInfo,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.ivTiedDown = ivTiedDown;
    this.ivTiedUp = ivTiedUp;
    this.llDateSelector = llDateSelector;
    this.tabIndicator = tabIndicator;
    this.tideHeightView = tideHeightView;
    this.tvDayInfo = tvDayInfo;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TidePointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidePointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here is used only for layout params during inflation. Attaching is a
    // separate addView call that runs when attachToParent is true.
    View root = inflater.inflate(R.layout.tide_point_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tab_indicator is missing from the layout, the first three lookups succeed and id
   * is set to R.id.tab_indicator. The null check then breaks out, and the message names
   * tab_indicator even though tide_height_view and the rest were never checked.
   */
  @NonNull
  public static TidePointDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.iv_tied_down;
      RecyclerView ivTiedDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTiedDown == null) {
        break missingId;
      }

      id = R.id.iv_tied_up;
      RecyclerView ivTiedUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTiedUp == null) {
        break missingId;
      }

      id = R.id.ll_date_selector;
      LinearLayout llDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (llDateSelector == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tide_height_view;
      // TideHeightView and MagicIndicator come from outside this class. The lookup only requires
      // the view under each id to be an instance of those types.
      TideHeightView tideHeightView = ViewBindings.findChildViewById(rootView, id);
      if (tideHeightView == null) {
        break missingId;
      }

      id = R.id.tv_day_info;
      TextView tvDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDayInfo == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new TidePointDetailBinding((LinearLayoutCompat) rootView, ivTiedDown, ivTiedUp,
          llDateSelector, tabIndicator, tideHeightView, tvDayInfo, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
