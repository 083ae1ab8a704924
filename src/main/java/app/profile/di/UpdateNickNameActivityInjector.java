/*
 * Entry point installed in the activity component, through which the nickname activity gets its
 * fields injected by passing itself to inject.
 */
package app.profile.di;

import com.teldalix.diaozk.feature.mine.profile.UpdateNickNameActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UpdateNickNameActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpdateNickNameActivityInjector {
  void inject(UpdateNickNameActivity updateNickNameActivity);
}
