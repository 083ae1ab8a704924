/*
 * Declares the method Hilt's activity component implements to fill LoginActivity's injected
 * members, tied to that activity through OriginatingElement.
 */
package login;

import com.teldalix.diaozk.feature.login.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects LoginActivity.
 */
@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginComponent {
  void inject(LoginActivity loginActivity);
}
