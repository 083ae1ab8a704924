/*
 * Wraps a search history item whose whole layout is one ShapeTextView, so the binding holds only
 * that root, under two field names. inflate creates the view, and bind only checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.teldalix.diaozk.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView rootAlias;

  public SearchHistoryItemBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // An explicit guard despite the annotation: a null root fails here with the message rootView
    // rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException. There are no children to look up.
    ShapeTextView rootAlias = (ShapeTextView) rootView;

    return new SearchHistoryItemBinding((ShapeTextView) rootView, rootAlias);
  }
}
