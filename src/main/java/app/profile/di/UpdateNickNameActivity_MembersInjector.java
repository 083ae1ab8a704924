/*
 * Injects the nickname activity's requestRepository field from a stored provider. injectMembers
 * fetches one repository per call and assigns it through the static helper, which other code can
 * also call directly with a ready repository. The field is written directly from this package, so
 * it must stay accessible here.
 */
package app.profile.di;

import com.teldalix.diaozk.common.repository.RequestRepository;

import com.teldalix.diaozk.feature.mine.profile.UpdateNickNameActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UpdateNickNameActivity_MembersInjector implements MembersInjector<UpdateNickNameActivity> {
  public final Provider<RequestRepository> requestRepositoryProvider;

  public UpdateNickNameActivity_MembersInjector(
      Provider<RequestRepository> requestRepositoryProvider) {
    this.requestRepositoryProvider = requestRepositoryProvider;
  }

  public static MembersInjector<UpdateNickNameActivity> create(
      Provider<RequestRepository> requestRepositoryProvider) {
    return new UpdateNickNameActivity_MembersInjector(requestRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateNickNameActivity instance) {
    // Fetches a fresh value from the provider on every call, and a null from it would be assigned
    // as is.
    injectRequestRepository(instance, requestRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.teldalix.diaozk.feature.mine.profile.UpdateNickNameActivity.requestRepository")
  public static void injectRequestRepository(UpdateNickNameActivity instance,
      RequestRepository requestRepository) {
    instance.requestRepository = requestRepository;
  }
}
