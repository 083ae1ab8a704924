/*
 * Declares the method Hilt's activity component implements to fill FeedbackActivity's injected
 * members; OriginatingElement ties this interface to that activity for incremental processing.
 */
package feedback;

import com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects FeedbackActivity.
 */
@OriginatingElement(topLevelClass = FeedbackActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackActivityInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
