/*
 * Supplies CalligraphyEditorParams by delegating to
 * CalligraphyEditorFragmentModule.provideStickersParams, using the fragment taken from the held
 * provider. The static provideStickersParams lets callers skip the factory object. get() routes
 * through it, so both paths share the same null check.
 */
package com.peltalia.leto.features.fonts.di;

import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalligraphyEditorFragmentModule_ProvideStickersParamsFactory implements Factory<CalligraphyEditorParams> {
  private final CalligraphyEditorFragmentModule module;

  private final Provider<CalligraphyEditorFragment> fragmentProvider;

  public CalligraphyEditorFragmentModule_ProvideStickersParamsFactory(
      CalligraphyEditorFragmentModule module,
      Provider<CalligraphyEditorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CalligraphyEditorParams get() {
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static CalligraphyEditorFragmentModule_ProvideStickersParamsFactory create(
      CalligraphyEditorFragmentModule module,
      Provider<CalligraphyEditorFragment> fragmentProvider) {
    return new CalligraphyEditorFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static CalligraphyEditorParams provideStickersParams(
      CalligraphyEditorFragmentModule instance, CalligraphyEditorFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // missing params object therefore fails here rather than later inside the editor.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersParams(fragment));
  }
}
