/*
 * Declares the method Hilt's fragment component implements to fill
 * IllustrationGuideSearchAllFragment's injected members; that component is a child of the activity
 * component, so bindings of the host activity's scope are reachable too.
 */
package guide;

import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchAllFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects IllustrationGuideSearchAllFragment.
 */
@OriginatingElement(topLevelClass = IllustrationGuideSearchAllFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IllustrationGuideSearchAllFragment_GeneratedInjector {
  void injectIllustrationGuideSearchAllFragment(IllustrationGuideSearchAllFragment illustrationGuideSearchAllFragment);
}
