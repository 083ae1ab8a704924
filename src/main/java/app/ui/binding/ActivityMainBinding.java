/*
 * Gives typed, non-null references to the views of the activity_main layout: a root
 * ConstraintLayout, a tab bar container, a fragment container and five TabItemView tabs. inflate
 * creates the layout and passes it to bind, and callers can also call bind on a view they inflated
 * themselves. bind resolves each child by id in a fixed order and builds the object only when all
 * seven are found, so a constructed instance never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldalix.diaozk.R;
import com.teldalix.diaozk.view.TabItemView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout ctlTabLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabItemView tab1;

  @NonNull
  public final TabItemView tab2;

  @NonNull
  public final TabItemView tab3;

  @NonNull
  public final TabItemView tab4;

  @NonNull
  public final TabItemView tab5;

  /**
   * Stores the views as given, with no checks; only bind guarantees they are non-null and were all
   * found under one root.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout ctlTabLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull TabItemView tab1, @NonNull TabItemView tab2, @NonNull TabItemView tab3,
      @NonNull TabItemView tab4, @NonNull TabItemView tab5) {
    this.root = root;
    this.ctlTabLayout = ctlTabLayout;
    this.fragmentContainer = fragmentContainer;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it only uses parent to build layout params. The explicit addView
    // below does the attaching, and a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still naming the view it sought and skips the return. For
    // example, if tab_3 is absent, tab_1 and tab_2 were found, tab_4 and tab_5 are never searched,
    // and the message names tab_3.
    missingId: {
      id = R.id.ctl_tab_layout;
      ConstraintLayout ctlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TabItemView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TabItemView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TabItemView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      TabItemView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab_5;
      TabItemView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, ctlTabLayout, fragmentContainer,
          tab1, tab2, tab3, tab4, tab5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
