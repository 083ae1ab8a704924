/*
 * Builds the dependency graph that hands repositories, activity objects and view models to the
 * app's screens, custom views and services. The root is a SingletonCImpl made by Builder. Each
 * other component is created through its own builder, which is given its parent components and
 * must receive its required Android object before build(). The nesting runs singleton,
 * activity-retained, activity, fragment, then view-with-fragment; plain views and view models hang
 * off the activity level, and services hang off the root. Inject methods copy dependencies into
 * the target's fields, and SwitchingProvider classes pick a binding by integer id. Only the
 * retained lifecycle and the FragmentActivity are cached; every repository and view model is built
 * fresh on each request.
 */
package com.teldalix.diaozk;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.teldalix.diaozk.feature.community.CommunityMainFragment;
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchAllFragment;
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResultActivity;
import com.teldalix.diaozk.feature.community.search.list.SearchAllFragment;
import com.teldalix.diaozk.feature.community.search.list.SearchListActivity;
import com.teldalix.diaozk.feature.community.selection.CommunityFollowedFragment;
import com.teldalix.diaozk.feature.community.selection.CommunityLocalFragment;
import com.teldalix.diaozk.feature.community.selection.CommunitySelectionFragment;
import com.teldalix.diaozk.feature.fishing_pond.address.FishingSpotAddressListFragment;
import com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailViewModel;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorInfoReportActivity;
import com.teldalix.diaozk.feature.login.InputPhoneFragment;
import com.teldalix.diaozk.feature.login.InputSmsFragment;
import com.teldalix.diaozk.feature.login.LoginActivity;
import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity;
import com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel;
import com.teldalix.diaozk.feature.mine.profile.UpdateNickNameActivity;
import com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity;
import com.teldalix.diaozk.feature.publish.PublishActivity;
import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity;
import com.teldalix.diaozk.feature.tide.port.TidePortListActivity;
import com.teldalix.diaozk.feature.user_profile.UserProfileActivity;
import com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment;
import com.teldalix.diaozk.feature.video.detail.VideoDetailActivity;
import com.teldalix.diaozk.feature.video.detail.VideoDetailViewModel;
import com.teldalix.diaozk.feature.weather.WeatherHomeActivity;
import com.teldalix.diaozk.feature.weather.WeatherHomeFragment;
import com.teldalix.diaozk.feature.weather.WeatherHomeViewModel;
import com.teldalix.diaozk.feature.weather.address.WeatherAddressActivity;
import com.teldalix.diaozk.feature.weather.address.WeatherAddressListFragment;
import com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel;
import com.teldalix.diaozk.module.weahter.WeatherViewModel;
import com.teldalix.diaozk.view.CommunityLocalView;
import com.teldalix.diaozk.view.CommunityTagView;
import com.teldalix.diaozk.view.DalbeTorListSortView;
import com.teldalix.diaozk.view.PublishTopicView;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import commentadd.FishingPondCommentAddActivity_MembersInjector;
import feedback.FeedbackActivity_MembersInjector;
import dalbetor.DalbeTorDetailActivity_MembersInjector;
import dalbetor.DalbeTorInfoReportActivity_MembersInjector;
import dalbetor.DalbeTorViewModelKeys;
import login.InputPhoneFragment_MembersInjector;
import login.InputSmsFragment_MembersInjector;
import app.login2.LoginRepository;
import app.profile.di.HiltViewModelKeySet;
import app.profile.di.MyProfileActivity_MembersInjector;
import app.profile.di.UpdateNickNameActivity_MembersInjector;
import publish.PublishActivity_MembersInjector;
import app.repository.FileUploadRepository;
import com.teldalix.diaozk.common.repository.RequestRepository;
import tide.TidePointDetailActivity_MembersInjector;
import tide.TideRepository;
import userprofile.UserProfileActivity_MembersInjector;
import video.repository.VideoRepository;
import video.VideoViewModelKeys;
import videocomment.VideoCommentDialogFragment_MembersInjector;
import videocomment.VideoCommentRepository;
import app.view.injection.CommunityLocalViewMembersInjector;
import app.view.injection.CommunityTagViewMembersInjector;
import app.view.injection.DalbeTorListSortViewMembersInjector;
import app.view.injection.PublishTopicViewMembersInjector;
import app.weather.WeatherRepository;
import weather.WeatherViewModelKeys;
import weatheraddress.WeatherAddressViewModelKeys;
import weatherhome.WeatherHomeViewModelKeys;

