/*
 * Declares the method Hilt's activity component implements to fill
 * IllustrationGuideSearchResultActivity's injected members; OriginatingElement names that activity
 * as the source, so this interface is regenerated whenever the activity changes.
 */
package guide;

import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResultActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects IllustrationGuideSearchResultActivity.
 */
@OriginatingElement(topLevelClass = IllustrationGuideSearchResultActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IllustrationGuideSearchResultActivity_GeneratedInjector {
  void injectIllustrationGuideSearchResultActivity(IllustrationGuideSearchResultActivity illustrationGuideSearchResultActivity);
}
