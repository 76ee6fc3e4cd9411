package com.peltalia.leto.features.core.di;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.peltalia.leto.LetoApp;
import com.peltalia.leto.LetoApp_MembersInjector;
import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.core.di.activity.ActivityState;
import com.peltalia.leto.features.core.di.activity.LetoMainActivityModule;
import com.peltalia.leto.features.core.di.worker.WorkerSubcomponent;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.LetoMainActivity;
import com.peltalia.leto.features.workers.work.AppInfoWorker;
import com.peltalia.leto.features.workers.work.AppInfoWorker_Factory;
import com.peltalia.leto.features.workers.work.StartupDataWorker;
import com.peltalia.leto.features.workers.work.StartupDataWorker_Factory;
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker;
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker_Factory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the app-wide component and its worker and main-activity subcomponents, all wired through
 * Provider fields.
 */
public final class DaggerAppComponent {
  /**
   * App-level component: builds the objects injected into LetoApp and hands out worker
   * subcomponent builders.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference passed to child builders so they can read this component's providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory> letoMainActivitySubcomponentFactoryProvider;

    private Provider<AppDelegate> provideAppInitProvider;

    private Provider<AppDelegate> provideAdaptyProvider;

    private Provider<AppDelegate> provideTimberProvider;

    private Provider<AppDelegate> provideAppMetricaProvider;

    private Provider<AppDelegate> provideEmojiProvider;

    private Provider<AppDelegate> provideCheckSubscriptionStatusProvider;

    private Provider<AppDelegate> provideMigrateCloudPaymentSubscriptionProvider;

    private Provider<AppDelegate> provideGeoDataProvider;

    private Provider<AppDelegate> provideAppInfoProvider;

    private Provider<AppDelegate> bindGeoDelegateProvider;

    private Provider<AppDelegate> bindAppInfoDelegateProvider;

    private Provider<AppDelegate> bindSubscriptionPrecacheDelegateProvider;

    private Provider<Configuration> provideWorkConfigurationProvider;

    private final Context bindContext;

    private final ResourceProviderModule resourceProviderModule;

    /**
     * Fills LetoApp's injected members and returns the same instance it was given. Every call
     * builds the delegate set and calls get() on the work configuration provider again.
     */
    private LetoApp injectLetoApp(LetoApp instance) {
      LetoApp_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      LetoApp_MembersInjector.injectAppDelegates(instance, setOfAppDelegate());
      LetoApp_MembersInjector.injectWorkerConfiguration(instance, provideWorkConfigurationProvider.get());
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw Provider cast is needed because Java generics do not treat a provider of the
      // subcomponent factory as a provider of AndroidInjector.Factory<?>. Keys are matched by
      // exact class, so only LetoMainActivity has an entry here.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(LetoMainActivity.class, (Provider) letoMainActivitySubcomponentFactoryProvider);
    }

    private ResourceProvider resourceProvider() {
      // Asks the module each time, so this method keeps no ResourceProvider of its own between
      // calls.
      return ResourceProviderModule_ProvideResourceProviderFactory.provideResourceProvider(resourceProviderModule, bindContext);
    }

    private Set<AppDelegate> setOfAppDelegate() {
      // ImmutableSet keeps this argument order when iterated, which differs from the field order
      // (migrate-cloud-payment comes before check-subscription-status). Equal delegates collapse
      // into one entry. Every call invokes get() on all twelve providers.
      return ImmutableSet.<AppDelegate>of(provideAppInitProvider.get(), provideAdaptyProvider.get(), provideTimberProvider.get(), provideAppMetricaProvider.get(), provideEmojiProvider.get(), provideGeoDataProvider.get(), provideMigrateCloudPaymentSubscriptionProvider.get(), provideCheckSubscriptionStatusProvider.get(), provideAppInfoProvider.get(), bindGeoDelegateProvider.get(), bindAppInfoDelegateProvider.get(), bindSubscriptionPrecacheDelegateProvider.get());
    }

    @Override
    public void inject(LetoApp app) {
      injectLetoApp(app);
    }

