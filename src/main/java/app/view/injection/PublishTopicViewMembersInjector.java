/*
 * Fills a PublishTopicView's activity field. injectMembers asks the stored provider for an
 * Activity on every call and passes it to injectActivity, which assigns the field directly. create
 * and the constructor only store the provider, so no Activity is requested before injectMembers
 * runs.
 */
package app.view.injection;

import android.app.Activity;

import com.teldalix.diaozk.view.PublishTopicView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class PublishTopicViewMembersInjector implements MembersInjector<PublishTopicView> {
  public final Provider<Activity> activityProvider;

  public PublishTopicViewMembersInjector(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<PublishTopicView> create(
      Provider<Activity> activityProvider) {
    return new PublishTopicViewMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(PublishTopicView instance) {
    injectActivity(instance, activityProvider.get());
  }

  @InjectedFieldSignature("com.teldalix.diaozk.view.PublishTopicView.activity")
  public static void injectActivity(PublishTopicView instance, Activity activity) {
    instance.activity = activity;
  }
}
