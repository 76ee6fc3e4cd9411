package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.data.ContentStorage_Factory;
import com.peltalia.leto.features.fonts.di.FontsFragmentModule;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.features.fonts.presentation.FontsFragment;
import com.peltalia.leto.features.fonts.presentation.FontsFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.FontsViewModel;
import com.peltalia.leto.features.fonts.presentation.FontsViewModel_Factory;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel;
import com.peltalia.leto.features.paywallsegment.di.PaywallSegmentFragmentModule;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentViewModel;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentViewModel_Factory;
import com.peltalia.leto.features.projects.data.ProjectSource;
import com.peltalia.leto.features.projects.data.ProjectSource_Factory;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor_Factory;
import com.peltalia.leto.features.settings.di.SettingsFragmentModule;
import com.peltalia.leto.features.settings.presentation.SettingsFragment;
import com.peltalia.leto.features.settings.presentation.SettingsViewModel;
import com.peltalia.leto.features.settings.presentation.SettingsViewModel_Factory;
import com.peltalia.leto.features.subscription.di.SubOperationsFragmentModule;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel;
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
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each nested class wires one fragment type the same way: the fragment is wrapped as a provider,
 * an AppRouter is built from it and the global router, the fragment's ViewModel provider is built
 * on top, and injection then sets the base-fragment members before the fragment-specific ones.
 */
public final class DaggerAppComponent {
  private static final class StaticFontEditorFragmentSubcomponentImpl implements FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent {
    private Provider<StaticFontEditorViewModel> staticFontEditorViewModelProvider;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    /**
     * Base-fragment members go in first, so the fragment-specific members are set last.
     */
    private StaticFontEditorFragment injectStaticFontEditorFragment(
        StaticFontEditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      StaticFontEditorFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      StaticFontEditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    /**
     * Exactly two entries: the activity-wide ActivityViewModel and this fragment's own ViewModel.
     * ImmutableMap.of rejects a repeated key, so a fragment ViewModel can never also be registered
     * as ActivityViewModel.class here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw Provider casts are needed because Provider<StaticFontEditorViewModel> is not a
      // Provider<ViewModel> under Java generics.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StaticFontEditorViewModel.class, (Provider) staticFontEditorViewModelProvider);
    }

    /**
     * A new factory and map are built on every injection; only the providers inside are reused.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(StaticFontEditorFragment fragment) {
      injectStaticFontEditorFragment(fragment);
    }
  }

  private static final class SettingsFragmentSubcomponentImpl implements FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private Provider<SettingsFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    /**
     * Both parent references are stored before initialize(), because initialize() reads provider
     * fields of appComponentImpl; swapping the order would fail while the subcomponent is being
     * built.
     */
    private SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SettingsFragmentModule settingsFragmentModuleParam,
        SettingsFragment settingsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(settingsFragmentModuleParam, settingsFragmentParam);
    }

