/*
 * Exposes a LetoMainActivity to a bottom-sheet dialog fragment's graph by asking the module to
 * derive it from the fragment supplied by fragmentProvider. The fragment is the only input. get()
 * fetches it and calls the module each time, and the static helper requires the result to be
 * non-null.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;
import com.peltalia.leto.features.main.LetoMainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomSheetDialogFragmentModule_ProvidesLetoMainActivityFactory<F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<LetoMainActivity> {
  private final BottomSheetDialogFragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  public BottomSheetDialogFragmentModule_ProvidesLetoMainActivityFactory(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> BottomSheetDialogFragmentModule_ProvidesLetoMainActivityFactory<F, VM, S> create(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    return new BottomSheetDialogFragmentModule_ProvidesLetoMainActivityFactory<F, VM, S>(module, fragmentProvider);
  }

  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> LetoMainActivity providesLetoMainActivity(
      BottomSheetDialogFragmentModule<F, VM, S> instance, F fragment) {
    // checkNotNullFromProvides turns a null return from providesLetoMainActivity into a
    // NullPointerException here. Injection fails at provision instead of handing the fragment a
    // null activity.
    return Preconditions.checkNotNullFromProvides(instance.providesLetoMainActivity(fragment));
  }

  @Override
  public LetoMainActivity get() {
    // There is no caching: two get() calls make two module calls, each with a freshly obtained
    // fragment.
    return providesLetoMainActivity(module, fragmentProvider.get());
  }
}
