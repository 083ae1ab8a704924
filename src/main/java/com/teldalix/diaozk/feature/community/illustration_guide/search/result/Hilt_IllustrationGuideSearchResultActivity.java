/*
 * Sets up Hilt injection for IllustrationGuideSearchResultActivity. The constructor registers a
 * context-available listener, so inject runs while the activity is being created. inject asks the
 * lazily created ActivityComponentManager for its component and calls the matching injector. The
 * injected flag keeps repeated context events from injecting twice. The default ViewModel factory
 * is wrapped so Hilt can supply ViewModels.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.result;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.teldalix.diaozk.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import guide.IllustrationGuideSearchResultActivity_GeneratedInjector;

public abstract class Hilt_IllustrationGuideSearchResultActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_IllustrationGuideSearchResultActivity() {
    super();
    // Registering in the constructor ensures the listener is in place before the context-available
    // event fires.
    registerContextListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking with a volatile field, so the manager is built once even if several
    // threads ask for it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call so a re-entrant call returns without injecting again.
      injected = true;
      ((IllustrationGuideSearchResultActivity_GeneratedInjector) generatedComponent()).injectIllustrationGuideSearchResultActivity(UnsafeCasts.<IllustrationGuideSearchResultActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
