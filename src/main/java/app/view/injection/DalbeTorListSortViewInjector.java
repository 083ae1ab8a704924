package app.view.injection;

import com.teldalix.diaozk.view.DalbeTorListSortView;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point; the base class casts its component to this to inject the view.
 */
@OriginatingElement(
    topLevelClass = DalbeTorListSortView.class
)
@GeneratedEntryPoint
@InstallIn(wh.e_2.class)
public interface DalbeTorListSortViewInjector {
  void inject(DalbeTorListSortView view);
}
