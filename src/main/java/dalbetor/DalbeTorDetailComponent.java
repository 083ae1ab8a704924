/*
 * Installed in the activity component, this entry point exposes inject for DalbeTorDetailActivity.
 * Casting that component to this interface and calling inject fills weatherRepository and
 * requestRepository.
 */
package dalbetor;

import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects DalbeTorDetailActivity.
 */
@OriginatingElement(topLevelClass = DalbeTorDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DalbeTorDetailComponent {
  void inject(DalbeTorDetailActivity dalbeTorDetailActivity);
}
