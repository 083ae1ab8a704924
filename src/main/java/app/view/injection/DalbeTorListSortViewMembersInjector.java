/*
 * Fills a DalbeTorListSortView's activity field. injectMembers asks the stored provider for an
 * Activity on every call and hands it to injectActivity, which assigns the field directly. create
 * and the constructor only keep the provider, so no Activity is requested until injectMembers
 * runs.
 */
package app.view.injection;

import android.app.Activity;

import com.teldalix.diaozk.view.DalbeTorListSortView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DalbeTorListSortViewMembersInjector implements MembersInjector<DalbeTorListSortView> {
  public final Provider<Activity> activityProvider;

  public DalbeTorListSortViewMembersInjector(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<DalbeTorListSortView> create(
      Provider<Activity> activityProvider) {
    return new DalbeTorListSortViewMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(DalbeTorListSortView instance) {
    injectActivity(instance, activityProvider.get());
  }

  @InjectedFieldSignature("com.teldalix.diaozk.view.DalbeTorListSortView.activity")
  public static void injectActivity(DalbeTorListSortView instance, Activity activity) {
    instance.activity = activity;
  }
}
