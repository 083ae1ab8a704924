/*
 * Adds Dagger Hilt injection to a BaseNavHostActivity subclass. The constructor registers a
 * listener that calls inject() once the activity has a context. inject() fetches LoginComponent
 * from an ActivityComponentManager, created on first request, and injects the concrete
 * LoginActivity. The view model factory is wrapped so Hilt can supply view model dependencies.
 */
package com.teldalix.diaozk.feature.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.teldalix.diaozk.base.BaseNavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import login.LoginComponent;

public abstract class Hilt_LoginActivity extends BaseNavHostActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile plus the double null check around componentLock ensures concurrent first calls
     * create a single manager and all callers get that same instance.
     */
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_LoginActivity() {
        this.registerInjectListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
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
        // Hilt serves the view models it knows and delegates the others to the superclass factory.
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
        // Once set, the flag makes later calls no-ops, so fields are injected once.
        if (injected) {
            return;
        }
        injected = true;
        ((LoginComponent) generatedComponent()).inject((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
}
