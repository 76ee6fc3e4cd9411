/*
 * Supplies the restored state S for a bottom-sheet dialog fragment by giving the fragment from
 * fragmentProvider to the module's provideRestoredState. It follows the activity version but keys
 * on the fragment instead, and it repeats the module call on each get().
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomSheetDialogFragmentModule_ProvideRestoredStateFactory<F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<S> {
  private final BottomSheetDialogFragmentModule<F, VM, S> module;

  private final Provider<F> fragmentProvider;

  public BottomSheetDialogFragmentModule_ProvideRestoredStateFactory(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> BottomSheetDialogFragmentModule_ProvideRestoredStateFactory<F, VM, S> create(
      BottomSheetDialogFragmentModule<F, VM, S> module, Provider<F> fragmentProvider) {
    return new BottomSheetDialogFragmentModule_ProvideRestoredStateFactory<F, VM, S>(module, fragmentProvider);
  }

  /**
   * The module's result is returned without a null check, so a null state flows straight to the
   * injected S. Compare provideAppRouter, which throws on null.
   */
  public static <F extends BaseBottomSheetDialogFragment<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> S provideRestoredState(
      BottomSheetDialogFragmentModule<F, VM, S> instance, F fragment) {
    return instance.provideRestoredState(fragment);
  }

  @Override
  public S get() {
    // Each call fetches the fragment anew, so the state comes from the fragment instance the
    // provider returns at that moment.
    return provideRestoredState(module, fragmentProvider.get());
  }
}
