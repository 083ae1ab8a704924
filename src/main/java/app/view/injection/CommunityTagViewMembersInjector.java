/*
 * Fills a CommunityTagView's activity field. injectMembers asks the stored provider for an
 * Activity on every call and passes it to injectActivity, which assigns the field directly. create
 * and the constructor only store the provider, so no Activity is requested before injectMembers
 * runs.
 */
package app.view.injection;

import android.app.Activity;

import com.teldalix.diaozk.view.CommunityTagView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class CommunityTagViewMembersInjector implements MembersInjector<CommunityTagView> {
  public final Provider<Activity> activityProvider;

  public CommunityTagViewMembersInjector(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<CommunityTagView> create(
      Provider<Activity> activityProvider) {
    return new CommunityTagViewMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(CommunityTagView instance) {
    injectActivity(instance, activityProvider.get());
  }

  @InjectedFieldSignature("com.teldalix.diaozk.view.CommunityTagView.activity")
  public static void injectActivity(CommunityTagView instance, Activity activity) {
    instance.activity = activity;
  }
}