/**
 * Dependency graph for the application's Hilt components.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Returns a new Builder. Its two module setters only null-check their argument, so calling
   * build() at once gives the same result as create().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). Each call produces a new, independent SingletonCImpl, and the
   * retained components it hands out cache nothing in common with those of an earlier root.
   */
  public static DalbeTorApplication_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Root builder that keeps no configuration, since neither module instance it accepts is stored.
   */
  public static final class Builder {
    public Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // The argument is rejected if null even though it is then dropped, so passing null here
      // still throws.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builds the root with no arguments. Every child component later receives this instance
     * through the builders it hands out.
     */
    public DalbeTorApplication_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }
  }

  /**
   * Creates the activity-retained level. It needs no Android object, only the root, so its build()
   * has no requirement check.
   */
  public static final class ActivityRetainedCBuilder implements DalbeTorApplication_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ActivityRetainedC build() {
      // Each build() makes a separate ActivityRetainedCImpl with its own lifecycle provider, so
      // repeated calls do not share a lifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity for a new activity component. activity(...) must be called before
   * build(), or build() throws.
   */
  public static final class ActivityCBuilder implements DalbeTorApplication_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity(...) is called; build() checks it.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at the setter, so the later build() check only catches a setter that was
      // never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called, which guarantees every ActivityCImpl holds a
      // non-null Activity that views and the FragmentActivity binding can read.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Child builder handed out by ActivityCImpl. It carries all three ancestors so the fragment
   * component can reach the activity's cached FragmentActivity provider.
   */
  public static final class FragmentCBuilder implements DalbeTorApplication_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.FragmentC build() {
      // Same rule as the activity builder: fragment(...) must first have been called with a
      // non-null Fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views inside a fragment. Unlike ViewCBuilder it also carries the FragmentCImpl, so
   * it can only be obtained from a fragment component.
   */
  public static final class ViewWithFragmentCBuilder implements DalbeTorApplication_HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ViewWithFragmentC build() {
      // view(...) must have been called first; the null check in the setter plus this check mean a
      // component is never built without a View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached directly to an activity, handed out by
   * ActivityCImpl.viewComponentBuilder. The resulting ViewCImpl reads that activity component's
   * Activity.
   */
  public static final class ViewCBuilder implements DalbeTorApplication_HiltComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one view model component. Both savedStateHandle(...) and viewModelLifecycle(...) must
   * be set before build(), in either order.
   */
  public static final class ViewModelCBuilder implements DalbeTorApplication_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ViewModelC build() {
      // The handle is checked first, then the lifecycle; the first one missing stops build() with
      // an exception.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Obtained from the root directly, so a service component has no activity or retained ancestor.
   */
  public static final class ServiceCBuilder implements DalbeTorApplication_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DalbeTorApplication_HiltComponents.ServiceC build() {
      // service(...) must have been called with a non-null Service before this point.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Root of the graph. It holds no providers of its own and only hands out builders for the
   * retained and service levels.
   */
  public static final class SingletonCImpl extends DalbeTorApplication_HiltComponents.SingletonC {
    /**
     * Self reference, so code here passes the current component under the same field name that
     * child components use for their parent.
     */
    public final SingletonCImpl singletonCImpl = this;

    public SingletonCImpl() {
    }

    /**
     * No fields are injected into App, so this method does nothing.
     */
    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is contributed for this setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and each build() on it creates a separate retained
      // component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }

  /**
   * Holds the cached ActivityRetainedLifecycle for this level and hands out activity builders that
   * point back at it as their parent.
   */
  public static final class ActivityRetainedCImpl extends DalbeTorApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Must run in the constructor before any getter is used, because
      // getActivityRetainedLifecycle dereferences the provider field that initialize() sets.
      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck makes the wrapped provider run once, under a lock, and returns that same
      // lifecycle on every later get(). All callers of this component therefore see one lifecycle
      // object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The new activity builder receives both the root and this retained component, so activities
      // built from it share this component as their parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the cached provider; later calls return that
      // same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Resolves a binding by the integer id given at construction; this level defines only id 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Fixed at construction and used by get() to pick the case.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The factory method takes no arguments; the DoubleCheck wrapper around this provider is
          // what limits it to one call per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring error and fails with an AssertionError carrying the
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds the four ancestor links and defines no inject methods or providers of its own.
   */
  public static final class ViewWithFragmentCImpl extends DalbeTorApplication_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment level. Most inject methods are empty because those fragments have no injected fields,
   * while three fragments receive repositories through their helper methods.
   */
  public static final class FragmentCImpl extends DalbeTorApplication_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectCommunitySelectionFragment(CommunitySelectionFragment arg0) {
    }

    @Override
    public void injectSearchAllFragment(SearchAllFragment arg0) {
    }

    @Override
    public void injectCommunityMainFragment(CommunityMainFragment arg0) {
    }

    @Override
    public void injectCommunityFollowedFragment(CommunityFollowedFragment arg0) {
    }

    @Override
    public void injectCommunityLocalFragment(CommunityLocalFragment arg0) {
    }

    @Override
    public void injectInputPhoneFragment(InputPhoneFragment inputPhoneFragment) {
      // Delegates to the helper that sets the field. The helper returns the instance, which this
      // void override drops.
      injectInputPhoneFragment2(inputPhoneFragment);
    }

    @Override
    public void injectInputSmsFragment(InputSmsFragment inputSmsFragment) {
      injectInputSmsFragment2(inputSmsFragment);
    }

    @Override
    public void injectFishingSpotAddressListFragment(FishingSpotAddressListFragment arg0) {
    }

    @Override
    public void injectIllustrationGuideSearchAllFragment(IllustrationGuideSearchAllFragment arg0) {
    }

    @Override
    public void injectWeatherAddressListFragment(WeatherAddressListFragment arg0) {
    }

    @Override
    public void injectWeatherHomeFragment(WeatherHomeFragment arg0) {
    }

    @Override
    public void injectVideoCommentDialogFragment(VideoCommentDialogFragment videoCommentDialogFragment) {
      injectVideoCommentDialogFragment2(videoCommentDialogFragment);
    }

    /**
     * Reuses the activity's setup, so a fragment resolves view models against the same key set as
     * its activity. A new factory object is built on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes its ancestors plus itself, which is why view-with-fragment components can only come
      // from a fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each call creates a new LoginRepository, so the phone and SMS fragments never share one
     * instance through this graph.
     */
    public final InputPhoneFragment injectInputPhoneFragment2(InputPhoneFragment instance) {
      InputPhoneFragment_MembersInjector.injectLoginRepository(instance, new LoginRepository());
      return instance;
    }

    public final InputSmsFragment injectInputSmsFragment2(InputSmsFragment instance) {
      InputSmsFragment_MembersInjector.injectLoginRepository(instance, new LoginRepository());
      return instance;
    }

    public final VideoCommentDialogFragment injectVideoCommentDialogFragment2(
        VideoCommentDialogFragment instance) {
      // The repository is created during injection, so the activity's FragmentActivity provider is
      // asked for its value no later than this point.
      VideoCommentDialogFragment_MembersInjector.injectRepository(instance, getVideoCommentDialogFactory());
      return instance;
    }

    /**
     * Builds a new repository on each call, bound to the hosting activity as a FragmentActivity.
     * That FragmentActivity comes from the activity component's cached provider, so every fragment
     * in one activity gets the same object.
     */
    public final VideoCommentRepository getVideoCommentDialogFactory() {
      return new VideoCommentRepository(activityCImpl.fragmentActivityProvider.get());
    }
  }

  /**
   * View level. Each inject method hands the view the Activity held by its activity component.
   */
  public static final class ViewCImpl extends DalbeTorApplication_HiltComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectCommunityLocalView(CommunityLocalView local) {
      injectCommunityLocalView2(local);
    }

    @Override
    public void injectCommunityTagView(CommunityTagView communityTagView) {
      injectCommunityTagView2(communityTagView);
    }

    @Override
    public void injectPublishTopicView(PublishTopicView publishTopicView) {
      injectPublishTopicView2(publishTopicView);
    }

    @Override
    public void injectDalbeTorListSortView(DalbeTorListSortView dalbeTorListSortView) {
      injectDalbeTorListSortView2(dalbeTorListSortView);
    }

    public final CommunityLocalView injectCommunityLocalView2(CommunityLocalView instance) {
      // Passes activityCImpl.activity directly rather than the FragmentActivity provider, so the
      // view receives exactly the Activity the activity builder was given.
      CommunityLocalViewMembersInjector.injectActivity(instance, activityCImpl.activity);
      return instance;
    }

    public final CommunityTagView injectCommunityTagView2(CommunityTagView instance) {
      CommunityTagViewMembersInjector.injectActivity(instance, activityCImpl.activity);
      return instance;
    }

    public final PublishTopicView injectPublishTopicView2(PublishTopicView instance) {
      PublishTopicViewMembersInjector.injectActivity(instance, activityCImpl.activity);
      return instance;
    }

    public final DalbeTorListSortView injectDalbeTorListSortView2(
        DalbeTorListSortView instance) {
      DalbeTorListSortViewMembersInjector.injectActivity(instance, activityCImpl.activity);
      return instance;
    }
  }

  /**
   * Activity level. It keeps the Activity and a cached FragmentActivity provider, builds the
   * fragment, view and view model builders, and gives each activity with injected fields fresh
   * repositories per injection.
   */
  public static final class ActivityCImpl extends DalbeTorApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The same object passed to ActivityCBuilder.activity(...), so never null. View injection and
     * the FragmentActivity binding both read it.
     */
    public final Activity activity;

    public final ActivityCImpl activityCImpl = this;

    /**
     * Assigned in initialize() during construction. Every RequestRepository and
     * VideoCommentRepository built from this component reads it.
     */
    public Provider<FragmentActivity> fragmentActivityProvider;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      // The provider created here does not read the Activity until its first get(), which happens
      // only after the constructor has returned.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Activity activityParam) {
      // SingleCheck caches the first FragmentActivity it returns without locking, so this
      // component hands the same object to every repository it builds.
      this.fragmentActivityProvider = SingleCheck.provider(new SwitchingProvider<FragmentActivity>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    @Override
    public void injectDalbeTorCommentAddActivity(DalbeTorCommentAddActivity dalbeTorCommentAddActivity) {
      injectDalbeTorCommentAddActivity2(dalbeTorCommentAddActivity);
    }

    @Override
    public void injectDalbeTorDetailActivity(DalbeTorDetailActivity dalbeTorDetailActivity) {
      injectDalbeTorDetailActivity2(dalbeTorDetailActivity);
    }

    @Override
    public void injectDalbeTorInfoReportActivity(DalbeTorInfoReportActivity dalbeTorInfoReportActivity) {
      injectDalbeTorInfoReportActivity2(dalbeTorInfoReportActivity);
    }

    /**
     * Empty because this activity has no injected fields; the same holds for the other empty
     * overrides here.
     */
    @Override
    public void injectVideoDetailActivity(VideoDetailActivity arg0) {
    }

    @Override
    public void injectSearchListActivity(SearchListActivity arg0) {
    }

    @Override
    public void injectIllustrationGuideSearchResultActivity(IllustrationGuideSearchResultActivity arg0) {
    }

    @Override
    public void injectLoginActivity(LoginActivity arg0) {
    }

    @Override
    public void injectTidePortListActivity(TidePortListActivity arg0) {
    }

    @Override
    public void injectTidePointDetailActivity(TidePointDetailActivity tidePointDetailActivity) {
      injectTidePointDetailActivity2(tidePointDetailActivity);
    }

    @Override
    public void injectWeatherHomeActivity(WeatherHomeActivity arg0) {
    }

    @Override
    public void injectWeatherAddressActivity(WeatherAddressActivity arg0) {
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
      injectFeedbackActivity2(feedbackActivity);
    }

    @Override
    public void injectPublishActivity(PublishActivity publishActivity) {
      injectPublishActivity2(publishActivity);
    }

    @Override
    public void injectMyProfileActivity(MyProfileActivity profileActivity) {
      injectMyProfileActivity2(profileActivity);
    }

    @Override
    public void injectUpdateNickNameActivity(UpdateNickNameActivity updateNickNameActivity) {
      injectUpdateNickNameActivity2(updateNickNameActivity);
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
      injectUserProfileActivity2(userProfileActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the merged view model keys with a new ViewModelCBuilder. A new factory object is
      // created on each call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a fresh builder on each call; both SavedStateHandle and ViewModelLifecycle must be
      // supplied to it before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Merges six key sets into one, with 6 as a size hint. Because the result is a set, a key
      // listed by more than one source appears once.
      return SetBuilder.<String>newSetBuilder(6).add(DalbeTorViewModelKeys.provideKeySet()).add(HiltViewModelKeySet.provideKeySet()).add(VideoViewModelKeys.provideKeySet()).add(WeatherAddressViewModelKeys.provideKeySet()).add(WeatherHomeViewModelKeys.provideKeySet()).add(WeatherViewModelKeys.provideKeySet()).build();
    }

    public final PublishActivity injectPublishActivity2(PublishActivity instance) {
      // getActivityFactory builds a new RequestRepository on every call, so each injected activity
      // owns its own instance.
      PublishActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final TidePointDetailActivity injectTidePointDetailActivity2(
        TidePointDetailActivity instance) {
      // TideRepository takes no constructor arguments here and is created anew for each injection.
      TidePointDetailActivity_MembersInjector.injectRepository(instance, new TideRepository());
      return instance;
    }

    public final UserProfileActivity injectUserProfileActivity2(UserProfileActivity instance) {
      UserProfileActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final DalbeTorDetailActivity injectDalbeTorDetailActivity2(
        DalbeTorDetailActivity instance) {
      // Two independent fields are set; neither repository depends on the other, so their order
      // does not matter.
      DalbeTorDetailActivity_MembersInjector.injectWeatherRepository(instance, new WeatherRepository());
      DalbeTorDetailActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final DalbeTorCommentAddActivity injectDalbeTorCommentAddActivity2(
        DalbeTorCommentAddActivity instance) {
      FishingPondCommentAddActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final DalbeTorInfoReportActivity injectDalbeTorInfoReportActivity2(
        DalbeTorInfoReportActivity instance) {
      DalbeTorInfoReportActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final FeedbackActivity injectFeedbackActivity2(FeedbackActivity instance) {
      FeedbackActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final MyProfileActivity injectMyProfileActivity2(MyProfileActivity instance) {
      MyProfileActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    public final UpdateNickNameActivity injectUpdateNickNameActivity2(UpdateNickNameActivity instance) {
      UpdateNickNameActivity_MembersInjector.injectRequestRepository(instance, getActivityFactory());
      return instance;
    }

    /**
     * Builds a RequestRepository from the cached FragmentActivity plus a new FileUploadRepository.
     * Nothing is cached, so two calls give two repositories that share only the activity.
     */
    public final RequestRepository getActivityFactory() {
      return new RequestRepository(fragmentActivityProvider.get(),
          new FileUploadRepository());
    }

    /**
     * Only id 0 exists at this level, and it adapts the stored Activity to a FragmentActivity.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // androidx.fragment.app.FragmentActivity
          // Reads activityCImpl.activity at get() time and returns it typed as FragmentActivity,
          // so the hosting activity must be one.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

          // Any other id is a wiring error and fails with the id in the AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per built view model component. It exposes a map from view model class name to
   * provider, from which the factory takes the entry for the requested class.
   */
  public static final class ViewModelCImpl extends DalbeTorApplication_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * These are plain SwitchingProviders with no DoubleCheck, so each get() builds a new view
     * model with a new repository.
     */
    public Provider<DalbeTorDetailViewModel> dalbeTorDetailViewModelProvider;

    public Provider<MyProfileViewModel> myProfileViewModelProvider;

    public Provider<VideoDetailViewModel> videoDetailViewModelProvider;

    public Provider<WeatherAddressViewModel> weatherAddressViewModelProvider;

    public Provider<WeatherHomeViewModel> weatherHomeViewModelProvider;

    public Provider<WeatherViewModel> weatherViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 5 here must match the case labels in SwitchingProvider.get(). For example, id 3
      // yields a WeatherAddressViewModel with its own WeatherRepository.
      this.dalbeTorDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.myProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.videoDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.weatherAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.weatherHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.weatherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and the six entries match the six providers set in
      // initialize(). Each typed provider is cast through the raw Provider type to fit the
      // Provider<ViewModel> value type, which relies on every listed class being a ViewModel
      // subclass.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(6).put("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailViewModel", ((Provider) dalbeTorDetailViewModelProvider)).put("com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel", ((Provider) myProfileViewModelProvider)).put("com.teldalix.diaozk.feature.video.detail.VideoDetailViewModel", ((Provider) videoDetailViewModelProvider)).put("com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel", ((Provider) weatherAddressViewModelProvider)).put("com.teldalix.diaozk.feature.weather.WeatherHomeViewModel", ((Provider) weatherHomeViewModelProvider)).put("com.teldalix.diaozk.module.weahter.WeatherViewModel", ((Provider) weatherViewModelProvider)).build();
    }

    /**
     * Picks which view model to build from the id given at construction.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case constructs a new view model with a new repository, so two get() calls with the
        // same id return two distinct objects. Case 1 is the only one that takes a
        // FileUploadRepository; the other cases take WeatherRepository or VideoRepository.
        switch (id) {
          case 0: // com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailViewModel
          return (T) new DalbeTorDetailViewModel(new WeatherRepository());

          case 1: // com.teldalix.diaozk.feature.mine.profile.MyProfileViewModel
          return (T) new MyProfileViewModel(new FileUploadRepository());

          case 2: // com.teldalix.diaozk.feature.video.detail.VideoDetailViewModel
          return (T) new VideoDetailViewModel(new VideoRepository());

          case 3: // com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel
          return (T) new WeatherAddressViewModel(new WeatherRepository());

          case 4: // com.teldalix.diaozk.feature.weather.WeatherHomeViewModel
          return (T) new WeatherHomeViewModel(new WeatherRepository());

          case 5: // com.teldalix.diaozk.module.weahter.WeatherViewModel
          return (T) new WeatherViewModel(new WeatherRepository());

          // Ids outside 0 to 5 fail with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service level. It only links back to the root and defines no inject methods or providers.
   */
  public static final class ServiceCImpl extends DalbeTorApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
