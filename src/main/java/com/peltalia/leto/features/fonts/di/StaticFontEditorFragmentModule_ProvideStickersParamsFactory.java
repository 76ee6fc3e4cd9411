/*
 * Does the same for the static-font editor. get() fetches the StaticFontEditorFragment from its
 * provider and hands it, with the stored module instance, to the static provideStickersParams,
 * which asks the module for StaticFontEditorParams.
 */
package com.peltalia.leto.features.fonts.di;

import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StaticFontEditorFragmentModule_ProvideStickersParamsFactory implements Factory<StaticFontEditorParams> {
  private final StaticFontEditorFragmentModule module;

  private final Provider<StaticFontEditorFragment> fragmentProvider;

  public StaticFontEditorFragmentModule_ProvideStickersParamsFactory(
      StaticFontEditorFragmentModule module,
      Provider<StaticFontEditorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StaticFontEditorParams get() {
    // The fragment is requested on every call, so the params are built from whichever fragment the
    // provider returns at that moment.
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static StaticFontEditorFragmentModule_ProvideStickersParamsFactory create(
      StaticFontEditorFragmentModule module,
      Provider<StaticFontEditorFragment> fragmentProvider) {
    return new StaticFontEditorFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static StaticFontEditorParams provideStickersParams(
      StaticFontEditorFragmentModule instance, StaticFontEditorFragment fragment) {
    // A null result from the module is turned into a NullPointerException, so this binding never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersParams(fragment));
  }
}
