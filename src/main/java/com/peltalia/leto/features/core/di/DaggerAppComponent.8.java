package com.peltalia.leto.features.core.di;

import androidx.lifecycle.ViewModel;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.onboarding.di.OnboardingFragmentModule;
import com.peltalia.leto.features.onboarding.di.OnboardingSlideFragmentModule;
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment;
import com.peltalia.leto.features.onboarding.presentation.OnboardingViewModel;
import com.peltalia.leto.features.onboarding.presentation.OnboardingViewModel_Factory;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideViewModel;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideViewModel_Factory;
import com.peltalia.leto.features.splash.di.SplashFragmentModule;
import com.peltalia.leto.features.splash.presentation.SplashFragment;
import com.peltalia.leto.features.splash.presentation.SplashViewModel;
import com.peltalia.leto.features.splash.presentation.SplashViewModel_Factory;
import com.peltalia.leto.features.subscription.di.CheckoutFragmentModule;
import com.peltalia.leto.features.subscription.di.CloudAuthFragmentModule;
import com.peltalia.leto.features.subscription.di.SubscribeFragmentModule;
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment;
import com.peltalia.leto.features.subscription.presentation.SubscribeViewModel;
import com.peltalia.leto.features.subscription.presentation.SubscribeViewModel_Factory;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel_Factory;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutViewModel;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutViewModel_Factory;
import com.peltalia.leto.features.update.di.UpdateFragmentModule;
import com.peltalia.leto.features.update.presentation.UpdateFragment;
import com.peltalia.leto.features.update.presentation.UpdateViewModel;
import com.peltalia.leto.features.update.presentation.UpdateViewModel_Factory;
import com.peltalia.leto.features.webviewer.di.WebViewerFragmentModule;
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment;
import com.peltalia.leto.features.webviewer.presentation.WebViewerViewModel;
import com.peltalia.leto.features.webviewer.presentation.WebViewerViewModel_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one injector class per fragment screen. The unchecked and rawtypes warnings are suppressed
 * because each screen's typed view-model provider is cast to a raw Provider to fit a Map of
 * Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  // Injector for a single SplashFragment instance. It keeps that fragment, a router bound to it,
  // and a provider for its view model. Shared objects come from the app component and the activity
  // subcomponent passed in.
  private static final class SplashFragmentSubcomponentImpl implements FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SplashFragment> arg0Provider;

    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LetoMainActivitySubcomponentImpl letoMainActivitySubcomponentImpl,
        SplashFragmentModule module, SplashFragment fragment) {
      // Both parent references must be assigned before initialize runs. initialize reads
      // appComponentImpl's providers, and a null parent would throw there.
      this.appComponentImpl = appComponentImpl;
      this.letoMainActivitySubcomponentImpl = letoMainActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    /**
     * Builds the providers in dependency order: fragment, then router, then view model. Each
     * factory receives the provider from the step before, so reordering these lines would pass a
     * null provider into the next factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragmentModule module, final SplashFragment fragment) {
      // Wraps the given fragment so it can be passed where a Provider is expected.
      // InstanceFactory.create rejects a null instance, so a subcomponent is never built without
      // its fragment.
      this.arg0Provider = InstanceFactory.create(fragment);
      // The router depends on this fragment as well as on the app-wide global router. That is why
      // each fragment subcomponent builds its own router provider instead of sharing one.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // The splash view model gets the fragment's router and three app-level dependencies. The
      // argument order must match the factory's create signature, because several of these
      // providers could have compatible types.
      this.splashViewModelProvider = SplashViewModel_Factory.create(provideAppRouterProvider, appComponentImpl.provideSplashInteractorProvider, appComponentImpl.appSettingsProvider, appComponentImpl.activityInteractionAssistantProvider);
    }

    /**
     * Sets the two BaseFragment members and returns the same instance. A new ViewModelFactory and
     * map are built on every call, so repeated injection never shares a factory between calls.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The fragment receives the activity's dispatching injector. Anything the fragment injects
      // in turn is therefore resolved through the activity subcomponent, not through this one.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Lists the view models this fragment may request. ActivityViewModel comes from the activity
     * subcomponent, so every fragment under that activity resolves it through the same provider.
     * Its own screen model comes from this subcomponent.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ImmutableMap.of throws on duplicate keys, so the two classes must stay distinct. A class
      // missing from this map is unknown to the ViewModelFactory built from it.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ActivityViewModel.class, (Provider) letoMainActivitySubcomponentImpl.activityViewModelProvider, SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    /**
     * Not cached. Each call wraps a freshly built map, and it is only called from the member
     * injection above.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Entry point used by the activity's dispatching injector. It only sets fields and does not
     * construct the fragment.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }
  }

  // Injector for one WebViewerFragment, following the same layout as the splash injector. Its view
  // model depends only on the fragment's router.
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
      // The router must be built after arg0Provider, because it depends on this fragment.
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      this.webViewerViewModelProvider = WebViewerViewModel_Factory.create(provideAppRouterProvider);
    }

    private WebViewerFragment injectWebViewerFragment(WebViewerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      BaseFragment_MembersInjector.injectAndroidInjector(instance, letoMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Exposes the shared ActivityViewModel alongside WebViewerViewModel. The keys must differ,
      // or ImmutableMap.of throws.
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

  // Injector for one UpdateFragment, following the same layout as the splash injector.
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
      // The update view model needs the fragment's router plus app settings. The router provider
      // must already be assigned by the line above.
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

  // Injector for one OnboardingFragment. The onboarding slides have their own separate injector
  // below.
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
      // Uses the same two dependencies as the update screen: the fragment-bound router and app
      // settings.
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

  // Injector for one OnboardingSlideFragment. Each slide gets its own router, bound to that slide
  // fragment rather than to the parent onboarding fragment.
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
      // The slide view model depends only on the router, so a slide reaches app settings only
      // through what the router exposes.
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

  // Injector for one SubscribeFragment. It draws the most app-level dependencies of these screens,
  // including billing.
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
      // Six providers in the order SubscribeViewModel_Factory.create expects. Only this screen
      // receives billingResolverProvider.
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

  // Injector for one CheckoutFragment, following the same layout as the subscribe injector but
  // without billing.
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
      // The argument order differs from the subscribe and cloud-auth screens, with settings placed
      // before the assistant and the interactor. It follows this factory's own create signature,
      // so it must not be copied from the other screens.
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

  // Injector for one CloudAuthFragment, following the same layout as the other subscription
  // screens.
  private static final class CloudAuthFragmentSubcomponentImpl implements FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent {
    private Provider<AppRouter> provideAppRouterProvider;

    private Provider<CloudAuthViewModel> cloudAuthViewModelProvider;

    private Provider<CloudAuthFragment> arg0Provider;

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
      this.provideAppRouterProvider = FragmentModule_ProvideAppRouterFactory.create(module, arg0Provider, appComponentImpl.provideGlobalRouterProvider);
      // Same dependency set as checkout, but in the order CloudAuthViewModel_Factory.create
      // declares: interactor, settings, assistant, resources.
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
}
