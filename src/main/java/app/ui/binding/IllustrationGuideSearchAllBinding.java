/*
 * Holds typed references to a search results page built as a NestedScrollView that contains
 * equipment and post sections, two RecyclerViews and two "more" text views. inflate produces the
 * root and passes it to bind, which resolves each child by id and throws on the first one missing.
 * bind passes the root view for both root and scrollView, so in a binding it builds both fields
 * point at the same instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;

public final class IllustrationGuideSearchAllBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final LinearLayoutCompat llEquipmentLayout;

  @NonNull
  public final LinearLayoutCompat llPostLayout;

  @NonNull
  public final RecyclerView rvEquipment;

  @NonNull
  public final RecyclerView rvFishType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEquipmentMore;

  @NonNull
  public final TextView tvFishTypeMore;

  public IllustrationGuideSearchAllBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayoutCompat equipmentLayout, @NonNull LinearLayoutCompat postLayout,
      @NonNull RecyclerView equipmentList, @NonNull RecyclerView fishTypeList,
      @NonNull NestedScrollView scrollView, @NonNull TextView equipmentMore,
      @NonNull TextView fishTypeMore) {
    this.root = root;
    this.llEquipmentLayout = equipmentLayout;
    this.llPostLayout = postLayout;
    this.rvEquipment = equipmentList;
    this.rvFishType = fishTypeList;
    this.scrollView = scrollView;
    this.tvEquipmentMore = equipmentMore;
    this.tvFishTypeMore = fishTypeMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static IllustrationGuideSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllustrationGuideSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. When attachToParent
    // is true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.illustration_guide_search_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllustrationGuideSearchAllBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // that view. For example, if rv_equipment is absent, the two layouts are found first and the
    // error reports rv_equipment.
    missingId: {
      id = R.id.ll_equipment_layout;
      LinearLayoutCompat equipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_post_layout;
      LinearLayoutCompat postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.rv_equipment;
      RecyclerView equipmentList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.rv_fish_type;
      RecyclerView fishTypeList = ViewBindings.findChildViewById(rootView, id);
      if (fishTypeList == null) {
        break missingId;
      }

      // The root view doubles as the scroll view.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The cast above sits between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException before tv_equipment_more and tv_fish_type_more are checked.
      id = R.id.tv_equipment_more;
      TextView equipmentMore = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMore == null) {
        break missingId;
      }

      id = R.id.tv_fish_type_more;
      TextView fishTypeMore = ViewBindings.findChildViewById(rootView, id);
      if (fishTypeMore == null) {
        break missingId;
      }

      return new IllustrationGuideSearchAllBinding(nestedScrollView, equipmentLayout,
          postLayout, equipmentList, fishTypeList, nestedScrollView, equipmentMore,
          fishTypeMore);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. It
    // runs only when a required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
