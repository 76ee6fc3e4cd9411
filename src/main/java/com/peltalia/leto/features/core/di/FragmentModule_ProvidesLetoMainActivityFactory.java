/*
 * Yields the LetoMainActivity tied to a fragment by passing the provided fragment to the module's
 * providesLetoMainActivity. get() resolves the fragment only when it is called, and both get() and
 * the static helper end in the same non-null check.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;
import com.peltalia.leto.features.main.LetoMainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvidesLetoMainActivityFactory<F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<LetoMainActivity> {
  private final FragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  public FragmentModule_ProvidesLetoMainActivityFactory(FragmentModule<F, VM, S> module,
      Provider<F> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LetoMainActivity get() {
    // The fragment is fetched on each call and nothing is stored, so every get() goes back through
    // the module.
    return providesLetoMainActivity(module, fragmentProvider.get());
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> FragmentModule_ProvidesLetoMainActivityFactory<F, VM, S> create(
      FragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    return new FragmentModule_ProvidesLetoMainActivityFactory<F, VM, S>(module, fragmentProvider);
  }

  public static <F extends BaseFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> LetoMainActivity providesLetoMainActivity(
      FragmentModule<F, VM, S> instance, F fragment) {
    // A null activity from the module raises an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLetoMainActivity(fragment));
  }
}
