/*
 * Binds a month popup layout under a ShapeLinearLayout root: three ImageViews, a RecyclerView, a
 * TextView and two ShapeTextViews. inflate builds the layout from its resource and passes the root
 * to bind. bind looks up the seven children by id in turn, keeping the id of the current lookup in
 * a local. On the first null it throws a NullPointerException carrying that id's resource name;
 * otherwise it casts the root and fills every final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class TideMonthPopupBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMonthNext;

  @NonNull
  public final ImageView ivMonthPre;

  /**
   * Looked up by the bare id rv; bind sets no adapter or layout manager, so the caller must supply
   * both before it shows items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ShapeTextView tvTidalDiff;

  @NonNull
  public final ShapeTextView tvToday;

  public TideMonthPopupBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMonthNext, @NonNull ImageView ivMonthPre, @NonNull RecyclerView rv,
      @NonNull TextView tvMonth, @NonNull ShapeTextView tvTidalDiff,
      @NonNull ShapeTextView tvToday) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthPre = ivMonthPre;
    this.rv = rv;
    this.tvMonth = tvMonth;
    this.tvTidalDiff = tvTidalDiff;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TideMonthPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TideMonthPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the parent, when
    // given, only lends layout params.
    View root = inflater.inflate(R.layout.tide_month_popup_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TideMonthPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      // Each lookup searches the root's descendants, so the RecyclerView is found at any depth
      // below the root.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_tidal_diff;
      ShapeTextView tvTidalDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvTidalDiff == null) {
        break missingId;
      }

      id = R.id.tv_today;
      ShapeTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ShapeLinearLayout
      // throws ClassCastException.
      return new TideMonthPopupBinding((ShapeLinearLayout) rootView, ivClose, ivMonthNext,
          ivMonthPre, rv, tvMonth, tvTidalDiff, tvToday);
    }
    // Example: if iv_close and iv_month_next are found but iv_month_pre is not, the message names
    // iv_month_pre, and rv onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
