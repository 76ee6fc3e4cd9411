/*
 * Builds the app's whole dependency graph with Dagger. A root component holds the app-wide
 * providers for settings, networking, billing, navigation, delegates and background work. Below it
 * sit a subcomponent for LetoMainActivity, one subcomponent per fragment screen and a worker
 * subcomponent. Control starts in builder(), which needs a Context and an Application before
 * build() creates the root. Injecting LetoApp then pulls in the delegate set and the WorkManager
 * configuration. The activity is injected through the root's dispatching injector and each
 * fragment through the activity's injector, so a fragment subcomponent always sits under one
 * activity subcomponent and reads the root's provider fields directly.
 */
package com.peltalia.leto.features.core.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.work.Configuration;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.peltalia.leto.LetoApp;
import com.peltalia.leto.LetoApp_MembersInjector;
import com.peltalia.leto.features.appdelegates.di.AdaptyDelegateModule_ProvideAdaptyFactory;
import com.peltalia.leto.features.appdelegates.di.AppInfoDelegateModule_ProvideAppInfoFactory;
import com.peltalia.leto.features.appdelegates.di.AppInitDelegateModule_ProvideAppInitFactory;
import com.peltalia.leto.features.appdelegates.di.AppMetricaDelegateModule_ProvideAppMetricaFactory;
import com.peltalia.leto.features.appdelegates.di.CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory;
import com.peltalia.leto.features.appdelegates.di.EmojiDelegateModule_ProvideEmojiFactory;
import com.peltalia.leto.features.appdelegates.di.GeoDataDelegateModule_ProvideGeoDataFactory;
import com.peltalia.leto.features.appdelegates.di.MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory;
import com.peltalia.leto.features.appdelegates.di.TimberAppDelegateModule_ProvideTimberFactory;
import com.peltalia.leto.features.backgrounds.di.BackgroundEffectPickerFragmentModule;
import com.peltalia.leto.features.backgrounds.di.BackgroundsFragmentModule;
import com.peltalia.leto.features.backgrounds.di.BackgroundsFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment_MembersInjector;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsViewModel;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsViewModel_Factory;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment_MembersInjector;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerViewModel;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerViewModel_Factory;
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams;
import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.billing.BillingResolver_Factory;
import com.peltalia.leto.features.billing.RuStorePayProvider;
import com.peltalia.leto.features.billing.RuStorePayProviderImpl;
import com.peltalia.leto.features.billing.RuStorePayProviderImpl_Factory;
import com.peltalia.leto.features.billing.SimRegionDetector;
import com.peltalia.leto.features.billing.SimRegionDetector_Factory;
import com.peltalia.leto.features.billing.VpnDetector;
import com.peltalia.leto.features.billing.VpnDetector_Factory;
import com.peltalia.leto.features.collage.di.CollageCanvasFragmentModule;
import com.peltalia.leto.features.collage.di.CollageFragmentModule;
import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment;
import com.peltalia.leto.features.collage.presentation.CollageEditorFragment;
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel;
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel_Factory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideAppInfoServiceFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideCloudPaymentBackendRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideCloudPaymentBackendServiceFactory;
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
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaInterceptorFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaOkHTTPClientFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaRetrofitFactory;
import com.peltalia.leto.features.core.api.ApiModule_ProvideQuasaViaServiceFactory;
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
import com.peltalia.leto.features.core.di.activity.ActivityState;
import com.peltalia.leto.features.core.di.activity.LetoMainActivityModule;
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
import com.peltalia.leto.features.core.presentation.BaseActivity_MembersInjector;
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel_Factory;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.cutback.data.RemoveBodyBackgroundDataSource_Factory;
import com.peltalia.leto.features.cutback.di.CutBackFragmentModule;
import com.peltalia.leto.features.cutback.di.CutBackFragmentModule_ProvideCutBackScreenParamsFactory;
import com.peltalia.leto.features.cutback.domain.BackgroundRemoveInteractor;
import com.peltalia.leto.features.cutback.domain.BackgroundRemoveInteractor_Factory;
import com.peltalia.leto.features.cutback.presentation.CutBackFragment;
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams;
import com.peltalia.leto.features.cutback.presentation.CutBackViewModel;
import com.peltalia.leto.features.cutback.presentation.CutBackViewModel_Factory;
import com.peltalia.leto.features.editor.di.EditorFragmentModule;
import com.peltalia.leto.features.editor.di.EditorFragmentModule_ProvideEditorParamsFactory;
import com.peltalia.leto.features.editor.di.EditorResizeFragmentModule;
import com.peltalia.leto.features.editor.di.EditorResizeFragmentModule_ProvideResizerParamsFactory;
import com.peltalia.leto.features.editor.di.ExportImageFragmentModule;
import com.peltalia.leto.features.editor.di.ExportImageFragmentModule_ProvideExportImageParamsFactory;
import com.peltalia.leto.features.editor.di.LayerEditorFragmentModule;
import com.peltalia.leto.features.editor.di.LayerEditorFragmentModule_ProvideEditorParamsFactory;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor_Factory;
import com.peltalia.leto.features.editor.presentation.EditorFragment;
import com.peltalia.leto.features.editor.presentation.EditorFragment_MembersInjector;
import com.peltalia.leto.features.editor.presentation.EditorParams;
import com.peltalia.leto.features.editor.presentation.EditorViewModel;
import com.peltalia.leto.features.editor.presentation.EditorViewModel_Factory;
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment;
import com.peltalia.leto.features.editor.presentation.export.ExportImageParams;
import com.peltalia.leto.features.editor.presentation.export.ExportImageViewModel;
import com.peltalia.leto.features.editor.presentation.export.ExportImageViewModel_Factory;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment_MembersInjector;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorViewModel;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorViewModel_Factory;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeParams;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeViewModel;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeViewModel_Factory;
import com.peltalia.leto.features.editor.presentation.views.EditorOverlayView;
import com.peltalia.leto.features.export.di.ContentExportFragmentModule;
import com.peltalia.leto.features.export.di.ContentExportFragmentModule_ProvideEditorParamsFactory;
import com.peltalia.leto.features.export.presentation.ContentExportFragment;
import com.peltalia.leto.features.export.presentation.ContentExportScreenParams;
import com.peltalia.leto.features.export.presentation.ContentExportViewModel;
import com.peltalia.leto.features.export.presentation.ContentExportViewModel_Factory;
import com.peltalia.leto.features.fonts.data.ContentApi;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.data.ContentStorage_Factory;
import com.peltalia.leto.features.fonts.data.FileDownloaderApi;
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule;
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.fonts.di.FontsFragmentModule;
import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule;
import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.DownloadManager;
import com.peltalia.leto.features.fonts.domain.DownloadManager_Factory;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler_Factory;
import com.peltalia.leto.features.fonts.presentation.FontsFragment;
import com.peltalia.leto.features.fonts.presentation.FontsFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.FontsViewModel;
import com.peltalia.leto.features.fonts.presentation.FontsViewModel_Factory;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorViewModel;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorViewModel_Factory;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel_Factory;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.main.ActivityInteractionAssistant_Factory;
import com.peltalia.leto.features.main.LetoMainActivity;
import com.peltalia.leto.features.onboarding.di.OnboardingFragmentModule;
import com.peltalia.leto.features.onboarding.di.OnboardingSlideFragmentModule;
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment;
import com.peltalia.leto.features.onboarding.presentation.OnboardingViewModel;
import com.peltalia.leto.features.onboarding.presentation.OnboardingViewModel_Factory;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideViewModel;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideViewModel_Factory;
import com.peltalia.leto.features.paywallsegment.di.PaywallSegmentFragmentModule;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentViewModel;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentViewModel_Factory;
import com.peltalia.leto.features.projects.data.ProjectSource;
import com.peltalia.leto.features.projects.data.ProjectSource_Factory;
import com.peltalia.leto.features.projects.di.ProjectsFragmentModule;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor_Factory;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment_MembersInjector;
import com.peltalia.leto.features.projects.presentation.ProjectsViewModel;
import com.peltalia.leto.features.projects.presentation.ProjectsViewModel_Factory;
import com.peltalia.leto.features.settings.di.SettingsFragmentModule;
import com.peltalia.leto.features.settings.presentation.SettingsFragment;
import com.peltalia.leto.features.settings.presentation.SettingsViewModel;
import com.peltalia.leto.features.settings.presentation.SettingsViewModel_Factory;
import com.peltalia.leto.features.splash.di.SplashFragmentModule;
import com.peltalia.leto.features.splash.presentation.SplashFragment;
import com.peltalia.leto.features.splash.presentation.SplashViewModel;
import com.peltalia.leto.features.splash.presentation.SplashViewModel_Factory;
import com.peltalia.leto.features.stickers.di.StickerEffectPickerFragmentModule;
import com.peltalia.leto.features.stickers.di.StickerEffectPickerFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.stickers.di.StickersFragmentModule;
import com.peltalia.leto.features.stickers.di.StickersFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.stickers.presentation.StickerViewModel;
import com.peltalia.leto.features.stickers.presentation.StickerViewModel_Factory;
import com.peltalia.leto.features.stickers.presentation.StickersFragment;
import com.peltalia.leto.features.stickers.presentation.StickersFragment_MembersInjector;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment_MembersInjector;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerScreenParams;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerViewModel;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerViewModel_Factory;
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;
import com.peltalia.leto.features.subscription.data.api.SubscriptionService;
import com.peltalia.leto.features.subscription.di.CheckoutFragmentModule;
import com.peltalia.leto.features.subscription.di.CloudAuthFragmentModule;
import com.peltalia.leto.features.subscription.di.SubOperationsFragmentModule;
import com.peltalia.leto.features.subscription.di.SubscribeFragmentModule;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor_Factory;
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment;
import com.peltalia.leto.features.subscription.presentation.SubscribeViewModel;
import com.peltalia.leto.features.subscription.presentation.SubscribeViewModel_Factory;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel_Factory;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutViewModel;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutViewModel_Factory;
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment;
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsViewModel;
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsViewModel_Factory;
import com.peltalia.leto.features.tabs.di.TabsFragmentModule;
import com.peltalia.leto.features.tabs.di.TabsFragmentModule_ProvideTabScreenParamsFactory;
import com.peltalia.leto.features.tabs.presentation.TabsFragment;
import com.peltalia.leto.features.tabs.presentation.TabsFragment_MembersInjector;
import com.peltalia.leto.features.tabs.presentation.TabsState;
import com.peltalia.leto.features.tabs.presentation.TabsViewModel;
import com.peltalia.leto.features.tabs.presentation.TabsViewModel_Factory;
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams;
import com.peltalia.leto.features.update.di.UpdateFragmentModule;
import com.peltalia.leto.features.update.presentation.UpdateFragment;
import com.peltalia.leto.features.update.presentation.UpdateViewModel;
import com.peltalia.leto.features.update.presentation.UpdateViewModel_Factory;
import com.peltalia.leto.features.videoguide.di.VideoGuideFragmentModule;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideViewModel;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideViewModel_Factory;
import com.peltalia.leto.features.webviewer.di.WebViewerFragmentModule;
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment;
import com.peltalia.leto.features.webviewer.presentation.WebViewerViewModel;
import com.peltalia.leto.features.webviewer.presentation.WebViewerViewModel_Factory;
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
import com.peltalia.leto.features.workers.work.AppInfoWorker;
import com.peltalia.leto.features.workers.work.AppInfoWorker_Factory;
import com.peltalia.leto.features.workers.work.AppWorkerManager;
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl;
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl_Factory;
import com.peltalia.leto.features.workers.work.StartupDataWorker;
import com.peltalia.leto.features.workers.work.StartupDataWorker_Factory;
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker;
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker_Factory;
import com.peltalia.leto.utils.AppSettings;
import com.peltalia.leto.utils.AppSettings_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Entry point for the application graph; only builder() can produce one, since the constructor is
 * private.
 *
 * Holds the component implementation that wires the app's object graph. Module instances and the
 * bound Context and Application are passed in, and every binding is reached through a Provider
 * field.
 *
 * Holds the app-wide component and its worker and main-activity subcomponents, all wired through
 * Provider fields.
 *
 * Root holder for the injection graph. Each nested subcomponent keeps a reference to the shared
 * AppComponentImpl, so app-wide providers such as the global router, Gson and app settings are
 * reached through it rather than duplicated.
 *
 * Holds the per-fragment subcomponents; the raw and unchecked warnings come from the casts that
 * build each view model map.
 *
 * Each nested class wires one fragment type the same way: the fragment is wrapped as a provider,
 * an AppRouter is built from it and the global router, the fragment's ViewModel provider is built
 * on top, and injection then sets the base-fragment members before the fragment-specific ones.
 *
 * Holds one injector class per fragment screen. The unchecked and rawtypes warnings are suppressed
 * because each screen's typed view-model provider is cast to a raw Provider to fit a Map of
 * Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder. Two built roots are fully independent, each with its own
  // cached Gson, HTTP clients, routers and delegates, so singletons are shared only within one
  // built component.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two bound instances before the root exists. Each setter rejects null at once and
  // returns this builder for chaining. Calling a setter a second time replaces the earlier value,
  // so the last value passed wins.
  private static final class Builder implements AppComponent.Builder {
    private Application bindApplication;

    private Context bindContext;

    @Override
    public Builder bindApplication(Application application) {
      // checkNotNull throws a NullPointerException right here. A null Application therefore fails
      // at the call site instead of later, when the Adapty or AppMetrica delegate factory first
      // reads bindApplicationProvider.
      this.bindApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder bindContext(Context context) {
      // The same null check applies to the Context. The value becomes both bindContextProvider and
      // the plain bindContext field of the root. The provision helpers read that field when they
      // build ContentStorage, AppSettings and ResourceProvider objects without going through a
      // provider.
      this.bindContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Both requirements are checked in this order, so when neither setter was called the missing
      // Context is reported first. Either gap stops build() before any provider is created, so a
      // half-wired root can never exist.
      Preconditions.checkBuilderRequirement(bindContext, Context.class);
      Preconditions.checkBuilderRequirement(bindApplication, Application.class);
      // The four modules are created here with no arguments, so their provider methods can depend
      // only on bindings in the graph. The constructor takes the Context before the Application,
      // whatever order the setters were called in.
      return new AppComponentImpl(new ResourceProviderModule(), new NavigationModule(), new GeoInteractorModule(), new AdaptyInteractorModule(), bindContext, bindApplication);
    }
  }

  // Builds one worker subcomponent per WorkerParameters value. It passes on the shared root rather
  // than copies of its providers, so every worker built through it sees the same cached services,
  // Gson and WorkManager as the rest of the app.
  private static final class WorkerSubcomponentBuilder implements WorkerSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WorkerParameters workerParameters;

    /**
     * The builder is tied to the root that created it. Both the root's workerSubcomponentBuilder()
     * and its workerSubcomponentBuilderProvider hand out new builders made this way.
     */
    private WorkerSubcomponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WorkerSubcomponentBuilder workerParameters(WorkerParameters workerParameters) {
      // Null parameters are rejected here. The value is later wrapped in an InstanceFactory inside
      // the subcomponent, so that all three worker factories receive the same WorkerParameters
      // object.
      this.workerParameters = Preconditions.checkNotNull(workerParameters);
      return this;
    }

    @Override
    public WorkerSubcomponent build() {
      // Without parameters the build fails, because every worker factory needs them. Each call
      // makes a new subcomponent. Setting new parameters on the same builder and calling build()
      // again gives a second subcomponent that shares nothing but the root.
      Preconditions.checkBuilderRequirement(workerParameters, WorkerParameters.class);
      return new WorkerSubcomponentImpl(appComponentImpl, workerParameters);
    }
  }

  // Creates the activity subcomponent for one LetoMainActivity instance. The root's factory
  // provider builds a new one of these on every get(). Each create() then builds a subcomponent
  // with its own fragment factory providers and ActivityViewModel wiring, so two activity
  // instances never share activity-level providers.
  private static final class LetoMainActivitySubcomponentFactory implements LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LetoMainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent create(LetoMainActivity arg0) {
      // The activity is checked for null and passed on with a fresh LetoMainActivityModule. That
      // module, together with the activity instance, yields the restored ActivityState used by
      // ActivityViewModel.
      Preconditions.checkNotNull(arg0);
      return new LetoMainActivitySubcomponentImpl(appComponentImpl, new LetoMainActivityModule(), arg0);
    }
  }

  // Builds the CollageCanvasFragment subcomponent. It holds both the root and the owning activity
  // subcomponent, because the fragment's view-model map takes ActivityViewModel from the activity
  // and everything else from root providers.
  private static final class CollageCanvasFragmentSubcomponentFactory implements FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CollageCanvasFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent create(CollageCanvasFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new CollageCanvasFragmentModule is made for each fragment, so the AppRouter it provides
      // is built from this fragment alone and never from another canvas fragment's instance.
      return new CollageCanvasFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CollageCanvasFragmentModule(), fragment);
    }
  }

  // Same shape as the canvas factory. The module it creates is CollageFragmentModule, and the
  // subcomponent serves CollageEditorViewModel, the same view-model class that the canvas screen
  // registers.
  private static final class CollageEditorFragmentSubcomponentFactory implements FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CollageEditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent create(CollageEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The fragment is checked for null before the subcomponent is built. A null would otherwise
      // surface only when the router factory first reads the fragment provider.
      return new CollageEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CollageFragmentModule(), fragment);
    }
  }

  // Factory for the ContentExportFragment subcomponent. This is one of three screens, with
  // ExportImageFragment and LayerEditorFragment, whose router comes from the bottom-sheet router
  // factory instead of the fragment router factory.
  private static final class ContentExportFragmentSubcomponentFactory implements FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private ContentExportFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent create(ContentExportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The ContentExportFragmentModule instance does two jobs: it builds the AppRouter and it
      // reads the ContentExportScreenParams from the fragment. Both go to the view model.
      return new ContentExportFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ContentExportFragmentModule(), fragment);
    }
  }

  // Factory for the CutBackFragment subcomponent. This is the factory the activity's injector map
  // registers under CutBackFragment.class.
  private static final class CutBackFragmentSubcomponentFactory implements FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CutBackFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent create(CutBackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh CutBackFragmentModule supplies both the router and the CutBackScreenParams read
      // from this fragment.
      return new CutBackFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CutBackFragmentModule(), fragment);
    }
  }

  // Factory for LayerEditorFragment, another bottom-sheet screen. Its subcomponent injects through
  // BaseBottomSheetDialogFragment_MembersInjector, so the fragment type is accepted by that
  // injector's methods.
  private static final class LayerEditorFragmentSubcomponentFactory implements FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private LayerEditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent create(LayerEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // LayerEditorFragmentModule supplies the router through the bottom-sheet router factory and
      // the LayerEditorParams through its own provide method.
      return new LayerEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new LayerEditorFragmentModule(), fragment);
    }
  }

  // Factory for ExportImageFragment. Like the layer editor it is wired as a bottom sheet. Its view
  // model draws on eight providers, among them the bound Context.
  private static final class ExportImageFragmentSubcomponentFactory implements FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private ExportImageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent create(ExportImageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new ExportImageFragmentModule per fragment supplies the router and the ExportImageParams
      // for this export.
      return new ExportImageFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ExportImageFragmentModule(), fragment);
    }
  }

  // Factory for EditorResizeFragment. Its subcomponent wires a resize view model from the router,
  // settings, a project edit interactor and the resize params.
  private static final class EditorResizeFragmentSubcomponentFactory implements FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private EditorResizeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent create(EditorResizeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // EditorResizeFragmentModule reads the EditorResizeParams from the fragment through its
      // provide-resizer-params method.
      return new EditorResizeFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new EditorResizeFragmentModule(), fragment);
    }
  }

  // Factory for EditorFragment. Its subcomponent sets the most members on its fragment of all the
  // screens here: two base members and five editor fields.
  private static final class EditorFragmentSubcomponentFactory implements FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private EditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent create(EditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // EditorFragmentModule supplies the AppRouter and the EditorParams read from this fragment.
      return new EditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new EditorFragmentModule(), fragment);
    }
  }

  // Factory for ProjectsFragment. Its subcomponent gives the fragment a ProjectsInteractor of its
  // own beside the one inside ProjectsViewModel.
  private static final class ProjectsFragmentSubcomponentFactory implements FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private ProjectsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent create(ProjectsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh ProjectsFragmentModule backs the router for this fragment.
      return new ProjectsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ProjectsFragmentModule(), fragment);
    }
  }

  // Factory for CalligraphyEditorFragment. Its subcomponent mirrors the static font editor one,
  // with calligraphy params in place of static-font params.
  private static final class CalligraphyEditorFragmentSubcomponentFactory implements FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CalligraphyEditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent create(CalligraphyEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // CalligraphyEditorFragmentModule supplies the router and the CalligraphyEditorParams read
      // from the fragment.
      return new CalligraphyEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CalligraphyEditorFragmentModule(), fragment);
    }
  }

  // Factory for VideoGuideFragment, one of the screens whose view model needs only an AppRouter.
  private static final class VideoGuideFragmentSubcomponentFactory implements FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private VideoGuideFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent create(VideoGuideFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // VideoGuideFragmentModule is used only for the router. Nothing else in this subcomponent
      // reads it.
      return new VideoGuideFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new VideoGuideFragmentModule(), fragment);
    }
  }

  // Factory for BackgroundEffectPickerFragment. Its view model takes only the router and settings,
  // while the fragment itself receives a ContentStorage.
  private static final class BackgroundEffectPickerFragmentSubcomponentFactory implements FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private BackgroundEffectPickerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent create(BackgroundEffectPickerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // BackgroundEffectPickerFragmentModule is used only to build the AppRouter for this
      // fragment.
      return new BackgroundEffectPickerFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new BackgroundEffectPickerFragmentModule(), fragment);
    }
  }

  // Factory for BackgroundsFragment. Its view model combines screen params, storage, project
  // editing and the shared interaction assistant.
  private static final class BackgroundsFragmentSubcomponentFactory implements FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private BackgroundsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent create(BackgroundsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // BackgroundsFragmentModule supplies the router and the BackgroundScreenParams read from the
      // fragment.
      return new BackgroundsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new BackgroundsFragmentModule(), fragment);
    }
  }

  // Factory for StickerEffectPickerFragment. Its view model is one of those that take the bound
  // Context directly.
  private static final class StickerEffectPickerFragmentSubcomponentFactory implements FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private StickerEffectPickerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent create(StickerEffectPickerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // StickerEffectPickerFragmentModule supplies the router and the
      // StickerEffectPickerScreenParams for this fragment.
      return new StickerEffectPickerFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new StickerEffectPickerFragmentModule(), fragment);
    }
  }

  // Factory for SplashFragment. Like the other factories it keeps no state besides the two parent
  // references, so creating many of them is harmless.
  private static final class SplashFragmentSubcomponentFactory implements FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent create(SplashFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // A fresh SplashFragmentModule supplies the AppRouter that the splash view model navigates
      // with.
      return new SplashFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new SplashFragmentModule(), arg0);
    }
  }

  // Factory for OnboardingFragment. Its view model needs the router and AppSettings.
  private static final class OnboardingFragmentSubcomponentFactory implements FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private OnboardingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent create(OnboardingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // OnboardingFragmentModule is used only for the router.
      return new OnboardingFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new OnboardingFragmentModule(), arg0);
    }
  }

  // Factory for OnboardingSlideFragment. Each slide fragment instance gets its own subcomponent
  // and router.
  private static final class OnboardingSlideFragmentSubcomponentFactory implements FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private OnboardingSlideFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent create(OnboardingSlideFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // The module instance backs the router for this one slide fragment.
      return new OnboardingSlideFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new OnboardingSlideFragmentModule(), arg0);
    }
  }

  // Factory for UpdateFragment. Its view model needs the router and AppSettings.
  private static final class UpdateFragmentSubcomponentFactory implements FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private UpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent create(UpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // UpdateFragmentModule is used only for the router.
      return new UpdateFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new UpdateFragmentModule(), arg0);
    }
  }

  // Factory for SubscribeFragment. Its view model takes the subscription interactor and the root's
  // single BillingResolver.
  private static final class SubscribeFragmentSubcomponentFactory implements FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SubscribeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent create(SubscribeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // SubscribeFragmentModule is used only to build this fragment's router.
      return new SubscribeFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new SubscribeFragmentModule(), arg0);
    }
  }

  // Factory for CheckoutFragment. Its view model takes a subscription interactor but no billing
  // resolver.
  private static final class CheckoutFragmentSubcomponentFactory implements FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CheckoutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent create(CheckoutFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // CheckoutFragmentModule backs the router for this fragment.
      return new CheckoutFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CheckoutFragmentModule(), arg0);
    }
  }

  // Factory for CloudAuthFragment. Its view model is built around a SubscriptionInteractor and
  // settings.
  private static final class CloudAuthFragmentSubcomponentFactory implements FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CloudAuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent create(CloudAuthFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // CloudAuthFragmentModule is used only for the router.
      return new CloudAuthFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CloudAuthFragmentModule(), arg0);
    }
  }

  // Factory for SubOperationsFragment. Its view model uses the same root inputs as the cloud-auth
  // screen, in a different order.
  private static final class SubOperationsFragmentSubcomponentFactory implements FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SubOperationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent create(SubOperationsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // SubOperationsFragmentModule backs the router for this fragment.
      return new SubOperationsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new SubOperationsFragmentModule(), arg0);
    }
  }

  // Factory for PaywallSegmentFragment. Its view model takes the same six inputs as
  // SubscribeViewModel.
  private static final class PaywallSegmentFragmentSubcomponentFactory implements FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private PaywallSegmentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent create(PaywallSegmentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // PaywallSegmentFragmentModule is used only for the router.
      return new PaywallSegmentFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new PaywallSegmentFragmentModule(), arg0);
    }
  }

  // Factory for TabsFragment. Its module supplies three bindings: restored TabsState,
  // TabScreenParams and the router.
  private static final class TabsFragmentSubcomponentFactory implements FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private TabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent create(TabsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // A new TabsFragmentModule per fragment, so the restored state and tab params are always
      // read from the fragment being injected.
      return new TabsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new TabsFragmentModule(), arg0);
    }
  }

  // Factory for FontsFragment. Its subcomponent gives the fragment the root's single
  // DownloadManager.
  private static final class FontsFragmentSubcomponentFactory implements FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private FontsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent create(FontsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // FontsFragmentModule is used only for the router.
      return new FontsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new FontsFragmentModule(), arg0);
    }
  }

  // Factory for SettingsFragment. Its view model draws on a SubscriptionInteractor and a
  // ResourceProvider among others.
  private static final class SettingsFragmentSubcomponentFactory implements FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // SettingsFragmentModule is used only to build this fragment's router.
      return new SettingsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new SettingsFragmentModule(), arg0);
    }
  }

  // Factory for StaticFontEditorFragment. It is shaped like the calligraphy factory.
  private static final class StaticFontEditorFragmentSubcomponentFactory implements FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private StaticFontEditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent create(StaticFontEditorFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // StaticFontEditorFragmentModule supplies the router and the StaticFontEditorParams read
      // from the fragment.
      return new StaticFontEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new StaticFontEditorFragmentModule(), arg0);
    }
  }

  // Factory for StickersFragment. Its view model uses storage, project editing and
  // StickersScreenParams.
  private static final class StickersFragmentSubcomponentFactory implements FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private StickersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent create(StickersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // StickersFragmentModule supplies the router and the StickersScreenParams for this fragment.
      return new StickersFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new StickersFragmentModule(), arg0);
    }
  }

  // Factory for WebViewerFragment. Its view model needs only the router.
  private static final class WebViewerFragmentSubcomponentFactory implements FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private WebViewerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent create(WebViewerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // WebViewerFragmentModule is used only for the router.
      return new WebViewerFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new WebViewerFragmentModule(), arg0);
    }
  }

  // Lives for one WorkerParameters value. It adds only that value to the graph and reuses the
  // root's context, interactor and settings providers, so the map it returns can build any of the
  // three worker types for the same parameters.
  private static final class WorkerSubcomponentImpl implements WorkerSubcomponent {
    private final WorkerSubcomponentImpl workerSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Holds the parameters this subcomponent was built for. It is assigned first in initialize,
     * because each worker factory captures this provider object when it is created.
     */
    private Provider<WorkerParameters> workerParametersProvider;

    private Provider<StartupDataWorker> startupDataWorkerProvider;

    private Provider<AppInfoWorker> appInfoWorkerProvider;

    private Provider<SubscriptionPrecacheWorker> subscriptionPrecacheWorkerProvider;

    /**
     * Stores the root before initialize runs, because the three factory calls there read the
     * root's provider fields.
     */
    private WorkerSubcomponentImpl(AppComponentImpl appComponentImpl,
        WorkerParameters workerParams) {
      this.appComponentImpl = appComponentImpl;
      initialize(workerParams);

    }

    private void initialize(WorkerParameters workerParams) {
      // Assigned before the worker factories, because each factory call below captures this
      // provider as it is at that moment. Moving this line down would hand them a null provider.
      this.workerParametersProvider = InstanceFactory.create(workerParams);
      // StartupDataWorker gets the unscoped GeoInteractor binding, so every worker built from this
      // provider gets its own GeoInteractor. The GeoService and the VPN and SIM detectors inside
      // that interactor are the root's cached singletons.
      this.startupDataWorkerProvider = StartupDataWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.bindGeoInteractorProvider);
      // AppInfoWorker gets appInfoInteractorProvider, which the root caches. Every AppInfoWorker
      // and the app-info delegate therefore share one AppInfoInteractor.
      this.appInfoWorkerProvider = AppInfoWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.appInfoInteractorProvider);
      // The precache worker takes four inputs. The AdaptyInteractor and the AppSettings come from
      // unscoped root providers, so each worker construction makes a new instance of both.
      this.subscriptionPrecacheWorkerProvider = SubscriptionPrecacheWorker_Factory.create(appComponentImpl.bindContextProvider, workerParametersProvider, appComponentImpl.bindAdaptyInteractorProvider, appComponentImpl.appSettingsProvider);
    }

    @Override
    public Map<Class<? extends RxWorker>, Provider<RxWorker>> workers() {
      // Three entries, keyed by the concrete worker class. The values are the bare factories, so
      // each get() constructs a new worker. A worker class missing from this map has no entry
      // here, so adding a worker type means adding a factory field, a line in initialize and a key
      // here.
      return ImmutableMap.<Class<? extends RxWorker>, Provider<RxWorker>>of(StartupDataWorker.class, (Provider) startupDataWorkerProvider, AppInfoWorker.class, (Provider) appInfoWorkerProvider, SubscriptionPrecacheWorker.class, (Provider) subscriptionPrecacheWorkerProvider);
    }
  }

  /**
   * Subcomponent for LetoMainActivity, holding the factories for the fragment subcomponents it can
   * inject.
   *
   * Activity-scoped subcomponent for LetoMainActivity. It owns one subcomponent factory provider
   * per fragment type. Every fragment subcomponent reuses this activity's dispatching injector and
   * ActivityViewModel provider, so fragments hosted by the activity resolve through the same
   * graph.
   */
  private static final class LetoMainActivitySubcomponentImpl implements LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent {
    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Instance binding for the activity that this subcomponent injects. It is read by the
     * restored-state factory.
     */
    private Provider<LetoMainActivity> arg0Provider;

    /**
     * Unscoped, so the ActivityState is read from the activity again each time an
     * ActivityViewModel is constructed.
     */
    private Provider<ActivityState> provideRestoredStateProvider;

    /**
     * Like every fragment factory field below, this holds an anonymous provider whose get()
     * creates a new factory. A factory holds only the two parent references, so nothing
     * screen-specific is cached at activity level.
     */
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

    /**
     * Unscoped. Each get() constructs a new ActivityViewModel from the restored state, the root's
     * interaction assistant, the global router and a new AppSettings. Every fragment's view-model
     * map reuses this same Provider object.
     */
    private Provider<ActivityViewModel> activityViewModelProvider;

    /**
     * Stores the root before initialize, so that the anonymous providers and the ActivityViewModel
     * factory can read appComponentImpl. The activity itself is kept only inside arg0Provider.
     */
    private LetoMainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivityModule mainActivityModuleParam,
        LetoMainActivity activity) {
      this.appComponentImpl = appComponentImpl;
      initialize(mainActivityModuleParam, activity);

    }

    /**
     * Assigns the 29 fragment factory providers first, then the activity-level bindings. The
     * factory providers read their captured fields only when get() runs, so their order is free.
     * The last three lines must keep their order, because each factory call captures the provider
     * assigned just before it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LetoMainActivityModule mainActivityModuleParam,
        final LetoMainActivity activity) {
      // get() makes a new SplashFragmentSubcomponentFactory each time it is called, and each
      // create() makes a new subcomponent. Two injections of splash fragments therefore never
      // share a router or a view-model provider.
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Same lazy pattern for onboarding. letoMainActivitySubcomponentImpl is this object, so each
      // new factory is tied to this activity.
      this.onboardingFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory get() {
          return new OnboardingFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.onboardingSlideFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.Factory get() {
          return new OnboardingSlideFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.updateFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.Factory get() {
          return new UpdateFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Projects factory. Because creation is deferred to get(), the root's providers are read
      // from appComponentImpl only at injection time, not here.
      this.projectsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.Factory get() {
          return new ProjectsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.subscribeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.Factory get() {
          return new SubscribeFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.paywallSegmentFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.Factory get() {
          return new PaywallSegmentFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Tabs factory. The tabs subcomponent it leads to also reads the root's LocalRouter and tabs
      // NavigatorHolder.
      this.tabsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.Factory get() {
          return new TabsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.backgroundsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.Factory get() {
          return new BackgroundsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.fontsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.Factory get() {
          return new FontsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.backgroundEffectPickerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.Factory get() {
          return new BackgroundEffectPickerFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Editor factory provider. The editor subcomponent it leads to builds the most objects per
      // injection in this class.
      this.editorFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.Factory get() {
          return new EditorFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.stickersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.Factory get() {
          return new StickersFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.editorResizeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.Factory get() {
          return new EditorResizeFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.collageEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.Factory get() {
          return new CollageEditorFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.collageCanvasFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.Factory get() {
          return new CollageCanvasFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.exportImageFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.Factory get() {
          return new ExportImageFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.webViewerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent.Factory get() {
          return new WebViewerFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Cut-back factory provider, stored under the field name
      // cutBackFragmentSubcomponentFactoryProvider and mapped to CutBackFragment.class.
      this.cutBackFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.Factory get() {
          return new CutBackFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.calligraphyEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.Factory get() {
          return new CalligraphyEditorFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.layerEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.Factory get() {
          return new LayerEditorFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.staticFontEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.Factory get() {
          return new StaticFontEditorFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.stickerEffectPickerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.Factory get() {
          return new StickerEffectPickerFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.videoGuideFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent.Factory get() {
          return new VideoGuideFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.contentExportFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.Factory get() {
          return new ContentExportFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.subOperationsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.Factory get() {
          return new SubOperationsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.checkoutFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.Factory get() {
          return new CheckoutFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      this.cloudAuthFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.Factory get() {
          return new CloudAuthFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // Settings is assigned last among the factories, and its field is declared further down the
      // class, after dispatchingAndroidInjectorOfObject. Field declaration order does not matter
      // for an assignment inside a method, so this still sets the field before any injection reads
      // it.
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory(appComponentImpl, letoMainActivitySubcomponentImpl);
        }
      };
      // The activity passed to the constructor becomes the instance binding from which the module
      // derives the restored state.
      this.arg0Provider = InstanceFactory.create(activity);
      // This factory takes the LetoMainActivityModule instance and the activity provider. It is
      // unscoped, so the state is derived again for every ActivityViewModel built.
      this.provideRestoredStateProvider = ActivityModule_ProvideRestoredStateFactory.create(mainActivityModuleParam, arg0Provider);
      // Must follow the two lines above, because it captures provideRestoredStateProvider. Its
      // other three inputs are root fields that were set when the root was constructed.
      this.activityViewModelProvider = ActivityViewModel_Factory.create(provideRestoredStateProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideGlobalRouterProvider, appComponentImpl.appSettingsProvider);
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Builds a new DispatchingAndroidInjector on every call, from the class-keyed map below and
      // an empty string-keyed map. Every fragment subcomponent calls this during injection, so a
      // fragment's injector can inject any fragment type listed here, and the activity type too,
      // all resolved under this activity.
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigned in initialize together with the other factory providers, despite its position here.
     */
    private Provider<FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Thirty entries: LetoMainActivity mapped to the root's factory provider, plus one entry for
      // each of the 29 fragment types. builderWithExpectedSize(30) only presizes the builder.
      // build() throws if two entries share a key, so a new fragment type must be added here
      // exactly once, along with a factory field and a provider in initialize.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(30).put(LetoMainActivity.class, ((Provider) appComponentImpl.letoMainActivitySubcomponentFactoryProvider)).put(SplashFragment.class, ((Provider) splashFragmentSubcomponentFactoryProvider)).put(WebViewerFragment.class, ((Provider) webViewerFragmentSubcomponentFactoryProvider)).put(UpdateFragment.class, ((Provider) updateFragmentSubcomponentFactoryProvider)).put(OnboardingFragment.class, ((Provider) onboardingFragmentSubcomponentFactoryProvider)).put(OnboardingSlideFragment.class, ((Provider) onboardingSlideFragmentSubcomponentFactoryProvider)).put(SubscribeFragment.class, ((Provider) subscribeFragmentSubcomponentFactoryProvider)).put(CheckoutFragment.class, ((Provider) checkoutFragmentSubcomponentFactoryProvider)).put(CloudAuthFragment.class, ((Provider) cloudAuthFragmentSubcomponentFactoryProvider)).put(SubOperationsFragment.class, ((Provider) subOperationsFragmentSubcomponentFactoryProvider)).put(PaywallSegmentFragment.class, ((Provider) paywallSegmentFragmentSubcomponentFactoryProvider)).put(TabsFragment.class, ((Provider) tabsFragmentSubcomponentFactoryProvider)).put(FontsFragment.class, ((Provider) fontsFragmentSubcomponentFactoryProvider)).put(SettingsFragment.class, ((Provider) settingsFragmentSubcomponentFactoryProvider)).put(StaticFontEditorFragment.class, ((Provider) staticFontEditorFragmentSubcomponentFactoryProvider)).put(StickersFragment.class, ((Provider) stickersFragmentSubcomponentFactoryProvider)).put(StickerEffectPickerFragment.class, ((Provider) stickerEffectPickerFragmentSubcomponentFactoryProvider)).put(BackgroundsFragment.class, ((Provider) backgroundsFragmentSubcomponentFactoryProvider)).put(BackgroundEffectPickerFragment.class, ((Provider) backgroundEffectPickerFragmentSubcomponentFactoryProvider)).put(VideoGuideFragment.class, ((Provider) videoGuideFragmentSubcomponentFactoryProvider)).put(CalligraphyEditorFragment.class, ((Provider) calligraphyEditorFragmentSubcomponentFactoryProvider)).put(ProjectsFragment.class, ((Provider) projectsFragmentSubcomponentFactoryProvider)).put(EditorFragment.class, ((Provider) editorFragmentSubcomponentFactoryProvider)).put(EditorResizeFragment.class, ((Provider) editorResizeFragmentSubcomponentFactoryProvider)).put(ExportImageFragment.class, ((Provider) exportImageFragmentSubcomponentFactoryProvider)).put(LayerEditorFragment.class, ((Provider) layerEditorFragmentSubcomponentFactoryProvider)).put(CutBackFragment.class, ((Provider) cutBackFragmentSubcomponentFactoryProvider)).put(ContentExportFragment.class, ((Provider) contentExportFragmentSubcomponentFactoryProvider)).put(CollageEditorFragment.class, ((Provider) collageEditorFragmentSubcomponentFactoryProvider)).put(CollageCanvasFragment.class, ((Provider) collageCanvasFragmentSubcomponentFactoryProvider)).build();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, ActivityViewModel, so the activity's factory holds a provider for that class
      // alone. Screen view models are registered only in the fragment subcomponents.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, ((Provider) activityViewModelProvider));
    }

    private ViewModelFactory viewModelFactory() {
      // Each call builds a new map and a new ViewModelFactory. Injection calls this once per
      // activity instance.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Sets four BaseActivity members in a fixed order: the view-model factory, the dispatching
     * injector that will later inject fragments, and two root singletons, the NavigatorHolder and
     * Gson. The holder comes from provideNavigatorHolderProvider, not from the separate tabs
     * holder that TabsFragment receives.
     */
    private LetoMainActivity injectLetoMainActivity(LetoMainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // get() on a cached provider, so every activity instance receives the same NavigatorHolder
      // object.
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider.get());
      BaseActivity_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(LetoMainActivity activity) {
      // The entry point called by the dispatching injector. It delegates to the private helper and
      // discards the returned instance.
      injectLetoMainActivity(activity);
    }
  }

  // Subcomponent for one CollageCanvasFragment. Its graph holds three things: the fragment
  // instance, an AppRouter built from it and the global router, and a CollageEditorViewModel that
  // needs only that router.
  private static final class CollageCanvasFragmentSubcomponentImpl implements FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final CollageCanvasFragmentSubcomponentImpl collageCanvasFragmentSubcomponentImpl = this;

    private Provider<CollageCanvasFragment> fragmentProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CollageEditorViewModel> collageEditorViewModelProvider;

    /**
     * Both parent references are stored before initialize runs, because initialize reads the
     * root's global router provider.
     */
    private CollageCanvasFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CollageCanvasFragmentModule collageCanvasFragmentModuleParam,
        CollageCanvasFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      initialize(collageCanvasFragmentModuleParam, fragmentParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries: the activity's ActivityViewModel provider and this screen's collage provider.
      // The canvas screen registers CollageEditorViewModel, the same class the collage editor
      // screen registers, but with its own provider bound to this fragment's router.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CollageEditorViewModel.class, (Provider) collageEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      // A fresh factory over a fresh map. Calling it twice yields two factories that wrap the same
      // underlying providers.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CollageCanvasFragmentModule collageCanvasFragmentModuleParam,
        final CollageCanvasFragment fragmentParam) {
      // The fragment is bound as an instance so that the module's router method can read from it.
      this.fragmentProvider = InstanceFactory.<CollageCanvasFragment>create(fragmentParam);
      // The router provider is unscoped. Each CollageEditorViewModel built here gets a new
      // AppRouter for this fragment, wrapped around the single cached global router.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(collageCanvasFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      this.collageEditorViewModelProvider = CollageEditorViewModel_Factory.create(provideAppRouterProvider);
    }

    /**
     * Only the two base-fragment members are set. The canvas fragment has no members of its own to
     * inject.
     */
    private CollageCanvasFragment injectCollageCanvasFragment(CollageCanvasFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(CollageCanvasFragment fragment) {
      injectCollageCanvasFragment(fragment);
    }
  }

  // Subcomponent for one CollageEditorFragment. It is wired like the canvas screen, with the same
  // view-model class and the same router-only dependency, but its module type is
  // CollageFragmentModule.
  private static final class CollageEditorFragmentSubcomponentImpl implements FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final CollageEditorFragmentSubcomponentImpl collageEditorFragmentSubcomponentImpl = this;

    private Provider<CollageEditorFragment> fragmentProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CollageEditorViewModel> collageEditorViewModelProvider;

    private CollageEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CollageFragmentModule collageFragmentModuleParam, CollageEditorFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      initialize(collageFragmentModuleParam, fragmentParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed the same way as the canvas map, so code asking for CollageEditorViewModel on either
      // screen resolves to that screen's own provider.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CollageEditorViewModel.class, (Provider) collageEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CollageFragmentModule collageFragmentModuleParam,
        final CollageEditorFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.<CollageEditorFragment>create(fragmentParam);
      // Router from the fragment module factory, passed the collage module, this fragment and the
      // global router.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(collageFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      this.collageEditorViewModelProvider = CollageEditorViewModel_Factory.create(provideAppRouterProvider);
    }

    private CollageEditorFragment injectCollageEditorFragment(CollageEditorFragment instance) {
      // The base view-model factory is set before the injector, the same order every fragment
      // subcomponent here uses.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(CollageEditorFragment fragment) {
      injectCollageEditorFragment(fragment);
    }
  }

  // Subcomponent for ContentExportFragment, injected as a bottom-sheet dialog. Its view model gets
  // the router, a new AppSettings, the screen params read from the fragment, and the root's single
  // ActivityInteractionAssistant.
  private static final class ContentExportFragmentSubcomponentImpl implements FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final ContentExportFragmentSubcomponentImpl contentExportFragmentSubcomponentImpl = this;

    private Provider<ContentExportFragment> fragmentProvider;

    private Provider<ContentExportScreenParams> provideEditorParamsProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<ContentExportViewModel> contentExportViewModelProvider;

    private ContentExportFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        ContentExportFragmentModule contentExportFragmentModuleParam,
        ContentExportFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      initialize(contentExportFragmentModuleParam, fragmentParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ContentExportViewModel is keyed next to ActivityViewModel, so the sheet can reach the
      // activity-level model through the same factory.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, ContentExportViewModel.class, (Provider) contentExportViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final ContentExportFragmentModule contentExportFragmentModuleParam,
        final ContentExportFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.<ContentExportFragment>create(fragmentParam);
      // The router comes from BottomSheetDialogFragmentModule_ProvideAppRouterFactory. It and the
      // params provider both capture only fragmentProvider, so their relative order is free, but
      // the view-model line has to come after both.
      this.provideAppRouterProvider = BottomSheetDialogFragmentModule_ProvideAppRouterFactory.create(contentExportFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      // Unscoped, so the params are read from the fragment again whenever a ContentExportViewModel
      // is built.
      this.provideEditorParamsProvider = ContentExportFragmentModule_ProvideEditorParamsFactory.create(contentExportFragmentModuleParam, fragmentProvider);
      // Four inputs in this order: router, settings, params, interaction assistant. The assistant
      // is cached at root level, so this sheet and the activity share one instance.
      this.contentExportViewModelProvider = ContentExportViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideEditorParamsProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    /**
     * Uses the bottom-sheet members injector for both members, matching the bottom-sheet router
     * above.
     */
    private ContentExportFragment injectContentExportFragment(ContentExportFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(ContentExportFragment fragment) {
      injectContentExportFragment(fragment);
    }
  }

  // Subcomponent for EditorFragment. Its view model receives nine providers, and injection sets
  // five editor members as well, each built by a provision helper that creates new objects on
  // every call.
  private static final class EditorFragmentSubcomponentImpl implements FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent {
    private Provider<EditorFragment> arg0Provider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectsInteractor> projectsInteractorProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<EditorParams> provideEditorParamsProvider;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final EditorFragmentSubcomponentImpl editorFragmentSubcomponentImpl = this;

    private EditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        EditorFragmentModule editorFragmentModuleParam, EditorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(editorFragmentModuleParam, fragment);

    }

    /**
     * Builds a new ContentStorage on each call, from the bound Context, the root's single Gson and
     * a ResourceProvider made directly by the module. This bypasses contentStorageProvider, so
     * these objects are separate from the one inside the view model's interactor.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    /**
     * Wraps a new ContentStorage, so this interactor and the storage injected directly into the
     * fragment never share an instance.
     */
    private ContentEditorInteractor contentEditorInteractor() {
      return new ContentEditorInteractor(contentStorage());
    }

    /**
     * A new handler on every call, around the root's single FileDownloaderApi. The handlers
     * differ, but the service they use is the same object.
     */
    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    /**
     * Builds the overlay with its own AppSettings, FileDownloadHandler and ContentStorage.
     * Counting the direct injections as well, one EditorFragment injection creates three
     * ContentStorage objects, two FileDownloadHandler objects and two AppSettings objects.
     */
    private EditorOverlayView editorOverlayView() {
      return new EditorOverlayView(appComponentImpl.appSettings(), fileDownloadHandler(), contentStorage());
    }

    private void initialize(final EditorFragmentModule editorFragmentModuleParam,
        final EditorFragment fragment) {
      // Instance binding for the fragment, read by both the router provider and the EditorParams
      // provider.
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(editorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // ProjectSource is unscoped. The projects interactor and the edit interactor built for one
      // view model each get their own ProjectSource, even though they share this provider object.
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // This provider-based ContentStorage feeds only the ContentInteractor inside the view model.
      // The fragment's own storage comes from the contentStorage() helper.
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      // ContentInteractor also takes the root's cached content service and
      // BaseUrlSelectionManager, so every screen that builds one sees the same base-url selection.
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      // Reads the EditorParams from the fragment through the module each time a view model is
      // constructed.
      this.provideEditorParamsProvider = EditorFragmentModule_ProvideEditorParamsFactory.create(editorFragmentModuleParam, arg0Provider);
      // Nine inputs. Gson is the one cached instance, while ResourceProvider comes from an
      // unscoped root factory and so is built new for each view model, as are AppSettings and both
      // project interactors.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectsInteractorProvider, projectEditInteractorProvider, contentInteractorProvider, provideEditorParamsProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    @Override
    public void inject(EditorFragment fragment) {
      // The entry point from the activity's dispatching injector.
      injectEditorFragment(fragment);
    }

    /**
     * Base members come first, so the view-model factory and injector are in place before the five
     * editor fields are assigned. Each editor field is filled by a helper call that builds new
     * objects.
     */
    private EditorFragment injectEditorFragment(EditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The overlay is built here, before appSettings and the storage fields, and it keeps its own
      // instances of those types.
      EditorFragment_MembersInjector.injectOverlayMenu(instance, editorOverlayView());
      EditorFragment_MembersInjector.injectAppSettings(instance, appComponentImpl.appSettings());
      EditorFragment_MembersInjector.injectContentEditorInteractor(instance, contentEditorInteractor());
      EditorFragment_MembersInjector.injectFileDownloader(instance, fileDownloadHandler());
      EditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    // Raw casts let providers of different view model types share one map value type.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by EditorViewModel. A request for ActivityViewModel from this fragment gets the
      // activity's provider instead.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, EditorViewModel.class, (Provider) editorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Subcomponent for ProjectsFragment. The view model uses seven providers, including a
  // FileDownloadHandler provider, while the fragment's own injected member is a ProjectsInteractor
  // built by a helper.
  private static final class ProjectsFragmentSubcomponentImpl implements FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent {
    private Provider<ProjectsFragment> arg0Provider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<FileDownloadHandler> fileDownloadHandlerProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectsInteractor> projectsInteractorProvider;

    private Provider<ProjectsViewModel> projectsViewModelProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private final ProjectsFragmentSubcomponentImpl projectsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private ProjectsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        ProjectsFragmentModule projectsFragmentModuleParam, ProjectsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(projectsFragmentModuleParam, fragment);

    }

    /**
     * A new ProjectSource built from a ResourceProvider the module creates directly.
     */
    private ProjectSource projectSource() {
      return new ProjectSource(appComponentImpl.resourceProvider());
    }

    /**
     * Builds a ProjectsInteractor on its own ProjectSource with the shared Gson. It is a separate
     * instance from the interactor the view model receives.
     */
    private ProjectsInteractor projectsInteractor() {
      return new ProjectsInteractor(projectSource(), appComponentImpl.provideGsonProvider.get());
    }

    private void initialize(final ProjectsFragmentModule projectsFragmentModuleParam,
        final ProjectsFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      // The router provider reads this fragment through arg0Provider, which the line above must
      // set first.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(projectsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      // A handler factory around the root's single FileDownloaderApi. Each view model gets a new
      // handler.
      this.fileDownloadHandlerProvider = FileDownloadHandler_Factory.create(appComponentImpl.provideFileDownloaderServiceProvider);
      // Seven inputs in the order the view-model factory expects: router, settings, projects
      // interactor, resources, edit interactor, content interactor and download handler.
      this.projectsViewModelProvider = ProjectsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectsInteractorProvider, appComponentImpl.provideResourceProvider, projectEditInteractorProvider, contentInteractorProvider, fileDownloadHandlerProvider);
    }

    @Override
    public void inject(ProjectsFragment fragment) {
      injectProjectsFragment(fragment);
    }

    private ProjectsFragment injectProjectsFragment(ProjectsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // injectSrc receives the helper-built interactor, so the fragment and its view model each
      // work with their own ProjectsInteractor and ProjectSource.
      ProjectsFragment_MembersInjector.injectSrc(instance, projectsInteractor());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, ProjectsViewModel.class, (Provider) projectsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Subcomponent for CalligraphyEditorFragment. Its view model is built from six providers,
  // including the calligraphy params read from the fragment, and the fragment itself gets a
  // FileDownloadHandler and a ContentStorage.
  private static final class CalligraphyEditorFragmentSubcomponentImpl implements FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent {
    private Provider<CalligraphyEditorFragment> arg0Provider;

    private Provider<CalligraphyEditorViewModel> calligraphyEditorViewModelProvider;

    private Provider<ContentEditorInteractor> contentEditorInteractorProvider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CalligraphyEditorParams> provideStickersParamsProvider;

    private final CalligraphyEditorFragmentSubcomponentImpl calligraphyEditorFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CalligraphyEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CalligraphyEditorFragmentModule calligraphyEditorFragmentModuleParam,
        CalligraphyEditorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(calligraphyEditorFragmentModuleParam, fragment);

    }

    /**
     * Same recipe as the other screens' storage helpers: bound Context, cached Gson and a directly
     * built ResourceProvider.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    private void initialize(
        final CalligraphyEditorFragmentModule calligraphyEditorFragmentModuleParam,
        final CalligraphyEditorFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(calligraphyEditorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The storage provider feeds both interactors below. It is unscoped, so one view-model
      // construction makes two ContentStorage instances, one inside each interactor.
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentEditorInteractorProvider = ContentEditorInteractor_Factory.create(contentStorageProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      // The edit interactor gets a new ProjectSource per construction from the unscoped provider
      // above it.
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // Yields the CalligraphyEditorParams read from the fragment through the calligraphy module.
      this.provideStickersParamsProvider = CalligraphyEditorFragmentModule_ProvideStickersParamsFactory.create(calligraphyEditorFragmentModuleParam, arg0Provider);
      // Six inputs: router, settings, editor interactor, content interactor, edit interactor and
      // params.
      this.calligraphyEditorViewModelProvider = CalligraphyEditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentEditorInteractorProvider, contentInteractorProvider, projectEditInteractorProvider, provideStickersParamsProvider);
    }

    @Override
    public void inject(CalligraphyEditorFragment fragment) {
      injectCalligraphyEditorFragment(fragment);
    }

    private CalligraphyEditorFragment injectCalligraphyEditorFragment(
        CalligraphyEditorFragment instance) {
      // Base members first, then the two calligraphy-specific members.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The handler goes to injectFileDownloaderApi, and each injection creates a new one.
      CalligraphyEditorFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      CalligraphyEditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CalligraphyEditorViewModel.class, (Provider) calligraphyEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Subcomponent for VideoGuideFragment. Its view model needs only the AppRouter, so the graph
  // holds the fragment, the router and the view model.
  private static final class VideoGuideFragmentSubcomponentImpl implements FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent {
    private Provider<VideoGuideFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<VideoGuideViewModel> videoGuideViewModelProvider;

    private final VideoGuideFragmentSubcomponentImpl videoGuideFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private VideoGuideFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        VideoGuideFragmentModule videoGuideFragmentModuleParam, VideoGuideFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(videoGuideFragmentModuleParam, fragment);

    }

    private void initialize(
        final VideoGuideFragmentModule videoGuideFragmentModuleParam,
        final VideoGuideFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      // This router is the single input of the view model below.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(videoGuideFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.videoGuideViewModelProvider = VideoGuideViewModel_Factory.create(provideAppRouterProvider);
    }

    @Override
    public void inject(VideoGuideFragment fragment) {
      injectVideoGuideFragment(fragment);
    }

    /**
     * Only the two base members are set, because the video guide fragment has no injected fields
     * of its own.
     */
    private VideoGuideFragment injectVideoGuideFragment(VideoGuideFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ActivityViewModel is listed first, then VideoGuideViewModel, the same pairing every screen
      // map here uses.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, VideoGuideViewModel.class, (Provider) videoGuideViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Subcomponent for BackgroundEffectPickerFragment. The view model gets the router and a new
  // AppSettings. The fragment also gets a ContentStorage from the helper, the only storage this
  // subcomponent builds.
  private static final class BackgroundEffectPickerFragmentSubcomponentImpl implements FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent {
    private Provider<BackgroundEffectPickerFragment> arg0Provider;

    private Provider<BackgroundEffectPickerViewModel> backgroundEffectPickerViewModelProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private final BackgroundEffectPickerFragmentSubcomponentImpl backgroundEffectPickerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private BackgroundEffectPickerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        BackgroundEffectPickerFragmentModule backgroundEffectPickerFragmentModuleParam,
        BackgroundEffectPickerFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(backgroundEffectPickerFragmentModuleParam, fragment);

    }

    /**
     * A new ContentStorage on each call. Injection calls it once.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

        private void initialize(
                final BackgroundEffectPickerFragmentModule backgroundEffectPickerFragmentModuleParam,
                final BackgroundEffectPickerFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            // The module argument is the effect picker's own module, used only for the router.
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(backgroundEffectPickerFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            // Two inputs. No params provider exists in this subcomponent, so this view model reads
            // nothing from the fragment through a module.
            this.backgroundEffectPickerViewModelProvider = BackgroundEffectPickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider);
        }

        @Override
        public void inject(BackgroundEffectPickerFragment fragment) {
            injectBackgroundEffectPickerFragment(fragment);
        }

        private BackgroundEffectPickerFragment injectBackgroundEffectPickerFragment(BackgroundEffectPickerFragment instance) {
            // Base members are set before the storage member.
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BackgroundEffectPickerFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, BackgroundEffectPickerViewModel.class, (Provider) backgroundEffectPickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
  }

    // Subcomponent for BackgroundsFragment. Its view model takes six inputs: router, AppSettings,
    // BackgroundScreenParams from the fragment, a ContentStorage provider, a ProjectEditInteractor
    // provider and the shared interaction assistant.
    private static final class BackgroundsFragmentSubcomponentImpl implements FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent {

        private final BackgroundsFragmentSubcomponentImpl backgroundsFragmentSubcomponentImpl = this;

        private Provider<BackgroundsFragment> arg0Provider;

        private Provider<AppRouter> provideAppRouterProvider;

        private Provider<BackgroundScreenParams> provideStickersParamsProvider;

        private Provider<ContentStorage> contentStorageProvider;

        private Provider<ProjectEditInteractor> projectEditInteractorProvider;

        private Provider<ProjectSource> projectSourceProvider;

        private Provider<BackgroundsViewModel> backgroundsViewModelProvider;

        private final AppComponentImpl appComponentImpl;

        private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

        private BackgroundsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
                BackgroundsFragmentModule backgroundsFragmentModuleParam,
                BackgroundsFragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
            initialize(backgroundsFragmentModuleParam, fragmentParam);
        }

        /**
         * A helper-built storage for the fragment field, separate from the one the view model
         * draws through contentStorageProvider.
         */
        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        private void initialize(final BackgroundsFragmentModule backgroundsFragmentModuleParam, final BackgroundsFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(backgroundsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            // Reads BackgroundScreenParams from the fragment through the backgrounds module.
            this.provideStickersParamsProvider = BackgroundsFragmentModule_ProvideStickersParamsFactory.create(backgroundsFragmentModuleParam, arg0Provider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            // The this. prefix reads the same field assigned on the line above, so that line has
            // to stay first.
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            // The interaction assistant is the root's cached instance. Everything else here except
            // settings is specific to this fragment's providers.
            this.backgroundsViewModelProvider = BackgroundsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideStickersParamsProvider, contentStorageProvider, projectEditInteractorProvider, appComponentImpl.activityInteractionAssistantProvider);
        }

        @Override
        public void inject(BackgroundsFragment fragment) {
            injectBackgroundsFragment(fragment);
        }

        private BackgroundsFragment injectBackgroundsFragment(BackgroundsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The storage is set after the base members.
            BackgroundsFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, BackgroundsViewModel.class, (Provider) backgroundsViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    // Subcomponent for StaticFontEditorFragment. It is wired like the calligraphy editor: the same
    // six view-model inputs in the same order, with StaticFontEditorParams in place of the
    // calligraphy params.
    private static final class StaticFontEditorFragmentSubcomponentImpl implements FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent {
        private final StaticFontEditorFragmentSubcomponentImpl staticFontEditorFragmentSubcomponentImpl = this;

        private Provider<StaticFontEditorFragment> arg0Provider;

        private Provider<AppRouter> provideAppRouterProvider;

        private Provider<ContentEditorInteractor> contentEditorInteractorProvider;

        private Provider<ContentStorage> contentStorageProvider;

        private Provider<ContentInteractor> contentInteractorProvider;

        private Provider<ProjectEditInteractor> projectEditInteractorProvider;

        private Provider<ProjectSource> projectSourceProvider;

        private Provider<StaticFontEditorParams> provideStickersParamsProvider;

        private Provider<StaticFontEditorViewModel> staticFontEditorViewModelProvider;

        private final AppComponentImpl appComponentImpl;

        private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

        private StaticFontEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
                StaticFontEditorFragmentModule staticFontEditorFragmentModuleParam,
                StaticFontEditorFragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
            initialize(staticFontEditorFragmentModuleParam, fragmentParam);
        }

        /**
         * A new handler around the shared downloader service.
         */
        private FileDownloadHandler fileDownloadHandler() {
            return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
        }

        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        private void initialize(
                final StaticFontEditorFragmentModule staticFontEditorFragmentModuleParam,
                final StaticFontEditorFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(staticFontEditorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            // Both interactors draw on the same unscoped storage provider, giving each its own
            // ContentStorage per view model.
            this.contentEditorInteractorProvider = ContentEditorInteractor_Factory.create(this.contentStorageProvider);
            this.contentInteractorProvider = ContentInteractor_Factory.create(this.contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            // Yields StaticFontEditorParams read from the fragment through the static-font module.
            this.provideStickersParamsProvider = StaticFontEditorFragmentModule_ProvideStickersParamsFactory.create(staticFontEditorFragmentModuleParam, arg0Provider);
            this.staticFontEditorViewModelProvider = StaticFontEditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentEditorInteractorProvider, contentInteractorProvider, projectEditInteractorProvider, provideStickersParamsProvider);
        }

    /**
     * Sets the base members, then a new FileDownloadHandler and a new ContentStorage.
     */
    private StaticFontEditorFragment injectStaticFontEditorFragment(
        StaticFontEditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      StaticFontEditorFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      StaticFontEditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by StaticFontEditorViewModel next to the shared ActivityViewModel provider.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StaticFontEditorViewModel.class, (Provider) staticFontEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(StaticFontEditorFragment fragment) {
      // The entry point from the dispatching injector, declared after the helpers it calls.
      injectStaticFontEditorFragment(fragment);
    }
    }

    // Subcomponent for StickersFragment. Its StickerViewModel gets five inputs, and unlike the
    // backgrounds screen no interaction assistant is passed.
    private static final class StickersFragmentSubcomponentImpl implements FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent {

        private final StickersFragmentSubcomponentImpl stickersFragmentSubcomponentImpl = this;

        private Provider<StickersFragment> arg0Provider;

        private Provider<AppRouter> provideAppRouterProvider;

        private Provider<ContentStorage> contentStorageProvider;

        private Provider<ProjectEditInteractor> projectEditInteractorProvider;

        private Provider<ProjectSource> projectSourceProvider;

        private Provider<StickersScreenParams> provideStickersParamsProvider;

        private Provider<StickerViewModel> stickerViewModelProvider;

        private final AppComponentImpl appComponentImpl;

        private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

        private StickersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
                StickersFragmentModule stickersFragmentModuleParam,
                StickersFragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
            initialize(stickersFragmentModuleParam, fragmentParam);
        }

        /**
         * The storage used for the fragment field, built outside contentStorageProvider.
         */
        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        private void initialize(final StickersFragmentModule stickersFragmentModuleParam,
                final StickersFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(stickersFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            // Reads StickersScreenParams from the fragment through StickersFragmentModule.
            this.provideStickersParamsProvider = StickersFragmentModule_ProvideStickersParamsFactory.create(stickersFragmentModuleParam, arg0Provider);
            // Five inputs: router, settings, storage, edit interactor and params.
            this.stickerViewModelProvider = StickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentStorageProvider, projectEditInteractorProvider, provideStickersParamsProvider);
        }

        @Override
        public void inject(StickersFragment fragment) {
            injectStickersFragment(fragment);
        }

        private StickersFragment injectStickersFragment(StickersFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The fragment gets a new ContentStorage after its base members are set.
            StickersFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StickerViewModel.class, (Provider) stickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    // Subcomponent for StickerEffectPickerFragment. Its view model takes the bound Context
    // directly, alongside the router, AppSettings, the screen params and a ContentStorage
    // provider.
    private static final class StickerEffectPickerFragmentSubcomponentImpl implements FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent {

        private final StickerEffectPickerFragmentSubcomponentImpl stickerEffectPickerFragmentSubcomponentImpl = this;

        private Provider<StickerEffectPickerFragment> arg0Provider;

        private Provider<AppRouter> provideAppRouterProvider;

        private Provider<StickerEffectPickerScreenParams> provideStickersParamsProvider;

        private Provider<ContentStorage> contentStorageProvider;

        private Provider<StickerEffectPickerViewModel> stickerEffectPickerViewModelProvider;

        private final AppComponentImpl appComponentImpl;

        private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

        private StickerEffectPickerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
                StickerEffectPickerFragmentModule stickerEffectPickerFragmentModuleParam,
                StickerEffectPickerFragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
            initialize(stickerEffectPickerFragmentModuleParam, fragmentParam);
        }

        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        private void initialize(
                final StickerEffectPickerFragmentModule stickerEffectPickerFragmentModuleParam,
                final StickerEffectPickerFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(stickerEffectPickerFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            // Params are read from the fragment through the picker's module on each view-model
            // construction.
            this.provideStickersParamsProvider = StickerEffectPickerFragmentModule_ProvideStickersParamsFactory.create(stickerEffectPickerFragmentModuleParam, arg0Provider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            // bindContextProvider yields the Context given to the root builder. It is an instance
            // binding, so no new object is made here.
            this.stickerEffectPickerViewModelProvider = StickerEffectPickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.bindContextProvider, provideStickersParamsProvider, contentStorageProvider);
        }

        @Override
        public void inject(StickerEffectPickerFragment fragment) {
            injectStickerEffectPickerFragment(fragment);
        }

        private StickerEffectPickerFragment injectStickerEffectPickerFragment(
                StickerEffectPickerFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // A new ContentStorage for the fragment, independent of the one the view model
            // receives.
            StickerEffectPickerFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StickerEffectPickerViewModel.class, (Provider) stickerEffectPickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

  // Subcomponent for SettingsFragment. Its view model gets the router, AppSettings, the
  // interaction assistant, a ResourceProvider and a SubscriptionInteractor. The last two are built
  // new for each view model by unscoped root providers.
  private static final class SettingsFragmentSubcomponentImpl implements FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private Provider<SettingsFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SettingsFragmentModule settingsFragmentModuleParam,
        SettingsFragment settingsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(settingsFragmentModuleParam, settingsFragmentParam);
    }

    private void initialize(final SettingsFragmentModule settingsFragmentModuleParam,
        final SettingsFragment settingsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(settingsFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(settingsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The SubscriptionInteractor it receives wraps the root's cached subscription, payment,
      // billing and pay-provider services.
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider, appComponentImpl.subscriptionInteractorProvider);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // Only base members are set, because settings has no extra injected fields.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, SettingsViewModel.class, (Provider) settingsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }
  }

  // Subcomponent for FontsFragment. Besides the base members, the fragment gets AppSettings, a
  // FileDownloadHandler, the root's single DownloadManager and a ContentStorage.
  private static final class FontsFragmentSubcomponentImpl implements FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent {
    private Provider<FontsFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectsInteractor> projectsInteractorProvider;

    private Provider<FontsViewModel> fontsViewModelProvider;

    private final FontsFragmentSubcomponentImpl fontsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private FontsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        FontsFragmentModule fontsFragmentModuleParam,
        FontsFragment fontsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(fontsFragmentModuleParam, fontsFragmentParam);
    }

    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    private void initialize(final FontsFragmentModule fontsFragmentModuleParam,
        final FontsFragment fontsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(fontsFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(fontsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The unscoped storage provider is used twice below: inside the ContentInteractor and as a
      // direct view-model input.
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // Seven inputs. The view model receives its own ContentStorage provider besides the
      // ContentInteractor built on the same provider, so one construction yields two
      // ContentStorage objects.
      this.fontsViewModelProvider = FontsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentInteractorProvider, contentStorageProvider, appComponentImpl.activityInteractionAssistantProvider, projectsInteractorProvider, appComponentImpl.provideResourceProvider);
    }

    private FontsFragment injectFontsFragment(FontsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The fragment's settings come from the helper, so they are a different AppSettings object
      // from the one in the view model.
      FontsFragment_MembersInjector.injectAppSettings(instance, appComponentImpl.appSettings());
      FontsFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      // DownloadManager is the one cached root instance, unlike the handler and storage beside it,
      // so every FontsFragment injection receives the same DownloadManager object.
      FontsFragment_MembersInjector.injectDownloadManager(instance, appComponentImpl.downloadManagerProvider.get());
      FontsFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, FontsViewModel.class, (Provider) fontsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(FontsFragment fragment) {
      injectFontsFragment(fragment);
    }
  }

  // Subcomponent for CloudAuthFragment. Its view model takes the router, a SubscriptionInteractor,
  // AppSettings, the interaction assistant and a ResourceProvider, in that order.
  private static final class CloudAuthFragmentSubcomponentImpl implements FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent {
    private Provider<CloudAuthFragment> arg0Provider;

    private Provider<CloudAuthViewModel> cloudAuthViewModelProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private final CloudAuthFragmentSubcomponentImpl cloudAuthFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CloudAuthFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CloudAuthFragmentModule module, CloudAuthFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CloudAuthFragmentModule module,
        final CloudAuthFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      // The router is built from the cloud-auth module, this fragment and the global router.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Each CloudAuthViewModel gets its own SubscriptionInteractor from the unscoped root
      // provider.
      this.cloudAuthViewModelProvider = CloudAuthViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider);
    }

    private CloudAuthFragment injectCloudAuthFragment(CloudAuthFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CloudAuthViewModel.class, (Provider) cloudAuthViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(CloudAuthFragment fragment) {
      injectCloudAuthFragment(fragment);
    }
  }

  // Subcomponent for SubOperationsFragment. It uses the same five root-level inputs as the auth
  // screen, but with AppSettings second and the interactor third.
  private static final class SubOperationsFragmentSubcomponentImpl implements FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent {
    private Provider<SubOperationsFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SubOperationsViewModel> subOperationsViewModelProvider;

    private final SubOperationsFragmentSubcomponentImpl subOperationsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SubOperationsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SubOperationsFragmentModule subOperationsFragmentModuleParam,
        SubOperationsFragment subOperationsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(subOperationsFragmentModuleParam, subOperationsFragmentParam);
    }

    private void initialize(final SubOperationsFragmentModule subOperationsFragmentModuleParam,
        final SubOperationsFragment subOperationsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(subOperationsFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(subOperationsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The argument order here differs from CloudAuthViewModel's, and it has to follow
      // SubOperationsViewModel_Factory's parameters.
      this.subOperationsViewModelProvider = SubOperationsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider);
    }

    private SubOperationsFragment injectSubOperationsFragment(SubOperationsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, SubOperationsViewModel.class, (Provider) subOperationsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SubOperationsFragment fragment) {
      injectSubOperationsFragment(fragment);
    }
  }

  // Subcomponent for TabsFragment. It is the only fragment here that reads restored state, and the
  // only one that uses the LocalRouter and the tabs NavigatorHolder singletons.
  private static final class TabsFragmentSubcomponentImpl implements FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent {
    private Provider<TabsFragment> arg0Provider;

    private Provider<TabsState> provideRestoredStateProvider;

    private Provider<TabScreenParams> provideTabScreenParamsProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<TabsViewModel> tabsViewModelProvider;

    private final TabsFragmentSubcomponentImpl tabsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private TabsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        TabsFragmentModule tabsFragmentModuleParam,
        TabsFragment tabsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(tabsFragmentModuleParam, tabsFragmentParam);
    }

    private void initialize(final TabsFragmentModule tabsFragmentModuleParam,
        final TabsFragment tabsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(tabsFragmentParam);
      // TabsState comes from FragmentModule_ProvideRestoredStateFactory with the tabs module. It
      // is unscoped, so the state is read again for each TabsViewModel.
      this.provideRestoredStateProvider = FragmentModule_ProvideRestoredStateFactory.create(tabsFragmentModuleParam, arg0Provider);
      // Tab params are read from the same fragment binding as the restored state.
      this.provideTabScreenParamsProvider = TabsFragmentModule_ProvideTabScreenParamsFactory.create(tabsFragmentModuleParam, arg0Provider);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(tabsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Six inputs: restored state, tab params, the root's single LocalRouter, this fragment's
      // AppRouter, AppSettings and the interaction assistant.
      this.tabsViewModelProvider = TabsViewModel_Factory.create(provideRestoredStateProvider, provideTabScreenParamsProvider, appComponentImpl.provideLocalRouterProvider, provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    private TabsFragment injectTabsFragment(TabsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The tabs holder is a separate NavigatorHolder singleton from the one set on the activity,
      // so navigation inside the tabs binds to its own holder.
      TabsFragment_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideTabsHolderProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, TabsViewModel.class, (Provider) tabsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(TabsFragment fragment) {
      injectTabsFragment(fragment);
    }
  }

  // Subcomponent for PaywallSegmentFragment. Among the view models here, only this one and
  // SubscribeViewModel receive the root's single BillingResolver.
  private static final class PaywallSegmentFragmentSubcomponentImpl implements FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent {
    private Provider<PaywallSegmentFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<PaywallSegmentViewModel> paywallSegmentViewModelProvider;

    private final PaywallSegmentFragmentSubcomponentImpl paywallSegmentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private PaywallSegmentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        PaywallSegmentFragmentModule paywallSegmentFragmentModuleParam,
        PaywallSegmentFragment paywallSegmentFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(paywallSegmentFragmentModuleParam, paywallSegmentFragmentParam);
    }

    private void initialize(final PaywallSegmentFragmentModule paywallSegmentFragmentModuleParam,
        final PaywallSegmentFragment paywallSegmentFragmentParam) {
      this.arg0Provider = InstanceFactory.create(paywallSegmentFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(paywallSegmentFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Six inputs in the same order as SubscribeViewModel_Factory uses: router, interactor,
      // assistant, resources, settings and billing resolver.
      this.paywallSegmentViewModelProvider = PaywallSegmentViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider, appComponentImpl.appSettingsProvider, appComponentImpl.billingResolverProvider);
    }

    private PaywallSegmentFragment injectPaywallSegmentFragment(
        PaywallSegmentFragment instance) {
      // Only base members are set on the paywall fragment.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, PaywallSegmentViewModel.class, (Provider) paywallSegmentViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(PaywallSegmentFragment fragment) {
      injectPaywallSegmentFragment(fragment);
    }
  }

  // Subcomponent for SplashFragment. Its fields are declared after the constructor, but initialize
  // still assigns them before any use, because it runs inside the constructor.
  private static final class SplashFragmentSubcomponentImpl implements FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SplashFragmentModule splashFragmentModuleParam, SplashFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      // Runs last in the constructor, once both parent references are stored.
      initialize(splashFragmentModuleParam, fragment);

    }

    private Provider<SplashFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragmentModule splashFragmentModuleParam,
        final SplashFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(splashFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The splash view model gets a new SubscriptionInteractor from the unscoped root provider,
      // built over the cached subscription and payment services.
      this.splashViewModelProvider = SplashViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.subscriptionInteractorProvider);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      // The view-model factory is set before the injector.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }
  }

  // Subcomponent for WebViewerFragment. Only the router feeds its view model.
  private static final class WebViewerFragmentSubcomponentImpl implements FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<WebViewerViewModel> webViewerViewModelProvider;

    private Provider<WebViewerFragment> arg0Provider;

    private final WebViewerFragmentSubcomponentImpl webViewerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private WebViewerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        WebViewerFragmentModule module, WebViewerFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewerFragmentModule module,
        final WebViewerFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Router-only view model, like the video guide and onboarding slide screens.
      this.webViewerViewModelProvider = WebViewerViewModel_Factory.create(provideAppRouterProvider);
    }

    private WebViewerFragment injectWebViewerFragment(WebViewerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, WebViewerViewModel.class, (Provider) webViewerViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(WebViewerFragment fragment) {
      injectWebViewerFragment(fragment);
    }
  }

  // Subcomponent for UpdateFragment. The router and AppSettings feed its view model.
  private static final class UpdateFragmentSubcomponentImpl implements FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<UpdateViewModel> updateViewModelProvider;

    private Provider<UpdateFragment> arg0Provider;

    private final UpdateFragmentSubcomponentImpl updateFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private UpdateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        UpdateFragmentModule module, UpdateFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UpdateFragmentModule module, final UpdateFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Settings come from the unscoped root provider, so each view model gets a fresh
      // AppSettings.
      this.updateViewModelProvider = UpdateViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider);
    }

    private UpdateFragment injectUpdateFragment(UpdateFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, UpdateViewModel.class, (Provider) updateViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(UpdateFragment fragment) {
      injectUpdateFragment(fragment);
    }
  }

  // Subcomponent for OnboardingFragment. The router and AppSettings feed its view model.
  private static final class OnboardingFragmentSubcomponentImpl implements FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<OnboardingFragment> arg0Provider;

    private final OnboardingFragmentSubcomponentImpl onboardingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private OnboardingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        OnboardingFragmentModule module, OnboardingFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingFragmentModule module,
        final OnboardingFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Two inputs, in the same order as the update screen uses.
      this.onboardingViewModelProvider = OnboardingViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider);
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, OnboardingViewModel.class, (Provider) onboardingViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(OnboardingFragment fragment) {
      injectOnboardingFragment(fragment);
    }
  }

  // Subcomponent for OnboardingSlideFragment. The view model receives only the router.
  private static final class OnboardingSlideFragmentSubcomponentImpl implements FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<OnboardingSlideViewModel> onboardingSlideViewModelProvider;

    private Provider<OnboardingSlideFragment> arg0Provider;

    private final OnboardingSlideFragmentSubcomponentImpl onboardingSlideFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private OnboardingSlideFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        OnboardingSlideFragmentModule module, OnboardingSlideFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingSlideFragmentModule module,
        final OnboardingSlideFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // No settings or params are passed, so anything the slide shows has to reach it through the
      // fragment rather than through this graph.
      this.onboardingSlideViewModelProvider = OnboardingSlideViewModel_Factory.create(provideAppRouterProvider);
    }

    private OnboardingSlideFragment injectOnboardingSlideFragment(OnboardingSlideFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, OnboardingSlideViewModel.class, (Provider) onboardingSlideViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(OnboardingSlideFragment fragment) {
      injectOnboardingSlideFragment(fragment);
    }
  }

  // Subcomponent for SubscribeFragment. Its view model takes six inputs, including the billing
  // resolver shared with the paywall screen.
  private static final class SubscribeFragmentSubcomponentImpl implements FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SubscribeViewModel> subscribeViewModelProvider;

    private Provider<SubscribeFragment> arg0Provider;

    private final SubscribeFragmentSubcomponentImpl subscribeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SubscribeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SubscribeFragmentModule module, SubscribeFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SubscribeFragmentModule module, final SubscribeFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The BillingResolver here is the root's cached instance, the same one held inside each
      // SubscriptionInteractor.
      this.subscribeViewModelProvider = SubscribeViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider, appComponentImpl.appSettingsProvider, appComponentImpl.billingResolverProvider);
    }

    private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, SubscribeViewModel.class, (Provider) subscribeViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SubscribeFragment fragment) {
      injectSubscribeFragment(fragment);
    }
  }

  // Subcomponent for CheckoutFragment. Its view model takes five root-level inputs and the router.
  private static final class CheckoutFragmentSubcomponentImpl implements FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<CheckoutFragment> arg0Provider;

    private final CheckoutFragmentSubcomponentImpl checkoutFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private CheckoutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CheckoutFragmentModule module, CheckoutFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckoutFragmentModule module, final CheckoutFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Order: router, settings, assistant, subscription interactor, resources.
      this.checkoutViewModelProvider = CheckoutViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.provideResourceProvider);
    }

    private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CheckoutViewModel.class, (Provider) checkoutViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(CheckoutFragment fragment) {
      injectCheckoutFragment(fragment);
    }
  }

  // Subcomponent for CutBackFragment. Its view model uses the router, settings, cut-back params, a
  // BackgroundRemoveInteractor and the interaction assistant.
  private static final class CutBackFragmentSubcomponentImpl implements FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final CutBackFragmentSubcomponentImpl cutBackFragmentSubcomponentImpl = this;

    private Provider<CutBackFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CutBackScreenParams> provideCutBackScreenParamsProvider;

    private Provider<BackgroundRemoveInteractor> backgroundRemoveInteractorProvider;

    private Provider<CutBackViewModel> cutBackViewModelProvider;

    private CutBackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CutBackFragmentModule cutBackFragmentModuleParam, CutBackFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(cutBackFragmentModuleParam, arg0Param);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, CutBackViewModel.class, (Provider) cutBackViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CutBackFragmentModule cutBackFragmentModuleParam, final CutBackFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(cutBackFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Reads CutBackScreenParams from the fragment through the cut-back module.
      this.provideCutBackScreenParamsProvider = CutBackFragmentModule_ProvideCutBackScreenParamsFactory.create(cutBackFragmentModuleParam, arg0Provider);
      // BackgroundRemoveInteractor_Factory receives two separate RemoveBodyBackgroundDataSource
      // factory objects. Both are unscoped, so each interactor gets two data-source instances.
      this.backgroundRemoveInteractorProvider = BackgroundRemoveInteractor_Factory.create(RemoveBodyBackgroundDataSource_Factory.create(), RemoveBodyBackgroundDataSource_Factory.create());
      // Five inputs. The interactor provider is unscoped, so each view model gets a new
      // interactor.
      this.cutBackViewModelProvider = CutBackViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideCutBackScreenParamsProvider, backgroundRemoveInteractorProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    @Override
    public void inject(CutBackFragment arg0) {
      injectCutBackFragment(arg0);
    }

    private CutBackFragment injectCutBackFragment(CutBackFragment instance) {
      // Only base members are set. The cut-back fragment has no injected fields of its own.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Subcomponent for EditorResizeFragment. Its view model uses the router, settings, a
  // ProjectEditInteractor and EditorResizeParams.
  private static final class EditorResizeFragmentSubcomponentImpl implements FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final EditorResizeFragmentSubcomponentImpl editorResizeFragmentSubcomponentImpl = this;

    private Provider<EditorResizeFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<EditorResizeParams> provideResizerParamsProvider;

    private Provider<EditorResizeViewModel> editorResizeViewModelProvider;

    private EditorResizeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        EditorResizeFragmentModule editorResizeFragmentModuleParam, EditorResizeFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(editorResizeFragmentModuleParam, arg0Param);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, EditorResizeViewModel.class, (Provider) editorResizeViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditorResizeFragmentModule editorResizeFragmentModuleParam, final EditorResizeFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(editorResizeFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      // The edit interactor gets its own ProjectSource from the unscoped provider above.
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // Reads EditorResizeParams from the fragment through the resize module.
      this.provideResizerParamsProvider = EditorResizeFragmentModule_ProvideResizerParamsFactory.create(editorResizeFragmentModuleParam, arg0Provider);
      this.editorResizeViewModelProvider = EditorResizeViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectEditInteractorProvider, provideResizerParamsProvider);
    }

    @Override
    public void inject(EditorResizeFragment arg0) {
      injectEditorResizeFragment(arg0);
    }

    private EditorResizeFragment injectEditorResizeFragment(EditorResizeFragment instance) {
      // Base members only.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Subcomponent for ExportImageFragment, injected as a bottom sheet. Its view model takes eight
  // inputs, and the bound Context comes last.
  private static final class ExportImageFragmentSubcomponentImpl implements FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final ExportImageFragmentSubcomponentImpl exportImageFragmentSubcomponentImpl = this;

    private Provider<ExportImageFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectsInteractor> projectsInteractorProvider;

    private Provider<ExportImageParams> provideExportImageParamsProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ExportImageViewModel> exportImageViewModelProvider;

    private ExportImageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        ExportImageFragmentModule exportImageFragmentModuleParam, ExportImageFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(exportImageFragmentModuleParam, arg0Param);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, ExportImageViewModel.class, (Provider) exportImageViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ExportImageFragmentModule exportImageFragmentModuleParam, final ExportImageFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      // The bottom-sheet router factory, the same one that ContentExport and LayerEditor use.
      this.provideAppRouterProvider = BottomSheetDialogFragmentModule_ProvideAppRouterFactory.create(exportImageFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      // The projects interactor and the edit interactor below share the ProjectSource provider but
      // each get their own ProjectSource.
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // Reads ExportImageParams from the fragment through the export module.
      this.provideExportImageParamsProvider = ExportImageFragmentModule_ProvideExportImageParamsFactory.create(exportImageFragmentModuleParam, arg0Provider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      // Eight inputs: router, settings, projects interactor, params, edit interactor, assistant,
      // content interactor and Context.
      this.exportImageViewModelProvider = ExportImageViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectsInteractorProvider, provideExportImageParamsProvider, projectEditInteractorProvider, appComponentImpl.activityInteractionAssistantProvider, contentInteractorProvider, appComponentImpl.bindContextProvider);
    }

    @Override
    public void inject(ExportImageFragment arg0) {
      injectExportImageFragment(arg0);
    }

    private ExportImageFragment injectExportImageFragment(ExportImageFragment instance) {
      // Members go through the bottom-sheet injector, matching the router source above.
      BaseBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Subcomponent for LayerEditorFragment, a bottom-sheet screen. Its view model takes eight
  // inputs, and the fragment also gets AppSettings, a FileDownloadHandler and a ContentStorage.
  private static final class LayerEditorFragmentSubcomponentImpl implements FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final LayerEditorFragmentSubcomponentImpl layerEditorFragmentSubcomponentImpl = this;

    private Provider<LayerEditorFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<LayerEditorParams> provideEditorParamsProvider;

    private Provider<ContentStorage> contentStorageProvider;

    private Provider<ContentInteractor> contentInteractorProvider;

    private Provider<ProjectSource> projectSourceProvider;

    private Provider<ProjectEditInteractor> projectEditInteractorProvider;

    private Provider<ProjectsInteractor> projectsInteractorProvider;

    private Provider<LayerEditorViewModel> layerEditorViewModelProvider;

    private LayerEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        LayerEditorFragmentModule layerEditorFragmentModuleParam, LayerEditorFragment arg0Param) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(layerEditorFragmentModuleParam, arg0Param);

    }

    private ContentStorage contentStorage() {
      // A new storage for the fragment field, separate from contentStorageProvider's objects.
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, LayerEditorViewModel.class, (Provider) layerEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LayerEditorFragmentModule layerEditorFragmentModuleParam, final LayerEditorFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.provideAppRouterProvider = BottomSheetDialogFragmentModule_ProvideAppRouterFactory.create(layerEditorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Reads LayerEditorParams from the fragment through the layer module.
      this.provideEditorParamsProvider = LayerEditorFragmentModule_ProvideEditorParamsFactory.create(layerEditorFragmentModuleParam, arg0Provider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // The edit interactor and the projects interactor each get a fresh ProjectSource when the
      // view model is built.
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // Eight inputs: router, settings, params, content interactor, storage, edit interactor,
      // resources and projects interactor.
      this.layerEditorViewModelProvider = LayerEditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideEditorParamsProvider, contentInteractorProvider, contentStorageProvider, projectEditInteractorProvider, appComponentImpl.provideResourceProvider, projectsInteractorProvider);
    }

    @Override
    public void inject(LayerEditorFragment arg0) {
      injectLayerEditorFragment(arg0);
    }

    private LayerEditorFragment injectLayerEditorFragment(LayerEditorFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Three layer-specific members follow the two bottom-sheet base members. Each is built new
      // by a helper or by appSettings().
      LayerEditorFragment_MembersInjector.injectAppSettings(instance, appComponentImpl.appSettings());
      LayerEditorFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      LayerEditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }
  }

  /**
   * Holds one provider per binding. The provider fields are not final because initialize assigns
   * them after the constructor has set the final fields.
   *
   * Keeps one Provider per binding. A field wrapped in DoubleCheck hands out a single cached
   * instance for the life of this component. A field holding a bare factory builds a new object on
   * every get().
   *
   * App-level component: builds the objects injected into LetoApp and hands out worker
   * subcomponent builders.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Cached: one ActivityInteractionAssistant is shared by the activity view model and every
     * screen that asks for it.
     */
    private Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

    private Provider<AppInfoAppDelegate> appInfoAppDelegateProvider;

    private Provider<AppInfoInteractor> appInfoInteractorProvider;

    /**
     * Unscoped: each get() builds a new AppSettings over the same Context and cached Gson, so no
     * AppSettings object is shared between consumers.
     */
    private Provider<AppSettings> appSettingsProvider;

    private Provider<AppWorkerManagerImpl> appWorkerManagerImplProvider;

    private Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

    private Provider<BillingResolver> billingResolverProvider;

    private Provider<AdaptyInteractor> bindAdaptyInteractorProvider;

    private Provider<AppDelegate> bindAppInfoDelegateProvider;

    private Provider<AppWorkerManager> bindAppWorkerManagerProvider;

    private Provider<Application> bindApplicationProvider;

    /**
     * Instance binding for the builder's Context. It yields that same object on every get().
     */
    private Provider<Context> bindContextProvider;

    private Provider<AppDelegate> bindGeoDelegateProvider;

    private Provider<GeoInteractor> bindGeoInteractorProvider;

    private Provider<AppDelegate> bindSubscriptionPrecacheDelegateProvider;

    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    private Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<GeoAppDelegate> geoAppDelegateProvider;

    /**
     * Read by this root's one-entry injector map and by the activity's 30-entry map, so both map
     * LetoMainActivity to the same provider.
     */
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

    /**
     * The single Gson used by settings, storage, interactors, the activity and the geo, Leto API
     * and backend retrofits.
     */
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

    /**
     * Unscoped: each get() asks the module for a new ResourceProvider from the bound Context.
     */
    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<Interceptor> provideStoreHeadersInterceptorProvider;

    private Provider<SubscriptionService> provideSubscriptionServiceProvider;

    private Provider<NavigatorHolder> provideTabsHolderProvider;

    private Provider<AppDelegate> provideTimberProvider;

    private Provider<Configuration> provideWorkConfigurationProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<RuStorePayProviderImpl> ruStorePayProviderImplProvider;

    private Provider<RuStorePayProvider> bindRuStorePayProviderProvider;

    private Provider<RxWorkerFactory> rxWorkerFactoryProvider;

    private Provider<SimRegionDetector> simRegionDetectorProvider;

    /**
     * Unscoped: screens, delegates and workers that ask for it each get a new
     * SubscriptionInteractor over shared cached services.
     */
    private Provider<SubscriptionInteractor> subscriptionInteractorProvider;

    private Provider<SubscriptionPrecacheDelegate> subscriptionPrecacheDelegateProvider;

    private Provider<VpnDetector> vpnDetectorProvider;

    /**
     * Each get() returns a new WorkerSubcomponentBuilder tied to this root.
     */
    private Provider<WorkerSubcomponent.Builder> workerSubcomponentBuilderProvider;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept as a plain field as well as a provider, so the provision helpers can build AppSettings,
     * ContentStorage and ResourceProvider without a provider call.
     */
    private final Context bindContext;

    /**
     * Kept for resourceProvider(), which calls the module's provision method directly.
     */
    private final ResourceProviderModule resourceProviderModule;

    /**
     * Stores the Context and the resource module before initialize, because the helper methods
     * read these final fields. initialize takes the same values as parameters.
     */
    private AppComponentImpl(ResourceProviderModule resourceProviderModule, NavigationModule navigationModule, GeoInteractorModule geoInteractorModule, AdaptyInteractorModule adaptyInteractorModule, Context bindContext, Application application) {
      this.bindContext = bindContext;
      this.resourceProviderModule = resourceProviderModule;
      initialize(resourceProviderModule, navigationModule, geoInteractorModule, adaptyInteractorModule, bindContext, application);
    }

    /**
     * Builds a new AppSettings on each call from the bound Context and the cached Gson, the same
     * inputs that appSettingsProvider's factory uses.
     */
    private AppSettings appSettings() {
      return new AppSettings(bindContext, provideGsonProvider.get());
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The root-level injector's map has one entry, so it can inject LetoMainActivity alone.
      // Fragments are injected by the activity's injector.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assigns providers in dependency order. Each factory call captures the provider objects
     * passed to it, so every provider must be assigned before the line that passes it on. Moving a
     * line above one of its inputs would hand the factory a null provider.
     */
    private void initialize(final ResourceProviderModule resourceProviderModule,
        final NavigationModule navigationModule, final GeoInteractorModule geoInteractorModule,
        final AdaptyInteractorModule adaptyInteractorModule, final Context bindContextParam,
        final Application bindApplicationParam) {
      // Built first, because it captures only appComponentImpl and creates a new activity factory
      // lazily on each get().
      this.letoMainActivitySubcomponentFactoryProvider = new Provider<LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory>() {
        @Override
        public LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.Factory get() {
          return new LetoMainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // The bound Context becomes an instance provider, read by settings, networking, detectors,
      // workers and screens.
      this.bindContextProvider = InstanceFactory.create(bindContextParam);
      // Gson is cached and assigned early, because AppSettings, the retrofits, ContentStorage and
      // the interactors all depend on it.
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create());
      // Unscoped settings binding over the two providers assigned just above it.
      this.appSettingsProvider = AppSettings_Factory.create(bindContextProvider, provideGsonProvider);
      // The app-init delegate is created once, from the AppSettings binding.
      this.provideAppInitProvider = DoubleCheck.provider(AppInitDelegateModule_ProvideAppInitFactory.create(appSettingsProvider));
      // The Application instance binding is assigned just before its first users, the Adapty and
      // AppMetrica delegate factories.
      this.bindApplicationProvider = InstanceFactory.create(bindApplicationParam);
      this.provideAdaptyProvider = DoubleCheck.provider(AdaptyDelegateModule_ProvideAdaptyFactory.create(bindApplicationProvider, appSettingsProvider));
      // The Timber and emoji delegates take no inputs and are each cached once.
      this.provideTimberProvider = DoubleCheck.provider(TimberAppDelegateModule_ProvideTimberFactory.create());
      this.provideAppMetricaProvider = DoubleCheck.provider(AppMetricaDelegateModule_ProvideAppMetricaFactory.create(bindApplicationProvider));
      this.provideEmojiProvider = DoubleCheck.provider(EmojiDelegateModule_ProvideEmojiFactory.create());
      // One cached store-headers interceptor, added to the geo, Leto API, QuasaVia and legacy
      // QuasaVia clients alike.
      this.provideStoreHeadersInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideStoreHeadersInterceptorFactory.create(bindContextProvider));
      // LetoNetwork and ConnectivityInterceptor are unscoped. Because each client is cached, the
      // geo client and the Leto API client each build their own connectivity interceptor over
      // their own LetoNetwork on first use.
      this.letoNetworkProvider = LetoNetwork_Factory.create(bindContextProvider);
      this.connectivityInterceptorProvider = ConnectivityInterceptor_Factory.create(letoNetworkProvider);
      // Geo client inputs: store headers, connectivity, and a new ErrorsHandlerInterceptor from
      // its own factory.
      this.provideGeoApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideGeoApiOkHttpClientFactory.create(provideStoreHeadersInterceptorProvider, connectivityInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      // Cached, so the geo and Leto API retrofits, the content interactors and the content
      // fallback interceptor all read the same base-url selection.
      this.baseUrlSelectionManagerProvider = DoubleCheck.provider(BaseUrlSelectionManager_Factory.create(appSettingsProvider));
      // The geo retrofit takes the geo client, the base-url manager and Gson.
      this.provideGeoApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideGeoApiRetrofitFactory.create(provideGeoApiOkHttpClientProvider, baseUrlSelectionManagerProvider, provideGsonProvider));
      this.provideGeoServiceProvider = DoubleCheck.provider(ApiModule_ProvideGeoServiceFactory.create(provideGeoApiRetrofitProvider));
      // Both detectors are cached and passed to the GeoInteractor binding.
      this.vpnDetectorProvider = DoubleCheck.provider(VpnDetector_Factory.create(bindContextProvider));
      this.simRegionDetectorProvider = DoubleCheck.provider(SimRegionDetector_Factory.create(bindContextProvider));
      // The GeoInteractor binding is unscoped. Each get() runs the module's bind method again,
      // with the cached service and detectors and the settings binding.
      this.bindGeoInteractorProvider = GeoInteractorModule_BindGeoInteractorFactory.create(geoInteractorModule, provideGeoServiceProvider, appSettingsProvider, vpnDetectorProvider, simRegionDetectorProvider);
      // The geo-data delegate itself is created once, from the interactor and settings bindings.
      this.provideGeoDataProvider = DoubleCheck.provider(GeoDataDelegateModule_ProvideGeoDataFactory.create(bindGeoInteractorProvider, appSettingsProvider));
      // The content fallback interceptor is cached and works from the shared base-url manager.
      this.contentServerFallbackInterceptorProvider = DoubleCheck.provider(ContentServerFallbackInterceptor_Factory.create(baseUrlSelectionManagerProvider));
      // The Leto API client adds the content-server fallback interceptor and the Context to the
      // geo chain's three interceptors. It also backs the cloud-payment backend retrofit.
      this.provideLetoApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideLetoApiOkHttpClientFactory.create(provideStoreHeadersInterceptorProvider, connectivityInterceptorProvider, ErrorsHandlerInterceptor_Factory.create(), contentServerFallbackInterceptorProvider, bindContextProvider));
      // The backend retrofit is built from the Leto client and Gson but not the base-url manager,
      // unlike the Leto API and geo retrofits.
      this.provideCloudPaymentBackendRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideCloudPaymentBackendRetrofitFactory.create(provideLetoApiOkHttpClientProvider, provideGsonProvider));
      this.provideCloudPaymentBackendServiceProvider = DoubleCheck.provider(ApiModule_ProvideCloudPaymentBackendServiceFactory.create(provideCloudPaymentBackendRetrofitProvider));
      // Unscoped. This provider and the resourceProvider() helper both call the module with the
      // bound Context.
      this.provideResourceProvider = ResourceProviderModule_ProvideResourceProviderFactory.create(resourceProviderModule, bindContextProvider);
      // The Leto API retrofit backs the app-info, content and file-downloader services below.
      this.provideLetoApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideLetoApiRetrofitFactory.create(provideLetoApiOkHttpClientProvider, baseUrlSelectionManagerProvider, provideGsonProvider));
      // The subscription service takes the settings binding, the backend service and a
      // ResourceProvider.
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSubscriptionServiceFactory.create(appSettingsProvider, provideCloudPaymentBackendServiceProvider, provideResourceProvider));
      // The QuasaVia and legacy QuasaVia chains each have their own interceptor, client,
      // Retrofit and service. Neither client takes the connectivity interceptor.
      this.provideQuasaViaInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaInterceptorFactory.create());
      // The QuasaVia client pairs the shared store-headers interceptor with its own QuasaVia
      // interceptor and a new error handler.
      this.provideQuasaViaOkHTTPClientProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaOkHTTPClientFactory.create(provideStoreHeadersInterceptorProvider, provideQuasaViaInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      // The QuasaVia retrofits take a cached GsonConverterFactory instead of the Gson instance
      // used by the other retrofits.
      this.provideGsonFactoryProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactoryFactory.create());
      this.provideQuasaViaRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaRetrofitFactory.create(provideQuasaViaOkHTTPClientProvider, provideGsonFactoryProvider));
      this.provideQuasaViaServiceProvider = DoubleCheck.provider(ApiModule_ProvideQuasaViaServiceFactory.create(provideQuasaViaRetrofitProvider));
      this.provideLegacyQuasaViaInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaInterceptorFactory.create());
      // The legacy client is built the same way as the QuasaVia client, but with the legacy
      // interceptor.
      this.provideLegacyQuasaViaOkHTTPClientProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory.create(provideStoreHeadersInterceptorProvider, provideLegacyQuasaViaInterceptorProvider, ErrorsHandlerInterceptor_Factory.create()));
      this.provideLegacyQuasaViaRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaRetrofitFactory.create(provideLegacyQuasaViaOkHTTPClientProvider, provideGsonFactoryProvider));
      this.provideLegacyQuasaViaServiceProvider = DoubleCheck.provider(ApiModule_ProvideLegacyQuasaViaServiceFactory.create(provideLegacyQuasaViaRetrofitProvider));
      // One BillingResolver, built from the settings binding and shared by the interactor and the
      // two paywall-type view models.
      this.billingResolverProvider = DoubleCheck.provider(BillingResolver_Factory.create(appSettingsProvider));
      this.ruStorePayProviderImplProvider = DoubleCheck.provider(RuStorePayProviderImpl_Factory.create());
      // Both fields hand out the one cached RuStorePayProviderImpl. The raw cast lets the
      // implementation's provider stand in for the interface type.
      this.bindRuStorePayProviderProvider = DoubleCheck.provider((Provider) ruStorePayProviderImplProvider);
      // Unscoped, with eight providers. Every consumer gets a new interactor around the same
      // cached services, resolver and pay provider.
      this.subscriptionInteractorProvider = SubscriptionInteractor_Factory.create(appSettingsProvider, provideSubscriptionServiceProvider, provideQuasaViaServiceProvider, provideLegacyQuasaViaServiceProvider, provideCloudPaymentBackendServiceProvider, provideResourceProvider, billingResolverProvider, bindRuStorePayProviderProvider);
      // The migrate and check delegates are each cached, and each is built from settings, the
      // interactor binding and the Context.
      this.provideMigrateCloudPaymentSubscriptionProvider = DoubleCheck.provider(MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory.create(appSettingsProvider, subscriptionInteractorProvider, bindContextProvider));
      this.provideCheckSubscriptionStatusProvider = DoubleCheck.provider(CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory.create(appSettingsProvider, subscriptionInteractorProvider, bindContextProvider));
      // The app-info service is built on the Leto API retrofit.
      this.provideAppInfoServiceProvider = DoubleCheck.provider(ApiModule_ProvideAppInfoServiceFactory.create(provideLetoApiRetrofitProvider));
      // Cached, so the app-info delegate and every AppInfoWorker share one interactor.
      this.appInfoInteractorProvider = DoubleCheck.provider(AppInfoInteractor_Factory.create(provideAppInfoServiceProvider, appSettingsProvider));
      this.provideAppInfoProvider = DoubleCheck.provider(AppInfoDelegateModule_ProvideAppInfoFactory.create(appInfoInteractorProvider, appSettingsProvider));
      // One WorkManager instance, obtained through the module from the bound Context.
      this.provideWorkManagerProvider = DoubleCheck.provider(WorkerManagerModule_ProvideWorkManagerFactory.create(bindContextProvider));
      this.appWorkerManagerImplProvider = AppWorkerManagerImpl_Factory.create(provideWorkManagerProvider);
      // The AppWorkerManagerImpl factory is bare, but it is read only through this cached binding,
      // so the three worker delegates share one manager.
      this.bindAppWorkerManagerProvider = DoubleCheck.provider((Provider) appWorkerManagerImplProvider);
      this.geoAppDelegateProvider = GeoAppDelegate_Factory.create(bindAppWorkerManagerProvider);
      // Each worker delegate is cached under its AppDelegate binding, so the delegate set holds
      // exactly one instance of each.
      this.bindGeoDelegateProvider = DoubleCheck.provider((Provider) geoAppDelegateProvider);
      this.appInfoAppDelegateProvider = AppInfoAppDelegate_Factory.create(bindAppWorkerManagerProvider);
      this.bindAppInfoDelegateProvider = DoubleCheck.provider((Provider) appInfoAppDelegateProvider);
      this.subscriptionPrecacheDelegateProvider = SubscriptionPrecacheDelegate_Factory.create(bindAppWorkerManagerProvider);
      this.bindSubscriptionPrecacheDelegateProvider = DoubleCheck.provider((Provider) subscriptionPrecacheDelegateProvider);
      // Each get() returns a new builder tied to this root. RxWorkerFactory holds this provider
      // and can request a builder per worker.
      this.workerSubcomponentBuilderProvider = new Provider<WorkerSubcomponent.Builder>() {
        @Override
        public WorkerSubcomponent.Builder get() {
          return new WorkerSubcomponentBuilder(appComponentImpl);
        }
      };
      // RxWorkerFactory is cached, and the WorkManager Configuration built from it is cached too,
      // so LetoApp receives a single configuration.
      this.rxWorkerFactoryProvider = DoubleCheck.provider(RxWorkerFactory_Factory.create(workerSubcomponentBuilderProvider));
      this.provideWorkConfigurationProvider = DoubleCheck.provider(WorkerManagerModule_ProvideWorkConfigurationFactory.create(rxWorkerFactoryProvider));
      // Assigned late but before any subcomponent exists, because activity and fragment
      // subcomponents are created only after this constructor returns.
      this.activityInteractionAssistantProvider = DoubleCheck.provider(ActivityInteractionAssistant_Factory.create());
      // NavigationModule supplies four cached objects: the global router read by every AppRouter,
      // the activity NavigatorHolder, the LocalRouter and the tabs holder.
      this.provideGlobalRouterProvider = DoubleCheck.provider(NavigationModule_ProvideGlobalRouterFactory.create(navigationModule));
      this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModule));
      this.provideLocalRouterProvider = DoubleCheck.provider(NavigationModule_ProvideLocalRouterFactory.create(navigationModule));
      this.provideTabsHolderProvider = DoubleCheck.provider(NavigationModule_ProvideTabsHolderFactory.create(navigationModule));
      // The content and file-downloader services share the Leto API retrofit.
      this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(provideLetoApiRetrofitProvider));
      this.provideFileDownloaderServiceProvider = DoubleCheck.provider(ApiModule_ProvideFileDownloaderServiceFactory.create(provideLetoApiRetrofitProvider));
      // One DownloadManager, built on the shared downloader service and handed to every
      // FontsFragment.
      this.downloadManagerProvider = DoubleCheck.provider(DownloadManager_Factory.create(provideFileDownloaderServiceProvider));
      // Unscoped. Each precache worker gets a new AdaptyInteractor built from the Application.
      this.bindAdaptyInteractorProvider = AdaptyInteractorModule_BindAdaptyInteractorFactory.create(adaptyInteractorModule, bindApplicationProvider);
    }

    /**
     * Sets the root injector, the delegate set and the WorkManager Configuration. Building the set
     * calls get() on all twelve delegate providers, so each delegate and whatever its factory
     * requires is created here, on the first LetoApp injection.
     */
    private LetoApp injectLetoApp(LetoApp instance) {
      LetoApp_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      LetoApp_MembersInjector.injectAppDelegates(instance, setOfAppDelegate());
      LetoApp_MembersInjector.injectWorkerConfiguration(instance, provideWorkConfigurationProvider.get());
      return instance;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Only LetoMainActivity is registered at root level.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(LetoMainActivity.class, (Provider) letoMainActivitySubcomponentFactoryProvider);
    }

    private ResourceProvider resourceProvider() {
      // Calls the module's provision method directly with the bound Context and returns a new
      // ResourceProvider each time. The ContentStorage and ProjectSource helpers in the fragment
      // subcomponents use it.
      return ResourceProviderModule_ProvideResourceProviderFactory.provideResourceProvider(resourceProviderModule, bindContext);
    }

    private Set<AppDelegate> setOfAppDelegate() {
      // Twelve delegates in a fixed order. ImmutableSet keeps insertion order for iteration and
      // drops any element equal to an earlier one, so LetoApp sees them in this order as long as
      // all twelve are distinct.
      return ImmutableSet.<AppDelegate>of(provideAppInitProvider.get(), provideAdaptyProvider.get(), provideTimberProvider.get(), provideAppMetricaProvider.get(), provideEmojiProvider.get(), provideGeoDataProvider.get(), provideMigrateCloudPaymentSubscriptionProvider.get(), provideCheckSubscriptionStatusProvider.get(), provideAppInfoProvider.get(), bindGeoDelegateProvider.get(), bindAppInfoDelegateProvider.get(), bindSubscriptionPrecacheDelegateProvider.get());
    }

    @Override
    public void inject(LetoApp app) {
      // Delegates to the helper, discarding the returned app instance.
      injectLetoApp(app);
    }

    @Override
    public WorkerSubcomponent.Builder workerSubcomponentBuilder() {
      // Returns a new builder directly instead of through workerSubcomponentBuilderProvider. Both
      // produce the same kind of builder, bound to this root.
      return new WorkerSubcomponentBuilder(appComponentImpl);
    }
  }
}
