package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;
import com.peltalia.leto.features.collage.di.CollageCanvasFragmentModule;
import com.peltalia.leto.features.collage.di.CollageFragmentModule;
import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment;
import com.peltalia.leto.features.collage.presentation.CollageEditorFragment;
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel;
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel_Factory;
import com.peltalia.leto.features.core.presentation.BaseActivity_MembersInjector;
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.cutback.presentation.CutBackFragment;
import com.peltalia.leto.features.editor.presentation.EditorFragment;
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment;
import com.peltalia.leto.features.export.di.ContentExportFragmentModule;
import com.peltalia.leto.features.export.di.ContentExportFragmentModule_ProvideEditorParamsFactory;
import com.peltalia.leto.features.export.presentation.ContentExportFragment;
import com.peltalia.leto.features.export.presentation.ContentExportScreenParams;
import com.peltalia.leto.features.export.presentation.ContentExportViewModel;
import com.peltalia.leto.features.export.presentation.ContentExportViewModel_Factory;
import com.peltalia.leto.features.fonts.presentation.FontsFragment;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;
import com.peltalia.leto.features.main.LetoMainActivity;
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment;
import com.peltalia.leto.features.settings.presentation.SettingsFragment;
import com.peltalia.leto.features.splash.presentation.SplashFragment;
import com.peltalia.leto.features.stickers.presentation.StickersFragment;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment;
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment;
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment;
import com.peltalia.leto.features.tabs.presentation.TabsFragment;
import com.peltalia.leto.features.update.presentation.UpdateFragment;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment;
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root holder for the injection graph. Each nested subcomponent keeps a reference to the shared
 * AppComponentImpl, so app-wide providers such as the global router, Gson and app settings are
 * reached through it rather than duplicated.
 */
public final class DaggerAppComponent {
  /**
   * Activity-scoped subcomponent for LetoMainActivity. It owns one subcomponent factory provider
   * per fragment type. Every fragment subcomponent reuses this activity's dispatching injector and
   * ActivityViewModel provider, so fragments hosted by the activity resolve through the same
   * graph.
   */
  private static final class LetoMainActivitySubcomponentImpl implements LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider<FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.Factory> updateFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.Factory> onboardingSlideFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.Factory> subscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.Factory> checkoutFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.Factory> cloudAuthFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.Factory> subOperationsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.Factory> paywallSegmentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.Factory> tabsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.Factory> fontsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.Factory> staticFontEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.Factory> stickersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.Factory> stickerEffectPickerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.Factory> backgroundsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.Factory> backgroundEffectPickerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.Factory> calligraphyEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.Factory> projectsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.Factory> editorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.Factory> editorResizeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.Factory> exportImageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.Factory> layerEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.Factory> cutBackFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.Factory> contentExportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.Factory> collageEditorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.Factory> collageCanvasFragmentSubcomponentFactoryProvider;

