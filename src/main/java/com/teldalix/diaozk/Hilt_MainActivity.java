/*
 * Base class of MainActivity that injects it once through its activity component. The constructor
 * registers a context-available listener that calls inject, which sets the injected flag and casts
 * the generated component to MainActivity_GeneratedInjector. The component manager is created on
 * first request with double-checked locking on componentLock. getDefaultViewModelProviderFactory
 * wraps the superclass factory with Hilt's activity factory.
 */
package com.teldalix.diaozk;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.teldalix.diaozk.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the main tab activity: it creates its activity component once and injects the
 * activity as soon as a context is available.
 */
public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * volatile, so threads that skip the lock see a manager published under it fully built.
     */
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        this.registerInjectListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, since another thread may have created the manager
                // while this one waited.
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(/* activity = */ this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(/* activity = */ this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (injected) {
            return;
        }
        // A second context-available callback finds this set and returns without injecting again.
        injected = true;
        ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
}
