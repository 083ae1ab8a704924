/*
 * Binds the video search history layout under a LinearLayoutCompat root: a back icon, a
 * ClearEditText search input, a search text view, a history list and two clear views. The two
 * inflate overloads end in bind, which checks all seven children by ID before any binding exists.
 * A caller never gets an instance with a missing field, and a missing view surfaces as a
 * NullPointerException naming its ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

public final class VideoSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRelativeLayout rlAppBarLayout;

  @NonNull
  public final RelativeLayout rlHistoryClear;

  /**
   * The history list is bound without an adapter, so whatever fills it must be set outside this
   * class.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the ClearEditText found under search_filter_edit, and the assignment in bind throws
   * ClassCastException if that ID sits on a view of another class.
   */
  @NonNull
  public final ClearEditText searchFilterEdit;

  @NonNull
  public final TextView tvSearch;

  /**
   * Accepts the root and seven children positionally. ivBack and ivClear share a type, so swapping
   * them compiles but binds the wrong icons.
   */
  public VideoSearchHistoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ShapeRelativeLayout rlAppBarLayout,
      @NonNull RelativeLayout rlHistoryClear, @NonNull RecyclerView rvList,
      @NonNull ClearEditText searchFilterEdit, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rlAppBarLayout = rlAppBarLayout;
    this.rlHistoryClear = rlHistoryClear;
    this.rvList = rvList;
    this.searchFilterEdit = searchFilterEdit;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with a null parent and no attaching, so
    // the root comes back with no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so either attachToParent must
    // be false or parent must be non-null.
    View root = inflater.inflate(R.layout.video_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run from iv_back through tv_search, and the first absent one ends the block, so
      // later IDs are never looked up in that call.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout rlAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_history_clear;
      RelativeLayout rlHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
      ClearEditText searchFilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterEdit == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after seven successful lookups, and the root must be a LinearLayoutCompat for
      // the cast to succeed.
      return new VideoSearchHistoryBinding((LinearLayoutCompat) rootView, ivBack, ivClear,
          rlAppBarLayout, rlHistoryClear, rvList, searchFilterEdit, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
