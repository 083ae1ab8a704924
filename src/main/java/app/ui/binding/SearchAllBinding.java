/*
 * Binds the search-all layout: a NestedScrollView root with two LinearLayoutCompat sections, two
 * RecyclerViews and two "more" TextViews, one of each for ponds and for posts. inflate passes the
 * root to bind. bind looks up the six children by id in a fixed order and reuses the root as
 * scrollView. The binding is built only when every lookup succeeds; otherwise the first missing id
 * is reported in a NullPointerException.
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

public final class SearchAllBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat pondLayout;

  @NonNull
  public final LinearLayoutCompat postLayout;

  @NonNull
  public final RecyclerView rvPonds;

  @NonNull
  public final RecyclerView rvPosts;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPondMore;

  @NonNull
  public final TextView tvPostMore;

  /**
   * The parameter order is layouts, lists, scroll view, then the two more texts. Pond and post
   * arguments share a type in each pair, so swapping them compiles silently and wires the wrong
   * section.
   */
  public SearchAllBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat pondLayout, @NonNull LinearLayoutCompat postLayout,
      @NonNull RecyclerView pondList, @NonNull RecyclerView postList,
      @NonNull NestedScrollView scrollView, @NonNull TextView pondMore,
      @NonNull TextView postMore) {
    this.rootView = rootView;
    this.pondLayout = pondLayout;
    this.postLayout = postLayout;
    this.rvPonds = pondList;
    this.rvPosts = postList;
    this.scrollView = scrollView;
    this.tvPondMore = pondMore;
    this.tvPostMore = postMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root while parent provides layout
    // params.
    View root = inflater.inflate(R.layout.search_all_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAllBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // The order is ll_pond_layout, ll_post_layout, rv_ponds, rv_posts, tv_pond_more, tv_post_more.
    // For example, a layout lacking only rv_posts breaks with id equal to R.id.rv_posts, and the
    // message names rv_posts.
    missingId: {
      id = R.id.ll_pond_layout;
      LinearLayoutCompat pondLayout = ViewBindings.findChildViewById(rootView, id);
      if (pondLayout == null) {
        break missingId;
      }

      id = R.id.ll_post_layout;
      LinearLayoutCompat postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.rv_ponds;
      RecyclerView pondList = ViewBindings.findChildViewById(rootView, id);
      if (pondList == null) {
        break missingId;
      }

      id = R.id.rv_posts;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException only after the first four lookups succeed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_pond_more;
      TextView pondMore = ViewBindings.findChildViewById(rootView, id);
      if (pondMore == null) {
        break missingId;
      }

      id = R.id.tv_post_more;
      TextView postMore = ViewBindings.findChildViewById(rootView, id);
      if (postMore == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the result is the same object held by
      // scrollView.
      return new SearchAllBinding((NestedScrollView) rootView, pondLayout, postLayout, pondList,
          postList, scrollView, pondMore, postMore);
    }
    // The id left by the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
