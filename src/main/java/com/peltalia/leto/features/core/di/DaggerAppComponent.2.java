package com.peltalia.leto.features.core.di;

import android.app.Application;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.peltalia.leto.features.appdelegates.di.AdaptyDelegateModule_ProvideAdaptyFactory;
import com.peltalia.leto.features.appdelegates.di.AppInfoDelegateModule_ProvideAppInfoFactory;
import com.peltalia.leto.features.appdelegates.di.AppInitDelegateModule_ProvideAppInitFactory;
import com.peltalia.leto.features.appdelegates.di.AppMetricaDelegateModule_ProvideAppMetricaFactory;
import com.peltalia.leto.features.appdelegates.di.CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory;
import com.peltalia.leto.features.appdelegates.di.EmojiDelegateModule_ProvideEmojiFactory;
import com.peltalia.leto.features.appdelegates.di.GeoDataDelegateModule_ProvideGeoDataFactory;
import com.peltalia.leto.features.appdelegates.di.MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory;
import com.peltalia.leto.features.appdelegates.di.TimberAppDelegateModule_ProvideTimberFactory;
import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.billing.BillingResolver_Factory;
import com.peltalia.leto.features.billing.RuStorePayProviderImpl;
import com.peltalia.leto.features.billing.RuStorePayProviderImpl_Factory;
import com.peltalia.leto.features.billing.SimRegionDetector;
import com.peltalia.leto.features.billing.SimRegionDetector_Factory;
import com.peltalia.leto.features.billing.VpnDetector;
import com.peltalia.leto.features.billing.VpnDetector_Factory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideAppInfoServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideCloudPaymentBackendRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideCloudPaymentBackendServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaInterceptorFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaOkHTTPClientFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideContentServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideFileDownloaderServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideGeoApiOkHttpClientFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideGeoApiRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideGeoServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideGsonFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideGsonFactoryFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLegacyQuasaViaInterceptorFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLegacyQuasaViaRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLegacyQuasaViaServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLetoApiOkHttpClientFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideLetoApiRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideStoreHeadersInterceptorFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideSubscriptionServiceFactory;
import com.peltalia.leto.features.core.api.BaseUrlSelectionManager;
import com.peltalia.leto.features.core.api.BaseUrlSelectionManager_Factory;
import com.peltalia.leto.features.core.api.ConnectivityInterceptor;
import com.peltalia.leto.features.core.api.ConnectivityInterceptor_Factory;
import com.peltalia.leto.features.core.api.ContentServerFallbackInterceptor;
import com.peltalia.leto.features.core.api.ContentServerFallbackInterceptor_Factory;
import com.peltalia.leto.features.core.api.ErrorsHandlerInterceptor_Factory;
import com.peltalia.leto.features.core.api.LetoNetwork;
import com.peltalia.leto.features.core.api.LetoNetwork_Factory;
import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.core.di.navigation.NavigationModule;
import com.peltalia.leto.features.core.di.navigation.NavigationModule_ProvideGlobalRouterFactory;
import com.peltalia.leto.features.core.di.navigation.NavigationModule_ProvideLocalRouterFactory;
import com.peltalia.leto.features.core.di.navigation.NavigationModule_ProvideNavigatorHolderFactory;
import com.peltalia.leto.features.core.di.navigation.NavigationModule_ProvideTabsHolderFactory;
import com.peltalia.leto.features.core.di.worker.RxWorkerFactory;
import com.peltalia.leto.features.core.di.worker.RxWorkerFactory_Factory;
import com.peltalia.leto.features.core.di.worker.WorkerManagerModule_ProvideWorkConfigurationFactory;
import com.peltalia.leto.features.core.di.worker.WorkerManagerModule_ProvideWorkManagerFactory;
import com.peltalia.leto.features.core.di.worker.WorkerSubcomponent;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.fonts.data.ContentApi;
import com.peltalia.leto.features.fonts.data.FileDownloaderApi;
import com.peltalia.leto.features.fonts.domain.DownloadManager;
import com.peltalia.leto.features.fonts.domain.DownloadManager_Factory;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.main.ActivityInteractionAssistant_Factory;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;
import com.peltalia.leto.features.subscription.data.api.SubscriptionService;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor_Factory;
import com.peltalia.leto.features.workers.data.api.AppInfoService;
import com.peltalia.leto.features.workers.data.api.GeoService;
import com.peltalia.leto.features.workers.delegate.AppInfoAppDelegate;
import com.peltalia.leto.features.workers.delegate.AppInfoAppDelegate_Factory;
import com.peltalia.leto.features.workers.delegate.GeoAppDelegate;
import com.peltalia.leto.features.workers.delegate.GeoAppDelegate_Factory;
import com.peltalia.leto.features.workers.delegate.SubscriptionPrecacheDelegate;
import com.peltalia.leto.features.workers.delegate.SubscriptionPrecacheDelegate_Factory;
import com.peltalia.leto.features.workers.di.AdaptyInteractorModule;
import com.peltalia.leto.features.workers.di.AdaptyInteractorModule_BindAdaptyInteractorFactory;
import com.peltalia.leto.features.workers.di.GeoInteractorModule;
import com.peltalia.leto.features.workers.di.GeoInteractorModule_BindGeoInteractorFactory;
import com.peltalia.leto.features.workers.domain.AdaptyInteractor;
import com.peltalia.leto.features.workers.domain.AppInfoInteractor;
import com.peltalia.leto.features.workers.domain.AppInfoInteractor_Factory;
import com.peltalia.leto.features.workers.domain.GeoInteractor;
import com.peltalia.leto.features.workers.work.AppWorkerManager;
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl;
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl_Factory;
import com.peltalia.leto.utils.AppSettings;
import com.peltalia.leto.utils.AppSettings_Factory;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Holds the component implementation that wires the app's object graph. Module instances and the
 * bound Context and Application are passed in, and every binding is reached through a Provider
 * field.
 */
