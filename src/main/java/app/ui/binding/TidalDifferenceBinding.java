/*
 * Binds the tidal difference screen, a LinearLayout with previous and next month image views, a
 * month label and a RecyclerView. inflate delegates to bind, which looks up the four children in a
 * fixed order. It constructs the binding only when all are found, and otherwise throws with the
 * first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class TidalDifferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 下个月
   */
  @NonNull
  public final ImageView ivMonthNext;

  /**
   * 上个月
   */
  @NonNull
  public final ImageView ivMonthPre;

  /**
   * Filled from the constructor parameter rvDesc, which bind obtains from the view with id rv.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * 月份
   */
  @NonNull
  public final TextView tvMonth;

  /**
   * Arguments are positional, with next before previous, matching the order bind passes them. Both
   * are ImageViews, so swapping them would still compile but wire the two arrows the other way
   * round.
   */
  public TidalDifferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMonthNext, @NonNull ImageView ivMonthPre,
      @NonNull RecyclerView rvDesc, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthPre = ivMonthPre;
    this.rv = rvDesc;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidalDifferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidalDifferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tidal_difference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidalDifferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookup order is iv_month_next, iv_month_pre, rv, tv_month. With both month arrows absent,
    // the exception names iv_month_next, since the block exits at the first failure.
    missingId: {
      id = R.id.iv_month_next;
      ImageView ivMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthNext == null) {
        break missingId;
      }

      id = R.id.iv_month_pre;
      ImageView ivMonthPre = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthPre == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvDesc == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new TidalDifferenceBinding((LinearLayout) rootView, ivMonthNext, ivMonthPre, rvDesc,
          tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
