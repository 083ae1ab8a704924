/*
 * Gives typed, final references to seven children of the poi search layout, among them an
 * XEditText, a PageRefreshLayout and a RecyclerView. Both inflate overloads route through bind,
 * which resolves the children in a fixed order and throws naming the first missing id, so a
 * binding returned by bind has all seven set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeLinearLayout;
import com.drake.brv.PageRefreshLayout;
import com.teldalix.diaozk.R;
import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PoiSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final XEditText etKeyword;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeLinearLayout search;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView searchButton;

  /**
   * The constructor keeps views exactly as passed; keyword is stored in etKeyword, and no argument
   * is checked against the layout.
   */
  public PoiSearchBinding(@NonNull LinearLayout root, @NonNull XEditText keyword,
      @NonNull FrameLayout header, @NonNull ImageView back, @NonNull ShapeLinearLayout search,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView list, @NonNull TextView searchButton) {
    this.root = root;
    this.etKeyword = keyword;
    this.header = header;
    this.back = back;
    this.search = search;
    this.page = page;
    this.list = list;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters for the root come from the parent during inflation, while attachment waits
   * for addView; attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fp_poi_searcha_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSearchBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // The lookup order below decides which id the error names: with both fl_header and rv
      // absent, the check for fl_header breaks first and rv is never searched.
      id = R.id.et_keyword;
      XEditText keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ShapeLinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv;
      // The id searched here is rv while the field is named list; a layout change must keep that
      // id.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type surfaces as ClassCastException only
      // after every child was found.
      return new PoiSearchBinding((LinearLayout) rootView, keyword, header, back, search, page, list,
          searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