public final class DaggerAppComponent {
  /**
   * Keeps one Provider per binding. A field wrapped in DoubleCheck hands out a single cached
   * instance for the life of this component. A field holding a bare factory builds a new object on
   * every get().
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference so the anonymous providers below can pass this component into the
     * subcomponent factories and builders they create.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<SubscriptionService> provideSubscriptionServiceProvider;

    private Provider<NavigatorHolder> provideTabsHolderProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<AppWorkerManagerImpl> appWorkerManagerImplProvider;

    private Provider<AppWorkerManager> bindAppWorkerManagerProvider;

    private Provider<GeoAppDelegate> geoAppDelegateProvider;

    private Provider<AppDelegate> bindGeoDelegateProvider;

    private Provider<AppInfoAppDelegate> appInfoAppDelegateProvider;

    private Provider<AppDelegate> bindAppInfoDelegateProvider;

    private Provider<SubscriptionPrecacheDelegate> subscriptionPrecacheDelegateProvider;

    private Provider<AppDelegate> bindSubscriptionPrecacheDelegateProvider;

    private Provider<LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory> letoMainActivitySubcomponentFactoryProvider;

    private Provider<Context> bindContextProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<AppSettings> appSettingsProvider;

    private Provider<AppDelegate> provideAppInitProvider;

    private Provider<Application> bindApplicationProvider;

    private Provider<AppDelegate> provideAdaptyProvider;

    private Provider<AppDelegate> provideTimberProvider;

    private Provider<AppDelegate> provideAppMetricaProvider;

    private Provider<AppDelegate> provideEmojiProvider;

    private Provider<Interceptor> provideStoreHeadersInterceptorProvider;

    private Provider<LetoNetwork> letoNetworkProvider;

    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    private Provider<OkHttpClient> provideGeoApiOkHttpClientProvider;

    private Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

    private Provider<Retrofit> provideGeoApiRetrofitProvider;

    private Provider<GeoService> provideGeoServiceProvider;

    private Provider<VpnDetector> vpnDetectorProvider;

    private Provider<SimRegionDetector> simRegionDetectorProvider;

    private Provider<GeoInteractor> bindGeoInteractorProvider;

    private Provider<AppDelegate> provideGeoDataProvider;

    private Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider;

    private Provider<Retrofit> provideCloudPaymentBackendRetrofitProvider;

    private Provider<OkHttpClient> provideLetoApiOkHttpClientProvider;

    private Provider<Retrofit> provideLetoApiRetrofitProvider;

    private Provider<CloudPaymentBackendService> provideCloudPaymentBackendServiceProvider;

    private Provider<Interceptor> provideQuasaViaInterceptorProvider;

    private Provider<OkHttpClient> provideQuasaViaOkHTTPClientProvider;

    private Provider<GsonConverterFactory> provideGsonFactoryProvider;

    private Provider<Retrofit> provideQuasaViaRetrofitProvider;

    private Provider<CloudPaymentService> provideQuasaViaServiceProvider;

    private Provider<Interceptor> provideLegacyQuasaViaInterceptorProvider;

    private Provider<OkHttpClient> provideLegacyQuasaViaOkHTTPClientProvider;

    private Provider<Retrofit> provideLegacyQuasaViaRetrofitProvider;

    private Provider<CloudPaymentService> provideLegacyQuasaViaServiceProvider;

    private Provider<BillingResolver> billingResolverProvider;

    private Provider<RuStorePayProviderImpl> ruStorePayProviderImplProvider;

    private Provider<SubscriptionInteractor> subscriptionInteractorProvider;

    private Provider<AppDelegate> provideMigrateCloudPaymentSubscriptionProvider;

    private Provider<AppDelegate> provideCheckSubscriptionStatusProvider;

    private Provider<AppInfoService> provideAppInfoServiceProvider;

    private Provider<AppInfoInteractor> appInfoInteractorProvider;

    private Provider<AppDelegate> provideAppInfoProvider;

    private Provider<Configuration> provideWorkConfigurationProvider;

    private Provider<RxWorkerFactory> rxWorkerFactoryProvider;

    private Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

    private Provider<GlobalRouter> provideGlobalRouterProvider;

    private Provider<NavigatorHolder> provideNavigatorHolderProvider;

    private Provider<LocalRouter> provideLocalRouterProvider;

    private Provider<ContentApi> provideContentServiceProvider;

    private Provider<FileDownloaderApi> provideFileDownloaderServiceProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<AdaptyInteractor> bindAdaptyInteractorProvider;

    /**
     * Builds the provider graph without constructing any bound object. Factories and DoubleCheck
     * only store the providers they are given, and nothing is built until the first get().
     * Assignment order matters: each create call reads the provider fields passed to it at that
     * moment. A field must therefore be assigned before any line that passes it, or the dependent
     * factory keeps a null provider and fails on its first get(). Field declaration order plays no
     * part.
     */
    private void initialize(final ResourceProviderModule resourceProviderModule,
        final NavigationModule navigationModule, final GeoInteractorModule geoInteractorModule,
        final AdaptyInteractorModule adaptyInteractorModule, final Context bindContextParam,
        final Application bindApplicationParam) {
      // Each get() returns a new subcomponent factory bound to this component. Only the component
      // itself is shared between them.
      this.letoMainActivitySubcomponentFactoryProvider = new Provider<LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory>() {
        @Override
        public LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory get() {
          return new LetoMainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // The Context and Application arrive as separate parameters and are wrapped as-is. Every
      // get() returns the same object that was passed in.
      this.bindContextProvider = InstanceFactory.create(bindContextParam);
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create());
      // Unscoped: every dependent that asks for AppSettings gets its own new instance built from
      // the shared Context and the cached Gson. Those dependents include the delegates,
      // interactors, BaseUrlSelectionManager and BillingResolver below.
      this.appSettingsProvider = AppSettings_Factory.create(bindContextProvider, provideGsonProvider);
      this.provideAppInitProvider = DoubleCheck.provider(AppInitDelegateModule_ProvideAppInitFactory.create(appSettingsProvider));
      this.bindApplicationProvider = InstanceFactory.create(bindApplicationParam);
      this.provideAdaptyProvider = DoubleCheck.provider(AdaptyDelegateModule_ProvideAdaptyFactory.create(bindApplicationProvider, appSettingsProvider));
      this.provideTimberProvider = DoubleCheck.provider(TimberAppDelegateModule_ProvideTimberFactory.create());
      this.provideAppMetricaProvider = DoubleCheck.provider(AppMetricaDelegateModule_ProvideAppMetricaFactory.create(bindApplicationProvider));
      this.provideEmojiProvider = DoubleCheck.provider(EmojiDelegateModule_ProvideEmojiFactory.create());
      this.provideStoreHeadersInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideStoreHeadersInterceptorFactory.create(bindContextProvider));
      // LetoNetwork and ConnectivityInterceptor are unscoped. Each OkHttpClient below that takes
      // the interceptor receives its own instance, built once when that cached client is first
      // requested.
      this.letoNetworkProvider = LetoNetwork_Factory.create(bindContextProvider);
      this.connectivityInterceptorProvider = ConnectivityInterceptor_Factory.create(letoNetworkProvider);
      // ErrorsHandlerInterceptor has no cached provider. Each client that lists it creates a
      // separate interceptor instance.
      this.provideGeoApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideGeoApiOkHttpClientFactory.create(provideStoreHeadersInterceptorProvider, connectivityInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      // One BaseUrlSelectionManager is shared by the Geo Retrofit, the content fallback
      // interceptor and the Leto API Retrofit. Anything it holds is seen by all three.
      this.baseUrlSelectionManagerProvider = DoubleCheck.provider(BaseUrlSelectionManager_Factory.create(appSettingsProvider));
      this.provideGeoApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideGeoApiRetrofitFactory.create(provideGeoApiOkHttpClientProvider, baseUrlSelectionManagerProvider, provideGsonProvider));
      this.provideGeoServiceProvider = DoubleCheck.provider(ApiModule_ProvideGeoServiceFactory.create(provideGeoApiRetrofitProvider));
      this.vpnDetectorProvider = DoubleCheck.provider(VpnDetector_Factory.create(bindContextProvider));
      this.simRegionDetectorProvider = DoubleCheck.provider(SimRegionDetector_Factory.create(bindContextProvider));
      // The GeoInteractor binding is unscoped, but its only consumer here is the cached geo-data
      // delegate. In practice it is built once, on that delegate's first get().
      this.bindGeoInteractorProvider = GeoInteractorModule_BindGeoInteractorFactory.create(geoInteractorModule, provideGeoServiceProvider, appSettingsProvider, vpnDetectorProvider, simRegionDetectorProvider);
      this.provideGeoDataProvider = DoubleCheck.provider(GeoDataDelegateModule_ProvideGeoDataFactory.create(bindGeoInteractorProvider, appSettingsProvider));
      this.contentServerFallbackInterceptorProvider = DoubleCheck.provider(ContentServerFallbackInterceptor_Factory.create(baseUrlSelectionManagerProvider));
      // The Leto API client carries the same interceptors as the Geo client, plus the content
      // server fallback interceptor and the Context.
      this.provideLetoApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideLetoApiOkHttpClientFactory.create(provideStoreHeadersInterceptorProvider, connectivityInterceptorProvider, ErrorsHandlerInterceptor_Factory.create(), contentServerFallbackInterceptorProvider, bindContextProvider));
      // The CloudPayment backend Retrofit reuses the Leto API client but takes no
      // BaseUrlSelectionManager, unlike the Leto API Retrofit further down.
      this.provideCloudPaymentBackendRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideCloudPaymentBackendRetrofitFactory.create(provideLetoApiOkHttpClientProvider, provideGsonProvider));
      this.provideCloudPaymentBackendServiceProvider = DoubleCheck.provider(ApiModule_ProvideCloudPaymentBackendServiceFactory.create(provideCloudPaymentBackendRetrofitProvider));
      // Assigned here, ahead of the subscription service that takes it. The provider is unscoped,
      // so each dependent gets a new ResourceProvider.
      this.provideResourceProvider = ResourceProviderModule_ProvideResourceProviderFactory.create(resourceProviderModule, bindContextProvider);
      this.provideLetoApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideLetoApiRetrofitFactory.create(provideLetoApiOkHttpClientProvider, baseUrlSelectionManagerProvider, provideGsonProvider));
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSubscriptionServiceFactory.create(appSettingsProvider, provideCloudPaymentBackendServiceProvider, provideResourceProvider));
      // The QuasaVia and legacy QuasaVia chains each have their own interceptor, client,
      // Retrofit and service. Neither client takes the connectivity interceptor.
      this.provideQuasaViaInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaInterceptorFactory.create());
      this.provideQuasaViaOkHTTPClientProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaOkHTTPClientFactory.create(provideStoreHeadersInterceptorProvider, provideQuasaViaInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      this.provideGsonFactoryProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactoryFactory.create());
      // These Retrofits take the cached GsonConverterFactory instead of the shared Gson used by
      // the Geo and Leto API Retrofits.
      this.provideQuasaViaRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaRetrofitFactory.create(provideQuasaViaOkHTTPClientProvider, provideGsonFactoryProvider));
      this.provideQuasaViaServiceProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaServiceFactory.create(provideQuasaViaRetrofitProvider));
      this.provideLegacyQuasaViaInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaInterceptorFactory.create());
      this.provideLegacyQuasaViaOkHTTPClientProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory.create(provideStoreHeadersInterceptorProvider, provideLegacyQuasaViaInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      this.provideLegacyQuasaViaRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaRetrofitFactory.create(provideLegacyQuasaViaOkHTTPClientProvider, provideGsonFactoryProvider));
      // Both this and the non-legacy provider supply CloudPaymentService. Callers must take the
      // intended field, because the type alone does not tell them apart.
      this.provideLegacyQuasaViaServiceProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaServiceFactory.create(provideLegacyQuasaViaRetrofitProvider));
      this.billingResolverProvider = DoubleCheck.provider(BillingResolver_Factory.create(appSettingsProvider));
      this.ruStorePayProviderImplProvider = DoubleCheck.provider(RuStorePayProviderImpl_Factory.create());
      // Unscoped: the migrate and check-status delegates each hold a separate
      // SubscriptionInteractor. The two CloudPaymentService arguments are positional, current
      // before legacy; swapping the fields would still compile.
      this.subscriptionInteractorProvider = SubscriptionInteractor_Factory.create(appSettingsProvider, provideSubscriptionServiceProvider, provideQuasaViaServiceProvider, provideLegacyQuasaViaServiceProvider, provideCloudPaymentBackendServiceProvider, provideResourceProvider, billingResolverProvider, ruStorePayProviderImplProvider);
      this.provideMigrateCloudPaymentSubscriptionProvider = DoubleCheck.provider(MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory.create(appSettingsProvider, subscriptionInteractorProvider, bindContextProvider));
      this.provideCheckSubscriptionStatusProvider = DoubleCheck.provider(CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory.create(appSettingsProvider, subscriptionInteractorProvider, bindContextProvider));
      this.provideAppInfoServiceProvider = DoubleCheck.provider(ApiModule_ProvideAppInfoServiceFactory.create(provideLetoApiRetrofitProvider));
      // Cached, so the app-info delegate and any other consumer share one AppInfoInteractor.
      this.appInfoInteractorProvider = DoubleCheck.provider(AppInfoInteractor_Factory.create(provideAppInfoServiceProvider, appSettingsProvider));
      this.provideAppInfoProvider = DoubleCheck.provider(AppInfoDelegateModule_ProvideAppInfoFactory.create(appInfoInteractorProvider, appSettingsProvider));
      // The cached WorkManager needs the Context binding, which must be assigned before this line.
      this.provideWorkManagerProvider = DoubleCheck.provider(WorkerManagerModule_ProvideWorkManagerFactory.create(bindContextProvider));
      this.appWorkerManagerImplProvider = AppWorkerManagerImpl_Factory.create(provideWorkManagerProvider);
      // Exposes the implementation under the AppWorkerManager interface through a raw cast. The
      // DoubleCheck wrapper makes the geo, app-info and precache delegates below share one
      // AppWorkerManagerImpl.
      this.bindAppWorkerManagerProvider = DoubleCheck.provider((Provider) appWorkerManagerImplProvider);
      this.geoAppDelegateProvider = GeoAppDelegate_Factory.create(bindAppWorkerManagerProvider);
      // Each worker-backed delegate is cached under the AppDelegate type. This is separate from
      // the geo-data and app-info delegates provided through their modules above.
      this.bindGeoDelegateProvider = DoubleCheck.provider((Provider) geoAppDelegateProvider);
      this.appInfoAppDelegateProvider = AppInfoAppDelegate_Factory.create(bindAppWorkerManagerProvider);
      this.bindAppInfoDelegateProvider = DoubleCheck.provider((Provider) appInfoAppDelegateProvider);
      this.subscriptionPrecacheDelegateProvider = SubscriptionPrecacheDelegate_Factory.create(bindAppWorkerManagerProvider);
      this.bindSubscriptionPrecacheDelegateProvider = DoubleCheck.provider((Provider) subscriptionPrecacheDelegateProvider);
      // Must be assigned before the RxWorkerFactory on the next lines captures it. Each get()
      // creates a new worker subcomponent builder.
      this.workerSubcomponentBuilderProvider = new Provider<WorkerSubcomponent.Builder>() {
        @Override
        public WorkerSubcomponent.Builder get() {
          return new WorkerSubcomponentBuilder(appComponentImpl);
        }
      };
      // One RxWorkerFactory is cached and reused for every worker it creates, while each creation
      // can still obtain a fresh builder.
      this.rxWorkerFactoryProvider = DoubleCheck.provider(RxWorkerFactory_Factory.create(workerSubcomponentBuilderProvider));
      // The WorkManager Configuration is cached, so it always refers to the single RxWorkerFactory
      // above.
      this.provideWorkConfigurationProvider = DoubleCheck.provider(WorkerManagerModule_ProvideWorkConfigurationFactory.create(rxWorkerFactoryProvider));
      this.activityInteractionAssistantProvider = DoubleCheck.provider(ActivityInteractionAssistant_Factory.create());
      // All four navigation bindings come from the one NavigationModule instance passed in, and
      // each is cached.
      this.provideGlobalRouterProvider = DoubleCheck.provider(NavigationModule_ProvideGlobalRouterFactory.create(navigationModule));
      this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModule));
      this.provideLocalRouterProvider = DoubleCheck.provider(NavigationModule_ProvideLocalRouterFactory.create(navigationModule));
      this.provideTabsHolderProvider = DoubleCheck.provider(NavigationModule_ProvideTabsHolderFactory.create(navigationModule));
      // The content and file-downloader services use the Leto API Retrofit, so their requests go
      // through the fallback interceptor and the shared base URL selection.
      this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(provideLetoApiRetrofitProvider));
      this.provideFileDownloaderServiceProvider = DoubleCheck.provider(ApiModule_ProvideFileDownloaderServiceFactory.create(provideLetoApiRetrofitProvider));
      this.downloadManagerProvider = DoubleCheck.provider(DownloadManager_Factory.create(provideFileDownloaderServiceProvider));
      // Unscoped: every request for AdaptyInteractor asks the module for a new one, using the
      // bound Application.
      this.bindAdaptyInteractorProvider = AdaptyInteractorModule_BindAdaptyInteractorFactory.create(adaptyInteractorModule, bindApplicationProvider);
    }

  }
}
