package com.teldalix.diaozk.feature.video.detail;

import androidx.lifecycle.ViewModelProvider;

import videodetail.VideoDetailActivityInjector;

public abstract class Hilt_VideoDetailActivity<VB extends j4.c_2> extends com.teldalix.diaozk.base.BaseActivity<VB> implements mi.d_2 {
    public volatile di.a_2 componentManager;

    public final java.lang.Object componentManagerLock = new java.lang.Object();

    public boolean injected = false;

    public Hilt_VideoDetailActivity() {
        super();
        // Registered in the constructor so injection is in place before any context-available
        // callback can fire.
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new d.d_2() {
            @Override
            public void a(android.content.Context context) {
                inject();
            }
        });
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @java.lang.Override
    public final di.a_2 componentManager(
            ) {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock. Together with the volatile field, this means only one
                // instance is ever created, even when threads race here.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public di.a_2 createComponentManager(
            ) {
        return new di.a_2(this);
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated callback never injects twice, and a failed
            // injection is not retried.
            injected = true;
            ((VideoDetailActivityInjector) generatedComponent()).injectVideoDetailActivity(mi.i_2.a(this));
        }
    }

    @java.lang.Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ci.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
