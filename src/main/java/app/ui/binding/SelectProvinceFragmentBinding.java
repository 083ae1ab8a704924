/*
 * Holds typed references to a province selection screen: a LinearLayoutCompat root containing an
 * app bar, a list, a ClearEditText search field and a cancel text view. inflate creates the root
 * without attaching it unless asked, then bind resolves the four children by id in declaration
 * order. Either every field is set, or bind throws before any binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SelectProvinceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ShapeRelativeLayout appBarLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ClearEditText searchFilterEdit;

  @NonNull
  public final TextView cancel;

  /**
   * The constructor stores its arguments as given and does no lookups. bind is the path that takes
   * them all from one root view.
   */
  public SelectProvinceFragmentBinding(@NonNull LinearLayoutCompat root,
      @NonNull ShapeRelativeLayout appBarLayout, @NonNull RecyclerView list,
      @NonNull ClearEditText searchEdit, @NonNull TextView cancel) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.rvList = list;
    this.searchFilterEdit = searchEdit;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static SelectProvinceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProvinceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent. With
    // attachToParent true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.select_province_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProvinceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run app bar, list, search field, cancel. When several children are absent, only the
    // first one in that order is reported; for example, a missing rl_app_bar_layout masks a
    // missing tv_cancel.
    missingId: {
      id = R.id.rl_app_bar_layout;
      ShapeRelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_filter_edit;
      ClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new SelectProvinceFragmentBinding((LinearLayoutCompat) rootView, appBarLayout, list,
          searchEdit, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
