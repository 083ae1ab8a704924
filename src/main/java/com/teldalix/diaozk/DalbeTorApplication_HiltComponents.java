/*
 * Declares one abstract class per Hilt scope, nested in the order of the builder entry points each
 * class exposes. SingletonC hands out the activity-retained and service builders,
 * ActivityRetainedC the activity builder, ActivityC the fragment and view builders, and FragmentC
 * the view-with-fragment builder. ViewModelC and the view-model factory entry points on ActivityC
 * and FragmentC serve Hilt's ViewModel creation. Callers reach a component by casting it to one of
 * these types or to an interface it implements, as Hilt_App and Hilt_MainActivity do. Dropping an
 * interface from a list therefore breaks that cast at run time.
 */
package com.teldalix.diaozk;

import com.teldalix.diaozk.feature.community.CommunityMainFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.community.search.list.SearchAllFragment;
import com.teldalix.diaozk.feature.community.search.list.SearchListActivity;
import com.teldalix.diaozk.feature.community.selection.CommunityFollowedFragment;
import com.teldalix.diaozk.feature.community.selection.CommunityLocalFragment;
import com.teldalix.diaozk.feature.community.selection.CommunitySelectionFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.fishing_pond.address.FishingSpotAddressListFragment;
import com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity;
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorInfoReportActivity;
import com.teldalix.diaozk.feature.login.InputPhoneFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.login.InputSmsFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.login.LoginActivity;
import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity;
import com.teldalix.diaozk.feature.mine.profile.UpdateNickNameActivity;
import com.teldalix.diaozk.feature.tide.port.TidePortListActivity;
import com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment;
import com.teldalix.diaozk.feature.video.comment.VideoCommentDialogFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.weather.WeatherHomeActivity_GeneratedInjector;
import com.teldalix.diaozk.feature.weather.WeatherHomeFragment_GeneratedInjector;
import com.teldalix.diaozk.feature.weather.address.WeatherAddressActivity_GeneratedInjector;
import com.teldalix.diaozk.feature.weather.address.WeatherAddressListFragment;
import com.teldalix.diaozk.view.CommunityLocalView;
import com.teldalix.diaozk.view.CommunityTagView;
import com.teldalix.diaozk.view.DalbeTorListSortView;
import com.teldalix.diaozk.view.PublishTopicView;

import app.profile.di.MyProfileActivityInjector;
import app.profile.di.UpdateNickNameActivityInjector;
import app.view.injection.CommunityLocalViewInjector;
import app.view.injection.CommunityTagViewInjector;
import app.view.injection.DalbeTorListSortViewInjector;
import app.view.injection.PublishTopicViewInjector;
import commentadd.FishingPondCommentAddComponent;
import dalbetor.DalbeTorDetailComponent;
import dalbetor.DalbeTorInfoReportComponent;
import feature.search.inject.SearchAllFragmentComponent;
import feature.search.inject.SearchListActivityComponent;
import feedback.FeedbackActivityInjector;
import guide.IllustrationGuideSearchAllFragment_GeneratedInjector;
import guide.IllustrationGuideSearchResultActivity_GeneratedInjector;
import login.LoginComponent;
import publish.PublishActivityInjector;
import tidedetail.TidePointDetailActivityInjector;
import userprofile.UserProfileActivityInjector;
import util.geo.TidePortListComponent;
import videodetail.VideoDetailActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component classes DaggerAppComponent implements. Each one is a GeneratedComponent, so
 * EntryPoints.get accepts it, and implements the entry points the Hilt managers and the Hilt_
 * bases cast it to. Where an injector interface names its method inject(..), a bridge hands it to
 * the injectX(..) that DaggerAppComponent implements.
 */
public final class DalbeTorApplication_HiltComponents {
  /**
   * Only a holder for the nested classes; the private constructor keeps it from being
   * instantiated.
   */
  private DalbeTorApplication_HiltComponents() {
  }

