/*
 * Fills the activity's requestRepository field. create wraps a provider, and each injectMembers
 * call asks that provider for a repository and assigns it through the static helper. Because the
 * provider is held instead of a repository, each injection gets whatever the provider returns at
 * that moment. The field is written directly from another package, so the activity must keep it
 * public.
 */
package app.profile.di;

import com.teldalix.diaozk.common.repository.RequestRepository;

import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 *  注入对象
 */
@DaggerGenerated
@QualifierMetadata
public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {

    public final Provider<RequestRepository> requestRepositoryProvider;

    public MyProfileActivity_MembersInjector(Provider<RequestRepository> requestRepositoryProvider) {
        this.requestRepositoryProvider = requestRepositoryProvider;
    }

    public static MembersInjector<MyProfileActivity> create(Provider<RequestRepository> requestRepositoryProvider) {
        return new MyProfileActivity_MembersInjector(requestRepositoryProvider);
    }
    /**
     * 注入函数
     */
    @Override
    public void injectMembers(MyProfileActivity instance) {
        // Calls the provider once per injection, and nothing is cached in this class.
        injectRequestRepository(instance, requestRepositoryProvider.get());
    }
    @InjectedFieldSignature("com.teldalix.diaozk.feature.mine.profile.MyProfileActivity.requestRepository")
    public static void injectRequestRepository(MyProfileActivity instance,
                                               RequestRepository requestRepository) {
        instance.requestRepository = requestRepository;
    }
}
