/*
 * Binds the two children of the illustration_guide_fish_type_item layout, a SimpleDraweeView and a
 * TextView, to a ShapeConstraintLayout root. inflate creates the view tree and delegates to bind.
 * bind looks up both children by id and either returns a filled binding or throws, naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;

public final class IllustrationGuideFishTypeItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdrThumb;

  @NonNull
  public final TextView tvFishName;

  public IllustrationGuideFishTypeItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SimpleDraweeView sdrThumb, @NonNull TextView tvFishName) {
    this.rootView = rootView;
    this.sdrThumb = sdrThumb;
    this.tvFishName = tvFishName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllustrationGuideFishTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllustrationGuideFishTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.illustration_guide_fish_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllustrationGuideFishTypeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sdr_thumb;
      SimpleDraweeView sdrThumb = ViewBindings.findChildViewById(rootView, id);
      if (sdrThumb == null) {
        break missingId;
      }

      id = R.id.tv_fish_name;
      TextView tvFishName = ViewBindings.findChildViewById(rootView, id);
      if (tvFishName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when handed a
      // view that is not a ShapeConstraintLayout.
      return new IllustrationGuideFishTypeItemBinding((ShapeConstraintLayout) rootView, sdrThumb,
          tvFishName);
    }
    // getResourceName yields the package:type/entry form, so a missing thumbnail produces a
    // message ending in id/sdr_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
