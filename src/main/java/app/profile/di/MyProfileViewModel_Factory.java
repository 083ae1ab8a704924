/*
 * Builds the profile view model from a file upload repository. create stores a provider, and get
 * pulls a repository from it and hands it to newInstance, which calls the constructor. Each get
 * builds a new view model and asks the provider again.
 */
package app.profile.di;

import app.repository.FileUploadRepository;

import com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyProfileViewModel_Factory implements Factory<MyProfileViewModel> {
    /**
     *  数据接口
     */
    public final javax.inject.Provider<FileUploadRepository> repositoryProvider;

    public MyProfileViewModel_Factory(javax.inject.Provider<FileUploadRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    /**
     * 创建对象
     */
    @Override
    public MyProfileViewModel get() {
        // Takes the repository at build time, not when the factory is constructed.
        return newInstance(repositoryProvider.get());
    }

    /**
     * 通过数据创建对象
     */
    public static MyProfileViewModel_Factory create(
            javax.inject.Provider<FileUploadRepository> repositoryProvider) {
        return new MyProfileViewModel_Factory(repositoryProvider);
    }

    /**
     * 注入构造函数
     */
    public static MyProfileViewModel newInstance(FileUploadRepository repository) {
        return new MyProfileViewModel(repository);
    }
}
