package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
import com.peltalia.leto.features.backgrounds.di.BackgroundEffectPickerFragmentModule;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerViewModel;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.di.EditorFragmentModule;
import com.peltalia.leto.features.editor.di.EditorFragmentModule_ProvideEditorParamsFactory;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor_Factory;
import com.peltalia.leto.features.editor.presentation.EditorFragment;
import com.peltalia.leto.features.editor.presentation.EditorFragment_MembersInjector;
import com.peltalia.leto.features.editor.presentation.EditorParams;
import com.peltalia.leto.features.editor.presentation.EditorViewModel;
import com.peltalia.leto.features.editor.presentation.EditorViewModel_Factory;
import com.peltalia.leto.features.editor.presentation.views.EditorOverlayView;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.data.ContentStorage_Factory;
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule;
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule_ProvideStickersParamsFactory;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor_Factory;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler_Factory;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment_MembersInjector;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorViewModel;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorViewModel_Factory;
import com.peltalia.leto.features.projects.data.ProjectSource;
import com.peltalia.leto.features.projects.data.ProjectSource_Factory;
import com.peltalia.leto.features.projects.di.ProjectsFragmentModule;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor_Factory;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment_MembersInjector;
import com.peltalia.leto.features.projects.presentation.ProjectsViewModel;
import com.peltalia.leto.features.projects.presentation.ProjectsViewModel_Factory;
import com.peltalia.leto.features.videoguide.di.VideoGuideFragmentModule;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideViewModel;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideViewModel_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the per-fragment subcomponents; the raw and unchecked warnings come from the casts that
 * build each view model map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Scope for one EditorFragment. Dependencies come from the application component or the activity
  // subcomponent, plus the fragment instance passed in.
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

    /**
     * Nothing caches this, so every call returns a new handler around the same downloader service
     * from the application component.
     */
    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    /**
     * Builds a new overlay on each call, with its own FileDownloadHandler and ContentStorage,
     * separate from those set on the fragment.
     */
    private EditorOverlayView editorOverlayView() {
      return new EditorOverlayView(appComponentImpl.appSettings(), fileDownloadHandler(), contentStorage());
    }

    /**
     * The assignment order matters: each factory captures the provider fields already set. Moving
     * a line above a provider it reads would pass null into that factory.
     */
    private void initialize(final EditorFragmentModule editorFragmentModuleParam,
        final EditorFragment fragment) {
      // Wraps the fragment so module factories can take it as a provider. InstanceFactory rejects
      // a null instance, so the fragment must exist before this subcomponent is built.
      this.arg0Provider = InstanceFactory.create(fragment);
      // The router depends on the fragment, so it must follow arg0Provider and comes from the
      // fragment's own module.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(editorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      // Editor params come from the module and the wrapped fragment, so they track the instance
      // being injected.
      this.provideEditorParamsProvider = EditorFragmentModule_ProvideEditorParamsFactory.create(editorFragmentModuleParam, arg0Provider);
      // Needs every provider above. Keep this assignment last in initialize.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectsInteractorProvider, projectEditInteractorProvider, contentInteractorProvider, provideEditorParamsProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    @Override
    public void inject(EditorFragment fragment) {
      injectEditorFragment(fragment);
    }

    /**
     * Base members are set first, then the editor's own fields. The overlay, downloader and
     * storage are new objects, not the ones the view model's providers create.
     */
    private EditorFragment injectEditorFragment(EditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      EditorFragment_MembersInjector.injectOverlayMenu(instance, editorOverlayView());
      EditorFragment_MembersInjector.injectAppSettings(instance, appComponentImpl.appSettings());
      EditorFragment_MembersInjector.injectContentEditorInteractor(instance, contentEditorInteractor());
      // This handler is separate from the one inside the overlay, so the two hold no shared state
      // through it.
      EditorFragment_MembersInjector.injectFileDownloader(instance, fileDownloadHandler());
      EditorFragment_MembersInjector.injectContentStorage(instance, contentStorage());
      return instance;
    }

    // Raw casts let providers of different view model types share one map value type.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, EditorViewModel.class, (Provider) editorViewModelProvider);
    }

    /**
     * A new factory and map on each call. It resolves only ActivityViewModel and EditorViewModel,
     * so asking for any other class finds no provider in this map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Scope for one ProjectsFragment. Its view model uses provider-backed interactors, while the
  // fragment field gets directly built instances.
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

    /**
     * initialize reads appComponentImpl, so both parent references must be assigned before it
     * runs.
     */
    private ProjectsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        ProjectsFragmentModule projectsFragmentModuleParam, ProjectsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(projectsFragmentModuleParam, fragment);

    }

    private ProjectSource projectSource() {
      return new ProjectSource(appComponentImpl.resourceProvider());
    }

    /**
     * Builds a new ProjectSource for each interactor. It is separate from the source behind
     * projectsInteractorProvider.
     */
    private ProjectsInteractor projectsInteractor() {
      return new ProjectsInteractor(projectSource(), appComponentImpl.provideGsonProvider.get());
    }

    /**
     * Same ordering rule as the other subcomponents: projectSourceProvider must come before both
     * interactors that read it. The view model comes last.
     */
    private void initialize(final ProjectsFragmentModule projectsFragmentModuleParam,
        final ProjectsFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(projectsFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectsInteractorProvider = ProjectsInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      // Only this subcomponent passes a download handler provider to its view model. The others
      // build handlers directly for fragment fields.
      this.fileDownloadHandlerProvider = FileDownloadHandler_Factory.create(appComponentImpl.provideFileDownloaderServiceProvider);
      this.projectsViewModelProvider = ProjectsViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, projectsInteractorProvider, appComponentImpl.provideResourceProvider, projectEditInteractorProvider, contentInteractorProvider, fileDownloadHandlerProvider);
    }

    @Override
    public void inject(ProjectsFragment fragment) {
      injectProjectsFragment(fragment);
    }

    /**
     * The Src field gets a fresh interactor, not the one the view model receives. State set on one
     * is not visible through the other.
     */
    private ProjectsFragment injectProjectsFragment(ProjectsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ProjectsFragment_MembersInjector.injectSrc(instance, projectsInteractor());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has two distinct keys; ImmutableMap.of throws on duplicate keys. So the fragment
      // view model must never be ActivityViewModel itself.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, ProjectsViewModel.class, (Provider) projectsViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Scope for one CalligraphyEditorFragment. The edited content flows through
  // ContentEditorInteractor, which wraps the subcomponent's ContentStorage provider.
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
     * Uses the context field directly, not bindContextProvider. Each call still builds a new
     * storage object.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }

    private FileDownloadHandler fileDownloadHandler() {
      return new FileDownloadHandler(appComponentImpl.provideFileDownloaderServiceProvider.get());
    }

    /**
     * contentStorageProvider must be set before both content interactors, and
     * projectSourceProvider before projectEditInteractorProvider.
     */
    private void initialize(
        final CalligraphyEditorFragmentModule calligraphyEditorFragmentModuleParam,
        final CalligraphyEditorFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(calligraphyEditorFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.contentStorageProvider = ContentStorage_Factory.create(appComponentImpl.bindContextProvider, appComponentImpl.provideGsonProvider, appComponentImpl.provideResourceProvider);
      // Takes the storage provider, not an instance. Whether interactors share storage depends on
      // what that provider returns per get().
      this.contentEditorInteractorProvider = ContentEditorInteractor_Factory.create(contentStorageProvider);
      this.contentInteractorProvider = ContentInteractor_Factory.create(contentStorageProvider, appComponentImpl.provideContentServiceProvider, appComponentImpl.provideResourceProvider, appComponentImpl.baseUrlSelectionManagerProvider);
      this.projectSourceProvider = ProjectSource_Factory.create(appComponentImpl.provideResourceProvider);
      this.projectEditInteractorProvider = ProjectEditInteractor_Factory.create(projectSourceProvider, appComponentImpl.provideGsonProvider);
      // The calligraphy params are bound through a method named for stickers. The bound type is
      // CalligraphyEditorParams, whatever the method name says.
      this.provideStickersParamsProvider = CalligraphyEditorFragmentModule_ProvideStickersParamsFactory.create(calligraphyEditorFragmentModuleParam, arg0Provider);
      this.calligraphyEditorViewModelProvider = CalligraphyEditorViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, contentEditorInteractorProvider, contentInteractorProvider, projectEditInteractorProvider, provideStickersParamsProvider);
    }

    @Override
    public void inject(CalligraphyEditorFragment fragment) {
      injectCalligraphyEditorFragment(fragment);
    }

    /**
     * The fragment's storage and downloader are fresh instances, apart from the storage that
     * reaches its view model through the providers.
     */
    private CalligraphyEditorFragment injectCalligraphyEditorFragment(
        CalligraphyEditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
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

  // Smallest scope here: the view model needs only the router, so no content or project bindings
  // are built.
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

    /**
     * The router reads arg0Provider, so the fragment wrapper must be created first.
     */
    private void initialize(
        final VideoGuideFragmentModule videoGuideFragmentModuleParam,
        final VideoGuideFragment fragment) {
      this.arg0Provider = InstanceFactory.create(fragment);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(videoGuideFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The view model's only input is the router.
      this.videoGuideViewModelProvider = VideoGuideViewModel_Factory.create(provideAppRouterProvider);
    }

    @Override
    public void inject(VideoGuideFragment fragment) {
      injectVideoGuideFragment(fragment);
    }

    private VideoGuideFragment injectVideoGuideFragment(VideoGuideFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, VideoGuideViewModel.class, (Provider) videoGuideViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Scope for one BackgroundEffectPickerFragment. It holds providers for the fragment, router and
  // view model, plus a storage builder.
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
     * Each call returns a new ContentStorage built from the shared context, Gson instance and
     * resource provider.
     */
    private ContentStorage contentStorage() {
      return new ContentStorage(appComponentImpl.bindContext, appComponentImpl.provideGsonProvider.get(), appComponentImpl.resourceProvider());
    }
  }
}
