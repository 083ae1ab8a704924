/*
 * Gives typed, final references to the six children of the search list layout, among them a
 * ClearEditText, a MagicIndicator and a ViewPager. Both inflate overloads pass the new view to
 * bind, which resolves each child by id in a fixed order and throws naming the first missing id,
 * so a binding returned by bind has no absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeRelativeLayout;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeRelativeLayout appBar;

  @NonNull
  public final ClearEditText searchFilter;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only search is renamed on storage, into tvSearch; the other arguments keep their names.
   */
  public SearchListBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView back,
      @NonNull ShapeRelativeLayout appBar, @NonNull ClearEditText searchFilter,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView search, @NonNull ViewPager viewPager) {
    this.root = root;
    this.back = back;
    this.appBar = appBar;
    this.searchFilter = searchFilter;
    this.tabIndicator = tabIndicator;
    this.tvSearch = search;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its layout parameters during inflation but attachment waits for
   * addView, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id.
    int id;
    missingId: {
      // Several ids here, such as iv_back, rl_app_bar_layout and tv_search, are also used by the
      // search history binding; each binding searches only below its own root, so they do not
      // clash.
      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
      ClearEditText searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // view_pager is the last lookup, so if it and tv_search are both missing the error names
      // tv_search.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all six children found; the LinearLayoutCompat cast rejects any other
      // root type with ClassCastException.
      return new SearchListBinding((LinearLayoutCompat) rootView, back, appBar, searchFilter,
          tabIndicator, search, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
