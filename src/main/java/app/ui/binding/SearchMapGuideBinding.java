/*
 * Resolves the children of the fp_search_map_guide layout, three ImageView children and five
 * ShapeButton children, under a ConstraintLayout root. bind fetches all eight in a fixed order and
 * passes them to the constructor, which is where the fields get their values. inflate only creates
 * the tree before calling bind. The lookup order matters for error reporting, because the first id
 * found missing is the one named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.teldalix.diaozk.R;

public final class SearchMapGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnGuide1Next;

  @NonNull
  public final ShapeButton btnGuide2Next;

  @NonNull
  public final ShapeButton btnGuide2Previous;

  @NonNull
  public final ShapeButton btnGuide3Next;

  @NonNull
  public final ShapeButton btnGuide3Previous;

  /**
   * The field is named guide1Image even though its view has id iv_guide_1 and arrives through the
   * ivGuide1 parameter, so code reading it must use this name.
   */
  @NonNull
  public final ImageView guide1Image;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  /**
   * Stores the arguments in the order given without any lookup or check, so callers other than
   * bind must supply matching views themselves.
   */
  public SearchMapGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnGuide1Next, @NonNull ShapeButton btnGuide2Next,
      @NonNull ShapeButton btnGuide2Previous, @NonNull ShapeButton btnGuide3Next,
      @NonNull ShapeButton btnGuide3Previous, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3) {
    this.rootView = rootView;
    this.btnGuide1Next = btnGuide1Next;
    this.btnGuide2Next = btnGuide2Next;
    this.btnGuide2Previous = btnGuide2Previous;
    this.btnGuide3Next = btnGuide3Next;
    this.btnGuide3Previous = btnGuide3Previous;
    this.guide1Image = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while attachment waits for the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fp_search_map_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_guide1_next to iv_guide_3. If both btn_guide2_previous and iv_guide_3 are
   * absent, the checks stop at btn_guide2_previous, and only that id is reported.
   */
  @NonNull
  public static SearchMapGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_guide1_next;
      ShapeButton btnGuide1Next = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide1Next == null) {
        break missingId;
      }

      id = R.id.btn_guide2_next;
      ShapeButton btnGuide2Next = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide2Next == null) {
        break missingId;
      }

      id = R.id.btn_guide2_previous;
      ShapeButton btnGuide2Previous = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide2Previous == null) {
        break missingId;
      }

      id = R.id.btn_guide3_next;
      ShapeButton btnGuide3Next = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide3Next == null) {
        break missingId;
      }

      id = R.id.btn_guide3_previous;
      ShapeButton btnGuide3Previous = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide3Previous == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_3;
      ImageView ivGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3 == null) {
        break missingId;
      }

      return new SearchMapGuideBinding((ConstraintLayout) rootView, btnGuide1Next, btnGuide2Next,
          btnGuide2Previous, btnGuide3Next, btnGuide3Previous, ivGuide1, ivGuide2, ivGuide3);
    }
    // Reached only through a break, with id set to the failed lookup. findChildViewById searches
    // descendants of rootView, so a matching id on the root itself does not count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
