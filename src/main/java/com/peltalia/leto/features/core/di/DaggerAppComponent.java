package com.peltalia.leto.features.core.di;

import android.app.Application;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.billing.RuStorePayProviderImpl;
import com.peltalia.leto.features.billing.SimRegionDetector;
import com.peltalia.leto.features.billing.VpnDetector;
import com.peltalia.leto.features.core.api.BaseUrlSelectionManager;
import com.peltalia.leto.features.core.api.ConnectivityInterceptor;
import com.peltalia.leto.features.core.api.ContentServerFallbackInterceptor;
import com.peltalia.leto.features.core.api.LetoNetwork;
import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.core.di.navigation.NavigationModule;
import com.peltalia.leto.features.core.di.worker.RxWorkerFactory;
import com.peltalia.leto.features.core.di.worker.WorkerSubcomponent;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.fonts.data.ContentApi;
import com.peltalia.leto.features.fonts.data.FileDownloaderApi;
import com.peltalia.leto.features.fonts.domain.DownloadManager;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;
import com.peltalia.leto.features.subscription.data.api.SubscriptionService;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.features.workers.data.api.AppInfoService;
import com.peltalia.leto.features.workers.data.api.GeoService;
import com.peltalia.leto.features.workers.delegate.AppInfoAppDelegate;
import com.peltalia.leto.features.workers.delegate.GeoAppDelegate;
import com.peltalia.leto.features.workers.delegate.SubscriptionPrecacheDelegate;
import com.peltalia.leto.features.workers.di.AdaptyInteractorModule;
import com.peltalia.leto.features.workers.di.GeoInteractorModule;
import com.peltalia.leto.features.workers.domain.AdaptyInteractor;
import com.peltalia.leto.features.workers.domain.AppInfoInteractor;
import com.peltalia.leto.features.workers.domain.GeoInteractor;
import com.peltalia.leto.features.workers.work.AppWorkerManager;
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl;
import com.peltalia.leto.utils.AppSettings;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Entry point for the application graph; only builder() can produce one, since the constructor is
 * private.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both bindApplication and bindContext must be called before build(). Calling either twice keeps
   * the last value.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application bindApplication;

    private Context bindContext;

    @Override
    public Builder bindApplication(Application application) {
      // A null argument throws NullPointerException here, so a stored binding is never null.
      this.bindApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder bindContext(Context context) {
      this.bindContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // If a binding was never supplied, build() throws IllegalStateException naming the missing
      // type. Context is checked first, so when both are missing the error names Context.
      Preconditions.checkBuilderRequirement(bindContext, Context.class);
      Preconditions.checkBuilderRequirement(bindApplication, Application.class);
      // Every build() makes new module instances and a separate graph, so two components built
      // this way share no provider state.
      return new AppComponentImpl(new ResourceProviderModule(), new NavigationModule(), new GeoInteractorModule(), new AdaptyInteractorModule(), bindContext, bindApplication);
    }
  }

  /**
   * Holds one provider per binding. The provider fields are not final because initialize assigns
   * them after the constructor has set the final fields.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

    private Provider<AppInfoAppDelegate> appInfoAppDelegateProvider;

    private Provider<AppInfoInteractor> appInfoInteractorProvider;

    private Provider<AppSettings> appSettingsProvider;

    private Provider<AppWorkerManagerImpl> appWorkerManagerImplProvider;

    private Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

    private Provider<BillingResolver> billingResolverProvider;

    private Provider<AdaptyInteractor> bindAdaptyInteractorProvider;

    private Provider<AppDelegate> bindAppInfoDelegateProvider;

    private Provider<AppWorkerManager> bindAppWorkerManagerProvider;

    private Provider<Application> bindApplicationProvider;

    private Provider<Context> bindContextProvider;

    private Provider<AppDelegate> bindGeoDelegateProvider;

    private Provider<GeoInteractor> bindGeoInteractorProvider;

    private Provider<AppDelegate> bindSubscriptionPrecacheDelegateProvider;

    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    private Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<GeoAppDelegate> geoAppDelegateProvider;

    private Provider<LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory> letoMainActivitySubcomponentFactoryProvider;

    private Provider<LetoNetwork> letoNetworkProvider;

    private Provider<AppDelegate> provideAdaptyProvider;

    private Provider<AppDelegate> provideAppInfoProvider;

    private Provider<AppInfoService> provideAppInfoServiceProvider;

    private Provider<AppDelegate> provideAppInitProvider;

    private Provider<AppDelegate> provideAppMetricaProvider;

    private Provider<AppDelegate> provideCheckSubscriptionStatusProvider;

    private Provider<Retrofit> provideCloudPaymentBackendRetrofitProvider;

    private Provider<CloudPaymentBackendService> provideCloudPaymentBackendServiceProvider;

    private Provider<Interceptor> provideQuasaViaInterceptorProvider;

    private Provider<OkHttpClient> provideQuasaViaOkHTTPClientProvider;

    private Provider<Retrofit> provideQuasaViaRetrofitProvider;

    private Provider<CloudPaymentService> provideQuasaViaServiceProvider;

    private Provider<ContentApi> provideContentServiceProvider;

    private Provider<AppDelegate> provideEmojiProvider;

    private Provider<FileDownloaderApi> provideFileDownloaderServiceProvider;

    private Provider<OkHttpClient> provideGeoApiOkHttpClientProvider;

    private Provider<Retrofit> provideGeoApiRetrofitProvider;

    private Provider<AppDelegate> provideGeoDataProvider;

    private Provider<GeoService> provideGeoServiceProvider;

    private Provider<GlobalRouter> provideGlobalRouterProvider;

    private Provider<GsonConverterFactory> provideGsonFactoryProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Interceptor> provideLegacyQuasaViaInterceptorProvider;

    private Provider<OkHttpClient> provideLegacyQuasaViaOkHTTPClientProvider;

    private Provider<Retrofit> provideLegacyQuasaViaRetrofitProvider;

    private Provider<CloudPaymentService> provideLegacyQuasaViaServiceProvider;

    private Provider<OkHttpClient> provideLetoApiOkHttpClientProvider;

    private Provider<Retrofit> provideLetoApiRetrofitProvider;

    private Provider<LocalRouter> provideLocalRouterProvider;

    private Provider<AppDelegate> provideMigrateCloudPaymentSubscriptionProvider;

    private Provider<NavigatorHolder> provideNavigatorHolderProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<Interceptor> provideStoreHeadersInterceptorProvider;

    private Provider<SubscriptionService> provideSubscriptionServiceProvider;

    private Provider<NavigatorHolder> provideTabsHolderProvider;

    private Provider<AppDelegate> provideTimberProvider;

    private Provider<Configuration> provideWorkConfigurationProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<RuStorePayProviderImpl> ruStorePayProviderImplProvider;

    private Provider<RxWorkerFactory> rxWorkerFactoryProvider;

    private Provider<SimRegionDetector> simRegionDetectorProvider;

    private Provider<SubscriptionInteractor> subscriptionInteractorProvider;

    private Provider<SubscriptionPrecacheDelegate> subscriptionPrecacheDelegateProvider;

    private Provider<VpnDetector> vpnDetectorProvider;

    private Provider<WorkerSubcomponent.Builder> workerSubcomponentBuilderProvider;

    /**
     * Self-reference that the provider wiring can pass around to reach this component.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final Context bindContext;

    private final ResourceProviderModule resourceProviderModule;

    /**
     * Context and ResourceProviderModule are kept as fields because helper methods such as
     * appSettings() read them after construction. The other modules and the Application are only
     * needed while initialize runs.
     */
    private AppComponentImpl(ResourceProviderModule resourceProviderModule, NavigationModule navigationModule, GeoInteractorModule geoInteractorModule, AdaptyInteractorModule adaptyInteractorModule, Context bindContext, Application application) {
      // These two are assigned before initialize runs, so anything it wires up that reads them
      // sees them already set.
      this.bindContext = bindContext;
      this.resourceProviderModule = resourceProviderModule;
      initialize(resourceProviderModule, navigationModule, geoInteractorModule, adaptyInteractorModule, bindContext, application);
    }

    /**
     * Each call builds a new AppSettings rather than reusing one. It reads provideGsonProvider, so
     * it must not be called before initialize has assigned that field, or it throws
     * NullPointerException.
     */
    private AppSettings appSettings() {
      return new AppSettings(bindContext, provideGsonProvider.get());
    }

    /**
     * Each call builds a new injector. The second map, keyed by class name strings, is empty, so
     * only the class-keyed factory map can resolve an injector. A type with no entry there cannot
     * be injected.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }
  }
}
