package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkerParameters;
import com.peltalia.leto.features.backgrounds.di.BackgroundEffectPickerFragmentModule;
import com.peltalia.leto.features.backgrounds.di.BackgroundsFragmentModule;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;
import com.peltalia.leto.features.collage.di.CollageCanvasFragmentModule;
import com.peltalia.leto.features.collage.di.CollageFragmentModule;
import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment;
import com.peltalia.leto.features.collage.presentation.CollageEditorFragment;
import com.peltalia.leto.features.core.di.worker.WorkerSubcomponent;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.cutback.di.CutBackFragmentModule;
import com.peltalia.leto.features.cutback.presentation.CutBackFragment;
import com.peltalia.leto.features.editor.di.EditorFragmentModule;
import com.peltalia.leto.features.editor.di.EditorResizeFragmentModule;
import com.peltalia.leto.features.editor.di.ExportImageFragmentModule;
import com.peltalia.leto.features.editor.di.LayerEditorFragmentModule;
import com.peltalia.leto.features.editor.presentation.EditorFragment;
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment;
import com.peltalia.leto.features.export.di.ContentExportFragmentModule;
import com.peltalia.leto.features.export.presentation.ContentExportFragment;
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;
import com.peltalia.leto.features.projects.di.ProjectsFragmentModule;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment;
import com.peltalia.leto.features.splash.di.SplashFragmentModule;
import com.peltalia.leto.features.splash.presentation.SplashFragment;
import com.peltalia.leto.features.splash.presentation.SplashViewModel;
import com.peltalia.leto.features.splash.presentation.SplashViewModel_Factory;
import com.peltalia.leto.features.stickers.di.StickerEffectPickerFragmentModule;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment;
import com.peltalia.leto.features.videoguide.di.VideoGuideFragmentModule;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent {
  /**
   * Injector for a single SplashFragment. It reaches app-wide providers through appComponentImpl
   * and activity-wide ones through letoMainActivitySubcomponentImpl, so both must be set before
   * initialize runs.
   */
  private static final class SplashFragmentSubcomponentImpl implements FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SplashFragmentModule splashFragmentModuleParam, SplashFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      // Must stay after both field assignments: initialize reads appComponentImpl for the global
      // router, settings and subscription providers, and would throw NullPointerException if it
      // ran first.
      initialize(splashFragmentModuleParam, fragment);

    }

    /**
     * Assigned only in initialize. Every provider below depends on this one.
     */
    private Provider<SplashFragment> arg0Provider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * The order of the three assignments matters. Each provider takes the one built on the line
     * before it, so reordering would pass null into the next factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragmentModule splashFragmentModuleParam,
        final SplashFragment fragment) {
      // Wraps the fragment handed to the constructor. Every request from this subcomponent gets
      // that same instance back.
      this.arg0Provider = InstanceFactory.create(fragment);
      // The router is derived from the module, this fragment and the global router. It therefore
      // belongs to this subcomponent and is not shared with other fragments.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(splashFragmentModuleParam, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Needs provideAppRouterProvider already assigned. The other two inputs come from the app
      // component.
      this.splashViewModelProvider = SplashViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, appComponentImpl.subscriptionInteractorProvider);
    }

    /**
     * Sets the view model factory first, then the activity's dispatching injector. The same
     * instance is returned so callers can chain.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      // A new ViewModelFactory, with a new map, is built on every injection. Nothing is cached
      // between fragments.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Only two view model classes can be looked up through this map: the activity's view model and
     * the splash view model.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw (Provider) casts are needed because Provider<SplashViewModel> is not a
      // Provider<ViewModel> under Java generics. ImmutableMap.of throws IllegalArgumentException
      // on duplicate keys, so each class may appear only once here.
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

  /**
   * Collects WorkerParameters before a worker subcomponent can be built. It keeps the app
   * component so the new subcomponent can reach app-wide bindings.
   */
  private static final class WorkerSubcomponentBuilder implements WorkerSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WorkerParameters workerParameters;

    private WorkerSubcomponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WorkerSubcomponentBuilder workerParameters(WorkerParameters workerParameters) {
      this.workerParameters = Preconditions.checkNotNull(workerParameters);
      return this;
    }

    @Override
    public WorkerSubcomponent build() {
      // Throws IllegalStateException if workerParameters was never set.
      Preconditions.checkBuilderRequirement(workerParameters, WorkerParameters.class);
      // Each build call makes a new WorkerSubcomponentImpl from the parameters set last.
      return new WorkerSubcomponentImpl(appComponentImpl, workerParameters);
    }
  }

  /**
   * Creates a subcomponent for one CollageCanvasFragment. It keeps the app and activity components
   * so every subcomponent it makes shares them.
   */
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
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      // A new module instance is made per call, so no module state carries over between fragments.
      return new CollageCanvasFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CollageCanvasFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme as the collage canvas factory, for CollageEditorFragment with a new
   * CollageFragmentModule per fragment.
   */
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
      return new CollageEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CollageFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for ContentExportFragment: rejects null and makes a new module for each fragment.
   */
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
      return new ContentExportFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ContentExportFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for CutBackFragment: rejects null and makes a new module for each fragment.
   */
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
      return new CutBackFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CutBackFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for LayerEditorFragment: rejects null and makes a new module for each fragment.
   */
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
      return new LayerEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new LayerEditorFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for ExportImageFragment: rejects null and makes a new module for each fragment.
   */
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
      return new ExportImageFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ExportImageFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for EditorResizeFragment: rejects null and makes a new module for each fragment.
   */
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
      return new EditorResizeFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new EditorResizeFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for EditorFragment: rejects null and makes a new module for each fragment.
   */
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
      return new EditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new EditorFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for ProjectsFragment: rejects null and makes a new module for each fragment.
   */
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
      return new ProjectsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new ProjectsFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for CalligraphyEditorFragment: rejects null and makes a new module for each
   * fragment.
   */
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
      return new CalligraphyEditorFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new CalligraphyEditorFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for VideoGuideFragment: rejects null and makes a new module for each fragment.
   */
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
      return new VideoGuideFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new VideoGuideFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for BackgroundEffectPickerFragment: rejects null and makes a new module for each
   * fragment.
   */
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
      return new BackgroundEffectPickerFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new BackgroundEffectPickerFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for BackgroundsFragment: rejects null and makes a new module for each fragment.
   */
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
      return new BackgroundsFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new BackgroundsFragmentModule(), fragment);
    }
  }

  /**
   * Same scheme for StickerEffectPickerFragment: rejects null and makes a new module for each
   * fragment.
   */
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
      return new StickerEffectPickerFragmentSubcomponentImpl(appComponentImpl, letoMainActivitySubcomponentImpl, new StickerEffectPickerFragmentModule(), fragment);
    }
  }
}
