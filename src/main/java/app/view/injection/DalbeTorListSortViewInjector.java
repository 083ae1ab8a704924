/*
 * Entry point installed in Hilt's ViewComponent; its inject method fills in a
 * DalbeTorListSortView, and DalbeTorListSortViewBase reaches it by casting its component.
 */
package app.view.injection;

import com.teldalix.diaozk.view.DalbeTorListSortView;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DalbeTorListSortView.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ViewComponent.class)
public interface DalbeTorListSortViewInjector {
  void inject(DalbeTorListSortView view);
}
