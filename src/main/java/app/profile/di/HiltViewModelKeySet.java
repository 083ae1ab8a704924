/*
 * Supplies the key-set entry for the profile view model by delegating to the provider method in
 * the key module. One stateless instance is shared through a nested holder class, which the JVM
 * initializes only on first access.
 */
package app.profile.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltViewModelKeySet  implements Factory<String> {


    @Override
    public String get() {
        return provideKeySet();
    }

    public static HiltViewModelKeySet create() {
        return InstanceHolder.instance();
    }

    public static String provideKeySet() {
        // Fails if the module method returns null rather than passing null into the key set.
        return Preconditions.checkNotNullFromProvides(MyProfileViewModelModule.MyProfileViewModelKeys.provideMyProfileViewModelKey());
    }
    public static final class  InstanceHolder {
        public static final HiltViewModelKeySet INSTANCE = new HiltViewModelKeySet();

        public static HiltViewModelKeySet instance() {
            return INSTANCE;
        }
    }



}
