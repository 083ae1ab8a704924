/*
 * Entry point installed in Hilt's ViewComponent; its inject method fills in a CommunityTagView,
 * and CommunityTagViewBase reaches it by casting its component.
 */
package app.view.injection;

import com.teldalix.diaozk.view.CommunityTagView;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommunityTagView.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ViewComponent.class)
public interface CommunityTagViewInjector {
  void inject(CommunityTagView view);
}
