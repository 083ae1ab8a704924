/*
 * Declares how Hilt's activity component injects a PublishActivity: the component implements this
 * interface, and a call to injectPublishActivity fills that activity's injected fields.
 */
package publish;

import com.teldalix.diaozk.feature.publish.PublishActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects PublishActivity.
 */
@OriginatingElement(topLevelClass = PublishActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PublishActivityInjector {
  void injectPublishActivity(PublishActivity publishActivity);
}
