/*
 * Lets a FrameLayout view inject itself through Hilt as soon as it is built. Each constructor
 * calls the matching super constructor and then inject. inject, guarded by the injected flag,
 * takes the component from a lazily created ViewComponentManager, casts it to
 * CommunityLocalViewInjector and passes this view to it as a CommunityLocalView.
 */
package app.view.injection;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.teldalix.diaozk.view.CommunityLocalView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommunityLocalViewBase extends FrameLayout implements
	GeneratedComponentManagerHolder {
  /**
   * Set before the injector call, so repeated inject calls inject at most once.
   */
  public boolean injected = false;

  public CommunityLocalViewBase(Context context) {
    super(context);
	  inject();
  }

  public CommunityLocalViewBase(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
	  inject();
  }

  public CommunityLocalViewBase(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
	  inject();
  }

  @TargetApi(21)
  public CommunityLocalViewBase(Context context,
	  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
	  inject();
  }

	public void inject() {
    // The cast to CommunityLocalView throws ClassCastException unless this object is a
    // CommunityLocalView.
    if (!injected) {
      injected = true;
      ((CommunityLocalViewInjector) generatedComponent()).inject((CommunityLocalView) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Created on the first componentManager call and reused afterwards, so every generatedComponent
   * call goes through the same manager.
   */
  public ViewComponentManager cachedComponentManager;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (cachedComponentManager == null) {
      cachedComponentManager = createComponentManager();
    }
    return cachedComponentManager;
  }

  /**
   * Overridable factory for the manager that componentManager caches.
   */
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }
}
