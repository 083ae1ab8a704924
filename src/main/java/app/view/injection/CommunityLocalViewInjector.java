package app.view.injection;

import com.teldalix.diaozk.view.CommunityLocalView;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point; the base class casts its component to this to inject the view.
 */
@OriginatingElement(
    topLevelClass = CommunityLocalView.class
)
@GeneratedEntryPoint
@InstallIn(wh.e_2.class)
public interface CommunityLocalViewInjector {
  void inject(CommunityLocalView view);
}