    /**
     * Builds the class-to-injector-factory map that the dispatching injector looks up by the
     * runtime class of the object being injected. A fragment class missing from this map cannot be
     * injected. The expected size of 30 matches the 30 entries below; it only sizes the builder.
     * ImmutableMap's build() throws if the same class is put twice, so each key must appear once.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw Provider casts are needed because Provider is invariant in its type argument. A
      // provider of a specific subcomponent factory is not a Provider<AndroidInjector.Factory<?>>
      // without an unchecked cast.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(30).put(LetoMainActivity.class, ((Provider) appComponentImpl.letoMainActivitySubcomponentFactoryProvider)).put(SplashFragment.class, ((Provider) splashFragmentSubcomponentFactoryProvider)).put(WebViewerFragment.class, ((Provider) webViewerFragmentSubcomponentFactoryProvider)).put(UpdateFragment.class, ((Provider) updateFragmentSubcomponentFactoryProvider)).put(OnboardingFragment.class, ((Provider) onboardingFragmentSubcomponentFactoryProvider)).put(OnboardingSlideFragment.class, ((Provider) onboardingSlideFragmentSubcomponentFactoryProvider)).put(SubscribeFragment.class, ((Provider) subscribeFragmentSubcomponentFactoryProvider)).put(CheckoutFragment.class, ((Provider) checkoutFragmentSubcomponentFactoryProvider)).put(CloudAuthFragment.class, ((Provider) cloudAuthFragmentSubcomponentFactoryProvider)).put(SubOperationsFragment.class, ((Provider) subOperationsFragmentSubcomponentFactoryProvider)).put(PaywallSegmentFragment.class, ((Provider) paywallSegmentFragmentSubcomponentFactoryProvider)).put(TabsFragment.class, ((Provider) tabsFragmentSubcomponentFactoryProvider)).put(FontsFragment.class, ((Provider) fontsFragmentSubcomponentFactoryProvider)).put(SettingsFragment.class, ((Provider) settingsFragmentSubcomponentFactoryProvider)).put(StaticFontEditorFragment.class, ((Provider) staticFontEditorFragmentSubcomponentFactoryProvider)).put(StickersFragment.class, ((Provider) stickersFragmentSubcomponentFactoryProvider)).put(StickerEffectPickerFragment.class, ((Provider) stickerEffectPickerFragmentSubcomponentFactoryProvider)).put(BackgroundsFragment.class, ((Provider) backgroundsFragmentSubcomponentFactoryProvider)).put(BackgroundEffectPickerFragment.class, ((Provider) backgroundEffectPickerFragmentSubcomponentFactoryProvider)).put(VideoGuideFragment.class, ((Provider) videoGuideFragmentSubcomponentFactoryProvider)).put(CalligraphyEditorFragment.class, ((Provider) calligraphyEditorFragmentSubcomponentFactoryProvider)).put(ProjectsFragment.class, ((Provider) projectsFragmentSubcomponentFactoryProvider)).put(EditorFragment.class, ((Provider) editorFragmentSubcomponentFactoryProvider)).put(EditorResizeFragment.class, ((Provider) editorResizeFragmentSubcomponentFactoryProvider)).put(ExportImageFragment.class, ((Provider) exportImageFragmentSubcomponentFactoryProvider)).put(LayerEditorFragment.class, ((Provider) layerEditorFragmentSubcomponentFactoryProvider)).put(CutBackFragment.class, ((Provider) cutBackFragmentSubcomponentFactoryProvider)).put(ContentExportFragment.class, ((Provider) contentExportFragmentSubcomponentFactoryProvider)).put(CollageEditorFragment.class, ((Provider) collageEditorFragmentSubcomponentFactoryProvider)).put(CollageCanvasFragment.class, ((Provider) collageCanvasFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * At activity level only ActivityViewModel is bound. Fragment subcomponents build wider maps
     * that add their own view model next to this same provider.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, ((Provider) activityViewModelProvider));
    }

    /**
     * A new factory and map are built on every call, so each injected instance gets its own
     * ViewModelFactory object. The providers inside it are shared.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Navigator holder and Gson are fetched with get() at injection time, so the activity receives
     * whatever instance the app-level providers hand out at that moment. The dispatching injector
     * is passed on so that fragments attached to this activity can look up their own
     * subcomponents.
     */
    private LetoMainActivity injectLetoMainActivity(LetoMainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider.get());
      BaseActivity_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      return instance;
    }

    @Override
    public void inject(LetoMainActivity activity) {
      injectLetoMainActivity(activity);
    }
  }

  /**
   * Per-fragment subcomponent for CollageCanvasFragment. It is created with the fragment instance
   * and its module, so the router and view model providers are tied to that fragment.
   */
  private static final class CollageCanvasFragmentSubcomponentImpl implements FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private final CollageCanvasFragmentSubcomponentImpl collageCanvasFragmentSubcomponentImpl = this;

    private Provider<CollageCanvasFragment> fragmentProvider;

    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CollageEditorViewModel> collageEditorViewModelProvider;

    private CollageCanvasFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        CollageCanvasFragmentModule collageCanvasFragmentModuleParam,
        CollageCanvasFragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;

      // Providers must be wired before inject() runs. Each view model provider depends on fields
      // that initialize() assigns.
      initialize(collageCanvasFragmentModuleParam, fragmentParam);

    }

    /**
     * ImmutableMap.of throws on duplicate keys, so the fragment's own view model class must differ
     * from ActivityViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, letoMainActivitySubcomponentImpl.activityViewModelProvider, CollageEditorViewModel.class, collageEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters here. Each create() call captures the provider fields assigned above it, so
     * moving a line up would pass a null provider into the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CollageCanvasFragmentModule collageCanvasFragmentModuleParam,
        final CollageCanvasFragment fragmentParam) {
      // Wraps the fragment passed to this subcomponent, so every get() returns that same fragment
      // instance.
      this.fragmentProvider = InstanceFactory.<CollageCanvasFragment>create(fragmentParam);
      // The fragment's router is derived from the module, the fragment itself and the app-wide
      // global router.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(collageCanvasFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      // The view model depends only on the fragment-scoped router, so it must be created after
      // that provider is assigned.
      this.collageEditorViewModelProvider = CollageEditorViewModel_Factory.create(provideAppRouterProvider);
    }

    private CollageCanvasFragment injectCollageCanvasFragment(CollageCanvasFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The activity's dispatching injector is handed down, so any child fragment is injected
      // through the same 30-entry map.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(CollageCanvasFragment fragment) {
      injectCollageCanvasFragment(fragment);
    }
  }

  /**
   * Same wiring as the canvas subcomponent, but driven by CollageFragmentModule. Both collage
   * fragments bind CollageEditorViewModel, yet each subcomponent builds its own provider from its
   * own router, so the two providers are not shared.
   */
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
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, letoMainActivitySubcomponentImpl.activityViewModelProvider, CollageEditorViewModel.class, collageEditorViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The router must be assigned before the view model provider that captures it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CollageFragmentModule collageFragmentModuleParam,
        final CollageEditorFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.<CollageEditorFragment>create(fragmentParam);
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(collageFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      this.collageEditorViewModelProvider = CollageEditorViewModel_Factory.create(provideAppRouterProvider);
    }

    private CollageEditorFragment injectCollageEditorFragment(CollageEditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(CollageEditorFragment fragment) {
      injectCollageEditorFragment(fragment);
    }
  }

  /**
   * Subcomponent for ContentExportFragment. It uses the bottom-sheet base injector and router
   * factory instead of the plain fragment ones used by the collage subcomponents.
   */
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
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, letoMainActivitySubcomponentImpl.activityViewModelProvider, ContentExportViewModel.class, contentExportViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Both fragmentProvider and provideAppRouterProvider must be assigned before the view model
     * provider is created. The editor params provider only needs the fragment provider, but it
     * must also come before the view model.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ContentExportFragmentModule contentExportFragmentModuleParam,
        final ContentExportFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.<ContentExportFragment>create(fragmentParam);
      this.provideAppRouterProvider = BottomSheetDialogFragmentModule_ProvideAppRouterFactory.create(contentExportFragmentModuleParam, fragmentProvider, appComponentImpl.provideGlobalRouterProvider);
      // Screen parameters are produced from the module and the fragment instance, so every view
      // model provider in this subcomponent reads parameters from this one fragment.
      this.provideEditorParamsProvider = ContentExportFragmentModule_ProvideEditorParamsFactory.create(contentExportFragmentModuleParam, fragmentProvider);
      // The view model combines fragment-scoped inputs (router, screen params) with app-wide ones
      // (settings, activity interaction assistant) from AppComponentImpl.
      this.contentExportViewModelProvider = ContentExportViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.appSettingsProvider, provideEditorParamsProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    private ContentExportFragment injectContentExportFragment(ContentExportFragment instance) {
      // Bottom-sheet fragments are injected through BaseBottomSheetDialogFragment_MembersInjector.
      // Using BaseFragment_MembersInjector here would not match the fragment's base class.
      BaseBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(ContentExportFragment fragment) {
      injectContentExportFragment(fragment);
    }
  }
}