  /**
   * The root component; Hilt_App casts its generated component to this class to call injectApp.
   * Its entry points give the managers the FragmentGetContextFix setting and the builders for the
   * activity-retained and service components.
   */
  public abstract static class SingletonC implements SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Implemented by DaggerAppComponent; Hilt_App calls it behind its injected flag.
     */
    public abstract void injectApp(App app);
  }

  /**
   * Sits between the singleton and activity components. Its builder entry point is how an activity
   * component gets built, and the lifecycle entry point exposes this component's retained
   * lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * The builder that SingletonC's entry point returns to create this component.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One activity component class serves all the activity injector interfaces listed here.
   * Hilt_MainActivity reaches injectMainActivity through MainActivity_GeneratedInjector, and
   * DefaultViewModelFactories.ActivityEntryPoint backs its getDefaultViewModelProviderFactory.
   * Interfaces without a bridge below keep their methods abstract, so DaggerAppComponent has to
   * implement those itself.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      LoginComponent,
      FishingPondCommentAddComponent,
      DalbeTorDetailComponent,
      DalbeTorInfoReportComponent,
      FeedbackActivityInjector,
      PublishActivityInjector,
      TidePointDetailActivityInjector,
      TidePortListComponent,
      UserProfileActivityInjector,
      VideoDetailActivityInjector,
      MyProfileActivityInjector,
      UpdateNickNameActivityInjector,
      SearchListActivityComponent,
      IllustrationGuideSearchResultActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      WeatherHomeActivity_GeneratedInjector,
      WeatherAddressActivity_GeneratedInjector,
      GeneratedComponent {
    /**
     * These injectX methods are what DaggerAppComponent implements. Renaming one breaks that
     * subclass, and the bridges below call them by these names.
     */
    public abstract void injectLoginActivity(LoginActivity loginActivity);

    public abstract void injectDalbeTorCommentAddActivity(DalbeTorCommentAddActivity activity);

    public abstract void injectDalbeTorDetailActivity(DalbeTorDetailActivity activity);

    public abstract void injectDalbeTorInfoReportActivity(DalbeTorInfoReportActivity activity);

    public abstract void injectTidePortListActivity(TidePortListActivity activity);

    public abstract void injectMyProfileActivity(MyProfileActivity activity);

    public abstract void injectUpdateNickNameActivity(UpdateNickNameActivity activity);

    public abstract void injectSearchListActivity(SearchListActivity activity);

    @Override
    public final void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public final void inject(DalbeTorCommentAddActivity activity) {
      injectDalbeTorCommentAddActivity(activity);
    }

    @Override
    public final void inject(DalbeTorDetailActivity activity) {
      injectDalbeTorDetailActivity(activity);
    }

    @Override
    public final void inject(DalbeTorInfoReportActivity activity) {
      injectDalbeTorInfoReportActivity(activity);
    }

    @Override
    public final void inject(TidePortListActivity activity) {
      injectTidePortListActivity(activity);
    }

    @Override
    public final void inject(MyProfileActivity activity) {
      injectMyProfileActivity(activity);
    }

    @Override
    public final void inject(UpdateNickNameActivity activity) {
      injectUpdateNickNameActivity(activity);
    }

    @Override
    public final void inject(SearchListActivity activity) {
      injectSearchListActivity(activity);
    }

    /**
     * Returned by ActivityRetainedC's activity builder entry point. The nested Builder interfaces
     * in the other classes play the same part for their own components.
     */
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Carries the fragment injector interfaces. DefaultViewModelFactories.FragmentEntryPoint
   * supplies the fragments' default ViewModel factory, and the view-with-fragment builder entry
   * point creates ViewWithFragmentC for views inside a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      SearchAllFragmentComponent,
      IllustrationGuideSearchAllFragment_GeneratedInjector,
      CommunityMainFragment_GeneratedInjector,
      InputPhoneFragment_GeneratedInjector,
      InputSmsFragment_GeneratedInjector,
      CommunitySelectionFragment_GeneratedInjector,
      WeatherHomeFragment_GeneratedInjector,
      VideoCommentDialogFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * Of the six injectX methods here, only injectSearchAllFragment has an inject(..) bridge
     * below.
     */
    public abstract void injectSearchAllFragment(SearchAllFragment fragment);

    public abstract void injectCommunityFollowedFragment(CommunityFollowedFragment fragment);

    public abstract void injectCommunityLocalFragment(CommunityLocalFragment fragment);

    public abstract void injectFishingSpotAddressListFragment(FishingSpotAddressListFragment fragment);

    public abstract void injectWeatherAddressListFragment(WeatherAddressListFragment fragment);

    public abstract void injectVideoCommentDialogFragment(VideoCommentDialogFragment fragment);

    /**
     * Lets a caller holding the component as an interface that declares inject(SearchAllFragment)
     * reach injectSearchAllFragment.
     */
    @Override
    public final void inject(SearchAllFragment fragment) {
      injectSearchAllFragment(fragment);
    }

    /**
     * Returned through ActivityC's fragment builder entry point.
     */
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Built through the view builder entry point on ActivityC. Each of its four injector interfaces
   * gets a final inject(..) bridge to the matching injectX below.
   */
  public abstract static class ViewC implements ViewComponent,
      CommunityLocalViewInjector,
      CommunityTagViewInjector,
      DalbeTorListSortViewInjector,
      PublishTopicViewInjector,
      GeneratedComponent {
    /**
     * Paired one to one with the inject(..) bridges below.
     */
    public abstract void injectCommunityLocalView(CommunityLocalView view);

    public abstract void injectCommunityTagView(CommunityTagView view);

    public abstract void injectDalbeTorListSortView(DalbeTorListSortView view);

    public abstract void injectPublishTopicView(PublishTopicView view);

    @Override
    public final void inject(CommunityLocalView view) {
      injectCommunityLocalView(view);
    }

    @Override
    public final void inject(CommunityTagView view) {
      injectCommunityTagView(view);
    }

    @Override
    public final void inject(DalbeTorListSortView view) {
      injectDalbeTorListSortView(view);
    }

    @Override
    public final void inject(PublishTopicView view) {
      injectPublishTopicView(view);
    }

    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * For views created inside a fragment; it adds no entry points or injection methods beyond
   * GeneratedComponent.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * HiltViewModelFactory casts a freshly built ViewModel component to its
   * ViewModelFactoriesEntryPoint to find the ViewModels it can create.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Built from SingletonC's service builder entry point; no service injectors are attached here.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
