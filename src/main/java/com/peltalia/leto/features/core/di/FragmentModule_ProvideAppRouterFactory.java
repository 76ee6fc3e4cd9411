/*
 * Supplies an AppRouter by taking the current fragment and a GlobalRouter from their providers and
 * passing both to the module's provideAppRouter. The instance method get() and the static helper
 * share one body, so a caller that already holds plain values can skip the providers. Nothing is
 * cached, and a null result from the module fails at once instead of reaching an injection site.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideAppRouterFactory<F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<AppRouter> {
  private final FragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  private final Provider<GlobalRouter> globalRouterProvider;

  public FragmentModule_ProvideAppRouterFactory(FragmentModule<F, VM, S> module,
      Provider<F> fragmentProvider, Provider<GlobalRouter> globalRouterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.globalRouterProvider = globalRouterProvider;
  }

  @Override
  public AppRouter get() {
    // Both providers are read on every call, so each router is built from whatever fragment and
    // global router those providers yield at that moment.
    return provideAppRouter(module, fragmentProvider.get(), globalRouterProvider.get());
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> FragmentModule_ProvideAppRouterFactory<F, VM, S> create(
      FragmentModule<F, VM, S> module, Provider<F> fragmentProvider,
      Provider<GlobalRouter> globalRouterProvider) {
    return new FragmentModule_ProvideAppRouterFactory<F, VM, S>(module, fragmentProvider, globalRouterProvider);
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> AppRouter provideAppRouter(
      FragmentModule<F, VM, S> instance, F fragment, GlobalRouter globalRouter) {
    // checkNotNullFromProvides throws if the module returns null, so an AppRouter obtained here is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRouter(fragment, globalRouter));
  }
}
