/*
 * Injects dependencies into a BaseActivity subclass through UpdateNickNameActivityInjector. The
 * constructor adds a listener that fires inject() once a Context is attached, which happens inside
 * onCreate, so subclass code after super.onCreate() can rely on injected fields. The component
 * comes from a single ActivityComponentManager, created on first need and kept in a volatile field
 * guarded by componentManagerLock.
 */
package com.teldalix.diaozk.feature.mine.profile;

import app.profile.di.UpdateNickNameActivityInjector;

public abstract class Hilt_UpdateNickNameActivity<VB extends androidx.viewbinding.ViewBinding> extends com.teldalix.diaozk.base.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final java.lang.Object componentManagerLock = new java.lang.Object();

    public boolean injected = false;

    public Hilt_UpdateNickNameActivity() {
        super();
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // Goes through componentManager(), so the first caller of either method triggers creation
        // of the manager.
        return componentManager().generatedComponent();
    }

    @java.lang.Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
            ) {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
            ) {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is raised before injecting, so re-entry or a second listener call is a
            // no-op.
            injected = true;
            ((UpdateNickNameActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @java.lang.Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
