/*
 * Adapts CutBackFragmentModule.provideCutBackScreenParams to Dagger's Factory interface. get()
 * takes the current CutBackFragment from its provider and hands it, together with the fixed module
 * instance, to the static helper. The helper calls the module and rejects a null result, so this
 * factory never returns a null CutBackScreenParams.
 */
package com.peltalia.leto.features.cutback.di;

import com.peltalia.leto.features.cutback.presentation.CutBackFragment;
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CutBackFragmentModule_ProvideCutBackScreenParamsFactory implements Factory<CutBackScreenParams> {
  private final CutBackFragmentModule module;

  private final Provider<CutBackFragment> fragmentProvider;

  public CutBackFragmentModule_ProvideCutBackScreenParamsFactory(CutBackFragmentModule module,
      Provider<CutBackFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CutBackScreenParams get() {
    return provideCutBackScreenParams(module, fragmentProvider.get());
  }

  public static CutBackFragmentModule_ProvideCutBackScreenParamsFactory create(
      CutBackFragmentModule module, Provider<CutBackFragment> fragmentProvider) {
    return new CutBackFragmentModule_ProvideCutBackScreenParamsFactory(module, fragmentProvider);
  }

  public static CutBackScreenParams provideCutBackScreenParams(CutBackFragmentModule instance,
      CutBackFragment fragment) {
    // checkNotNullFromProvides throws when the module method returns null, so the failure happens
    // at injection time instead of at a later null dereference.
    return Preconditions.checkNotNullFromProvides(instance.provideCutBackScreenParams(fragment));
  }
}
