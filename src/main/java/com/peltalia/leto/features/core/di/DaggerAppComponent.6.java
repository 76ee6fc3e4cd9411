package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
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
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor_Factory;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.data.ContentStorage_Factory;
import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule;
import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel_Factory;
import com.peltalia.leto.features.projects.data.ProjectSource;
import com.peltalia.leto.features.projects.data.ProjectSource_Factory;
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
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent {

    /**
     * Object graph for one BackgroundsFragment. Everything set up in initialize() belongs to this
     * fragment instance alone; app-wide and activity-wide objects are reached through the two
     * parent references.
     */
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
         * Builds a new ContentStorage on every call from the app-level context, Gson and resource
         * provider. The copy injected into the fragment is a separate object from any the view
         * model gets through contentStorageProvider.
         */
        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        /**
         * Order matters: each provider must be assigned before a later line passes it on. The
         * factories capture the field value at call time, so a provider used before its assignment
         * would be captured as null.
         */
        private void initialize(final BackgroundsFragmentModule backgroundsFragmentModuleParam, final BackgroundsFragment fragmentParam) {
            // Wraps the fragment being injected so module factories can read it, for example to
            // build the screen params from it. InstanceFactory.create throws on null, so the
            // fragment passed to the constructor must not be null.
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            // The fragment's router comes from the module, the fragment itself and the app-wide
            // router, so each fragment gets a router built for it rather than the global one
            // directly.
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(backgroundsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.provideStickersParamsProvider = BackgroundsFragmentModule_ProvideStickersParamsFactory.create(backgroundsFragmentModuleParam, arg0Provider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            // projectSourceProvider has to exist before the next line, which hands it to
            // ProjectEditInteractor_Factory; swapping the two lines would give the interactor a
            // null source provider.
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            // The view model is not created here, only its provider. The instance is built when
            // the ViewModelFactory asks for it, and only then are the params read from the
            // fragment.
            this.backgroundsViewModelProvider = BackgroundsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideStickersParamsProvider, contentStorageProvider, projectEditInteractorProvider, appComponentImpl.activityInteractionAssistantProvider);
        }

        @Override
        public void inject(BackgroundsFragment fragment) {
            injectBackgroundsFragment(fragment);
        }

        /**
         * Base class members go in first (view model factory, then child injector), then the
         * fields declared by the concrete fragment. Each call builds a fresh ViewModelFactory and
         * ContentStorage.
         */
        private BackgroundsFragment injectBackgroundsFragment(BackgroundsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            // The child injector comes from the activity subcomponent, so fragments nested in this
            // one are injected against the activity graph, not this fragment's graph.
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BackgroundsFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        /**
         * Keys are the view model classes the factory can build. ImmutableMap.of rejects duplicate
         * keys, so the fragment's own view model class must differ from ActivityViewModel. The raw
         * Provider casts are needed because Provider<BackgroundsViewModel> is not a
         * Provider<ViewModel> under Java generics.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            // ActivityViewModel is served from the activity subcomponent's provider, so this
            // fragment's factory can also produce the activity-level view model.
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, BackgroundsViewModel.class, (Provider) backgroundsViewModelProvider);
        }

        /**
         * A new factory over a new map on each call; it holds providers, not view model instances.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    /**
     * Object graph for one BackgroundEffectPickerFragment: only a router and the picker view model
     * are built per fragment.
     */
    private static final class BackgroundEffectPickerFragmentSubcomponentImpl implements FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent {

        private Provider<BackgroundEffectPickerFragment> arg0Provider;

        private Provider<AppRouter> provideAppRouterProvider;

        private Provider<BackgroundEffectPickerViewModel> backgroundEffectPickerViewModelProvider;

        private final AppComponentImpl appComponentImpl;

        private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

        /**
         * The router provider must be assigned before the view model factory that takes it.
         */
        private void initialize(
                final BackgroundEffectPickerFragmentModule backgroundEffectPickerFragmentModuleParam,
                final BackgroundEffectPickerFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(backgroundEffectPickerFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.backgroundEffectPickerViewModelProvider = BackgroundEffectPickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider);
        }

        @Override
        public void inject(BackgroundEffectPickerFragment fragment) {
            injectBackgroundEffectPickerFragment(fragment);
        }

        /**
         * Same injection order as the other fragments: base class members first, then the
         * fragment's own ContentStorage.
         */
        private BackgroundEffectPickerFragment injectBackgroundEffectPickerFragment(BackgroundEffectPickerFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BackgroundEffectPickerFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        /**
         * Maps ActivityViewModel and BackgroundEffectPickerViewModel; the two keys must stay
         * distinct for ImmutableMap.of.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, BackgroundEffectPickerViewModel.class, (Provider) backgroundEffectPickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    /**
     * Object graph for one StaticFontEditorFragment. Its view model needs the most collaborators
     * of the screens here: two content interactors, a project interactor and the editor params.
     */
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
         * Builds a FileDownloadHandler around the app-wide file downloader service taken from the
         * app component.
         */
        private FileDownloadHandler fileDownloadHandler() {
            return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
        }

        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        /**
         * contentStorageProvider must be set before both content interactors, and
         * projectSourceProvider before projectEditInteractorProvider; every provider must be set
         * before the view model factory on the last line.
         */
        private void initialize(
                final StaticFontEditorFragmentModule staticFontEditorFragmentModuleParam,
                final StaticFontEditorFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(staticFontEditorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            this.contentEditorInteractorProvider = ContentEditorInteractor_Factory.create(this.contentStorageProvider);
            // Reads content through the shared storage provider plus app-level content service,
            // resources and base URL selection.
            this.contentInteractorProvider = ContentInteractor_Factory.create(this.contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            this.provideStickersParamsProvider = StaticFontEditorFragmentModule_ProvideStickersParamsFactory.create(staticFontEditorFragmentModuleParam, arg0Provider);
            this.staticFontEditorViewModelProvider = StaticFontEditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentEditorInteractorProvider, contentInteractorProvider, projectEditInteractorProvider, provideStickersParamsProvider);
        }
    }

    /**
     * Object graph for one StickersFragment, set up the same way as the backgrounds screen but
     * with sticker params.
     */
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

        private ContentStorage contentStorage() {
            return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
        }

        /**
         * Dependencies are assigned before their users: storage and project source first, then the
         * project interactor, then the view model provider.
         */
        private void initialize(final StickersFragmentModule stickersFragmentModuleParam,
                final StickersFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(stickersFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
            this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(this.projectSourceProvider, appComponentImpl.provideGsonProvider);
            this.provideStickersParamsProvider = StickersFragmentModule_ProvideStickersParamsFactory.create(stickersFragmentModuleParam, arg0Provider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentStorageProvider, projectEditInteractorProvider, provideStickersParamsProvider);
        }

        @Override
        public void inject(StickersFragment fragment) {
            injectStickersFragment(fragment);
        }

        /**
         * Base class members first, then the fragment's own ContentStorage, which is a separate
         * object from the one the view model receives.
         */
        private StickersFragment injectStickersFragment(StickersFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            StickersFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        /**
         * Keys ActivityViewModel and StickerViewModel; the same duplicate-key rule applies.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StickerViewModel.class, (Provider) stickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    /**
     * Object graph for one StickerEffectPickerFragment. Its view model also receives the app
     * context provider directly.
     */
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

        /**
         * Params and storage providers must be assigned before the view model factory on the last
         * line takes them.
         */
        private void initialize(
                final StickerEffectPickerFragmentModule stickerEffectPickerFragmentModuleParam,
                final StickerEffectPickerFragment fragmentParam) {
            this.arg0Provider = InstanceFactory.create(fragmentParam);
            this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(stickerEffectPickerFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
            this.provideStickersParamsProvider = StickerEffectPickerFragmentModule_ProvideStickersParamsFactory.create(stickerEffectPickerFragmentModuleParam, arg0Provider);
            this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
            // Unlike the other screens, the context provider from the app component is passed
            // straight to the view model.
            this.stickerEffectPickerViewModelProvider = StickerEffectPickerViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.bindContextProvider, provideStickersParamsProvider, contentStorageProvider);
        }

        @Override
        public void inject(StickerEffectPickerFragment fragment) {
            injectStickerEffectPickerFragment(fragment);
        }

        /**
         * Base class members first, then the fragment's own ContentStorage, built fresh for each
         * injection.
         */
        private StickerEffectPickerFragment injectStickerEffectPickerFragment(
                StickerEffectPickerFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            StickerEffectPickerFragment_MembersInjector.injectContentStorage(instance, contentStorage());
            return instance;
        }

        /**
         * Keys ActivityViewModel and StickerEffectPickerViewModel; they must stay distinct for
         * ImmutableMap.of.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, StickerEffectPickerViewModel.class, (Provider) stickerEffectPickerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }
}
