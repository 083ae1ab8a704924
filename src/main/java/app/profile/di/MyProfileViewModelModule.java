/*
 * Registers the profile view model with Hilt in two halves that must use the same string key. One
 * module adds the key to the key set at activity-retained scope. The other binds the view model
 * into the ViewModel map under that key at view model scope. The two strings must stay identical,
 * or the map entry cannot be matched to its key.
 */
package app.profile.di;

import androidx.lifecycle.ViewModel;

import com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * MyProfileViewModel的Module类
 */
@OriginatingElement(topLevelClass = MyProfileViewModel.class)
public final class MyProfileViewModelModule {

    /**
     *      给viewmodel创建key
     */
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class MyProfileViewModelKeys {
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideMyProfileViewModelKey() {
            // Must match the StringKey on bindMyProfileViewModel character for character.
            return "com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel";
        }
    }
    /**
     * 注册MyProfileViewModel
     */
    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class MyProfileViewModelBinds {
        /**
         *       绑定创建对象
         */
        @IntoMap
        @StringKey("com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindMyProfileViewModel(MyProfileViewModel myProfileViewModel);
    }
}
