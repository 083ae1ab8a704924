/*
 * Lets Hilt's activity component fill the injected members of DalbeTorInfoReportActivity through
 * inject; OriginatingElement names that activity as the source of this interface for incremental
 * annotation processing.
 */
package dalbetor;

import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorInfoReportActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects DalbeTorInfoReportActivity.
 */
@OriginatingElement(topLevelClass = DalbeTorInfoReportActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DalbeTorInfoReportComponent {
  void inject(DalbeTorInfoReportActivity dalbeTorInfoReportActivity);
}
