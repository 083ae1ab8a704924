/*
 * Hilt entry point installed in the activity component. Through it that component injects the
 * members of TidePortListActivity.
 */
package util.geo;

import com.teldalix.diaozk.feature.tide.port.TidePortListActivity;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = TidePortListActivity.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface TidePortListComponent {
    void inject(TidePortListActivity listActivity);
}
