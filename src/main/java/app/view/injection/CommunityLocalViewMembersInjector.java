/*
 * Fills a CommunityLocalView's activity field. injectMembers asks the stored provider for an
 * Activity on every call and hands it to injectActivity, which assigns the field directly. create
 * and the constructor only keep the provider, so no Activity is requested until injectMembers
 * runs.
 */
package app.view.injection;

import android.app.Activity;

import com.teldalix.diaozk.view.CommunityLocalView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class CommunityLocalViewMembersInjector implements MembersInjector<CommunityLocalView> {
  public final Provider<Activity> activityProvider;

  public CommunityLocalViewMembersInjector(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<CommunityLocalView> create(
      Provider<Activity> activityProvider) {
    return new CommunityLocalViewMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(CommunityLocalView instance) {
    injectActivity(instance, activityProvider.get());
  }

  @InjectedFieldSignature("com.teldalix.diaozk.view.CommunityLocalView.activity")
  public static void injectActivity(CommunityLocalView instance, Activity activity) {
    instance.activity = activity;
  }
}