    @Override
    public WorkerSubcomponent.Builder workerSubcomponentBuilder() {
      // Each call returns a new builder, so each worker gets its own subcomponent and its own
      // WorkerParameters.
      return new WorkerSubcomponentBuilder(appComponentImpl);
    }
  }

  /**
   * Per-worker subcomponent: binds one WorkerParameters and exposes providers for the three worker
   * types.
   */
  private static final class WorkerSubcomponentImpl implements WorkerSubcomponent {
    private final WorkerSubcomponentImpl workerSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<WorkerParameters> workerParametersProvider;

    private Provider<StartupDataWorker> startupDataWorkerProvider;

    private Provider<AppInfoWorker> appInfoWorkerProvider;

    private Provider<SubscriptionPrecacheWorker> subscriptionPrecacheWorkerProvider;

    private WorkerSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkerParameters workerParams) {
      this.appComponentImpl = appComponentImpl;
      // appComponentImpl must be assigned before initialize(), which reads the parent's providers.
      // Swapping the two lines would throw a NullPointerException.
      initialize(workerParams);

    }

    private void initialize(WorkerParameters workerParams) {
      // InstanceFactory rejects a null instance, so a worker cannot be built without parameters.
      this.workerParametersProvider = InstanceFactory.create(workerParams);
      // All three workers share the parent's context provider and this subcomponent's single
      // WorkerParameters.
      this.startupDataWorkerProvider = StartupDataWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.bindGeoInteractorProvider);
      this.appInfoWorkerProvider = AppInfoWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.appInfoInteractorProvider);
      this.subscriptionPrecacheWorkerProvider = SubscriptionPrecacheWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.bindAdaptyInteractorProvider, appComponentImpl.appSettingsProvider);
    }

    @Override
    public Map<Class<? extends RxWorker>, Provider<RxWorker>> workers() {
      // Keys are exact worker classes. Any other RxWorker class, including a subclass of these
      // three, has no entry. ImmutableMap.of throws on a duplicate key, so each class may appear
      // only once. The raw casts are needed for the same generic-type reason as in the activity
      // injector map.
      return ImmutableMap.<Class<? extends RxWorker>, Provider<RxWorker>>of(StartupDataWorker.class, (Provider) startupDataWorkerProvider, AppInfoWorker.class, (Provider) appInfoWorkerProvider, SubscriptionPrecacheWorker.class, (Provider) subscriptionPrecacheWorkerProvider);
    }
  }

  /**
   * Subcomponent for LetoMainActivity, holding the factories for the fragment subcomponents it can
   * inject.
   */
  private static final class LetoMainActivitySubcomponentImpl implements LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent {
    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<LetoMainActivity> arg0Provider;

    private Provider<ActivityState> provideRestoredStateProvider;

    private Provider<FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.Factory> onboardingSlideFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.Factory> updateFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.Factory> projectsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.Factory> subscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.Factory> paywallSegmentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.Factory> tabsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.Factory> backgroundsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.Factory> fontsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.Factory> backgroundEffectPickerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.Factory> editorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.Factory> stickersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.Factory> editorResizeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.Factory> collageEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.Factory> collageCanvasFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.Factory> exportImageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent.Factory> webViewerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.Factory> cutBackFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.Factory> calligraphyEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.Factory> layerEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.Factory> staticFontEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.Factory> stickerEffectPickerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent.Factory> videoGuideFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.Factory> contentExportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.Factory> subOperationsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.Factory> checkoutFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.Factory> cloudAuthFragmentSubcomponentFactoryProvider;

    private Provider<ActivityViewModel> activityViewModelProvider;

    private LetoMainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivityModule mainActivityModuleParam,
        LetoMainActivity activity) {
      this.appComponentImpl = appComponentImpl;
      // Same ordering rule as in the worker subcomponent: the parent reference is set before
      // initialize() reads it.
      initialize(mainActivityModuleParam, activity);

    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Injection is looked up by class only: the string-keyed map is always empty.
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

  }
}
