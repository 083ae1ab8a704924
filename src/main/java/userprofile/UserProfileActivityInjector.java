/*
 * Hilt's generated activity component implements this entry point, so calling
 * injectUserProfileActivity on it fills that activity's injected fields.
 */
package userprofile;

import com.teldalix.diaozk.feature.user_profile.UserProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects UserProfileActivity.
 */
@OriginatingElement(topLevelClass = UserProfileActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserProfileActivityInjector {
  void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}
