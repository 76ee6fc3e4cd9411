/*
 * Yields the fragment's restored state S by passing the fragment from its provider to the module's
 * provideRestoredState. Unlike the sibling factories, the result goes through with no null check,
 * so a null state can reach whatever injects S.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentModule_ProvideRestoredStateFactory<F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<S> {
  private final FragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  public FragmentModule_ProvideRestoredStateFactory(FragmentModule<F, VM, S> module,
      Provider<F> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public S get() {
    // The fragment is fetched anew on each get(), so the state always comes from that call's
    // fragment; nothing is kept between calls.
    return provideRestoredState(module, fragmentProvider.get());
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> FragmentModule_ProvideRestoredStateFactory<F, VM, S> create(
      FragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    return new FragmentModule_ProvideRestoredStateFactory<F, VM, S>(module, fragmentProvider);
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> S provideRestoredState(
      FragmentModule<F, VM, S> instance, F fragment) {
    // Whatever provideRestoredState returns, null included, is handed straight back.
    return instance.provideRestoredState(fragment);
  }
}
