/*
 * Declares how Hilt's activity component injects a TidePointDetailActivity: the component
 * implements this interface, and a call to injectTidePointDetailActivity fills that activity's
 * injected fields, such as its repository.
 */
package tidedetail;

import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects TidePointDetailActivity.
 */
@OriginatingElement(topLevelClass = TidePointDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TidePointDetailActivityInjector {
  void injectTidePointDetailActivity(TidePointDetailActivity tidePointDetailActivity);
}
