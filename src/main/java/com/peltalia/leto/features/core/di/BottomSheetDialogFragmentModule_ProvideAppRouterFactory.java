/*
 * Builds the AppRouter for a bottom-sheet dialog fragment from two inputs: the fragment from
 * fragmentProvider and the GlobalRouter from globalRouterProvider. get() resolves both and passes
 * them to the module's provideAppRouter through the static helper, which rejects a null result.
 * Nothing is cached, so every get() returns whatever the module produces for that call.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomSheetDialogFragmentModule_ProvideAppRouterFactory<F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<AppRouter> {
  private final BottomSheetDialogFragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  private final Provider<GlobalRouter> globalRouterProvider;

  public BottomSheetDialogFragmentModule_ProvideAppRouterFactory(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider,
      Provider<GlobalRouter> globalRouterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.globalRouterProvider = globalRouterProvider;
  }

  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> BottomSheetDialogFragmentModule_ProvideAppRouterFactory<F, VM, S> create(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider,
      Provider<GlobalRouter> globalRouterProvider) {
    return new BottomSheetDialogFragmentModule_ProvideAppRouterFactory<F, VM, S>(module, fragmentProvider, globalRouterProvider);
  }

  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> AppRouter provideAppRouter(
      BottomSheetDialogFragmentModule<F, VM, S> instance, F fragment, GlobalRouter globalRouter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null. Callers
    // of this factory therefore always get a non-null AppRouter, and the failure shows up at
    // provision time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRouter(fragment, globalRouter));
  }

  @Override
  public AppRouter get() {
    // Both providers are called on every get(), the fragment first and then the GlobalRouter. If
    // either throws, provideAppRouter is never reached.
    return provideAppRouter(module, fragmentProvider.get(), globalRouterProvider.get());
  }
}