    /**
     * arg0Provider must be assigned first: the router factory captures the field's current value,
     * so passing it before assignment would capture null.
     */
    private void initialize(final SettingsFragmentModule settingsFragmentModuleParam,
        final SettingsFragment settingsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(settingsFragmentParam);
      // The router depends on both this fragment instance and the app-wide global router, so each
      // fragment injection gets a router tied to its own fragment.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(settingsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider, appComponentImpl.subscriptionInteractorProvider);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Requesting SettingsViewModel.class or ActivityViewModel.class resolves here; any other
      // ViewModel class has no entry in this map.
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

  /**
   * Fonts needs the most wiring: content storage, content and project interactors all feed
   * FontsViewModel.
   */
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

    /**
     * Builds a new ContentStorage on every call, reading the context directly and taking the Gson
     * instance from its provider at call time.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    /**
     * The downloader service is fetched from its provider each time a handler is created.
     */
    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    /**
     * Assignment order matters, not declaration order: contentStorageProvider must exist before
     * contentInteractorProvider, projectSourceProvider before projectsInteractorProvider, and
     * fontsViewModelProvider last because it takes all of them.
     */
    private void initialize(final FontsFragmentModule fontsFragmentModuleParam,
        final FontsFragment fontsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(fontsFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(fontsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // This provider draws on bindContextProvider, while contentStorage() reads bindContext
      // directly; both paths must stay consistent if the context binding changes.
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.fontsViewModelProvider = FontsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentInteractorProvider, contentStorageProvider, appComponentImpl.activityInteractionAssistantProvider, projectsInteractorProvider, appComponentImpl.provideResourceProvider);
    }

    /**
     * The ContentStorage and FileDownloadHandler given to the fragment come from the local helper
     * methods, so they are separate objects from whatever the ViewModel obtains through
     * contentStorageProvider.
     */
    private FontsFragment injectFontsFragment(FontsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // App settings are resolved once here, at injection time.
      FontsFragment_MembersInjector.injectAppSettings(instance, appComponentImpl.appSettings());
      FontsFragment_MembersInjector.injectFileDownloaderApi(instance, fileDownloadHandler());
      // The download manager is taken from its provider at injection time; a later change in that
      // binding does not reach an already injected fragment.
      FontsFragment_MembersInjector.injectDownloadManager(instance, appComponentImpl.downloadManagerProvider.get());
      FontsFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries: ActivityViewModel.class and FontsViewModel.class.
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

  private static final class CloudAuthFragmentSubcomponentImpl implements FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent {
    private Provider<CloudAuthFragment> arg0Provider;

    private Provider<CloudAuthViewModel> cloudAuthViewModelProvider;
  }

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

    /**
     * Same order rule as the other fragments: arg0Provider, then the router, then the ViewModel
     * provider that needs the router.
     */
    private void initialize(final SubOperationsFragmentModule subOperationsFragmentModuleParam,
        final SubOperationsFragment subOperationsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(subOperationsFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(subOperationsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // SubOperationsViewModel receives the subscription interactor in addition to the router,
      // settings, interaction assistant and resources.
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

    /**
     * Restored state, tab screen params and the router are all derived from the fragment, so
     * arg0Provider has to be set before any of them.
     */
    private void initialize(final TabsFragmentModule tabsFragmentModuleParam,
        final TabsFragment tabsFragmentParam) {
      this.arg0Provider = InstanceFactory.create(tabsFragmentParam);
      // Restored state comes from the shared FragmentModule factory, while tab screen params come
      // from TabsFragmentModule; both receive the same module instance and fragment.
      this.provideRestoredStateProvider = FragmentModule_ProvideRestoredStateFactory.create(tabsFragmentModuleParam, arg0Provider);
      this.provideTabScreenParamsProvider = TabsFragmentModule_ProvideTabScreenParamsFactory.create(tabsFragmentModuleParam, arg0Provider);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(tabsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // TabsViewModel takes two routers: the app-level local router and the per-fragment AppRouter
      // built above.
      this.tabsViewModelProvider = TabsViewModel_Factory.create(provideRestoredStateProvider, provideTabScreenParamsProvider, appComponentImpl.provideLocalRouterProvider, provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    private TabsFragment injectTabsFragment(TabsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The navigator holder is app-level and fetched at injection time, so every TabsFragment
      // receives whatever instance that provider returns.
      TabsFragment_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideTabsHolderProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries: ActivityViewModel.class and TabsViewModel.class.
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

    /**
     * Same sequence as the other fragments; only the ViewModel's dependency list differs.
     */
    private void initialize(final PaywallSegmentFragmentModule paywallSegmentFragmentModuleParam,
        final PaywallSegmentFragment paywallSegmentFragmentParam) {
      this.arg0Provider = InstanceFactory.create(paywallSegmentFragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(paywallSegmentFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // PaywallSegmentViewModel is the only ViewModel here that also takes the billing resolver;
      // the argument order must match its factory's parameter order.
      this.paywallSegmentViewModelProvider = PaywallSegmentViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.subscriptionInteractorProvider, appComponentImpl.activityInteractionAssistantProvider, appComponentImpl.provideResourceProvider, appComponentImpl.appSettingsProvider, appComponentImpl.billingResolverProvider);
    }

    private PaywallSegmentFragment injectPaywallSegmentFragment(
        PaywallSegmentFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries: ActivityViewModel.class and PaywallSegmentViewModel.class.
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
}
