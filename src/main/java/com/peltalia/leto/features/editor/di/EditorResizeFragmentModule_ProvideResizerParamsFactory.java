/*
 * Turns an EditorResizeFragment into EditorResizeParams through
 * EditorResizeFragmentModule.provideResizerParams, wrapped as a Dagger Factory. The module
 * instance stays fixed for the life of the factory, while the fragment is requested from its
 * provider again on every get().
 */
package com.peltalia.leto.features.editor.di;

import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorResizeFragmentModule_ProvideResizerParamsFactory implements Factory<EditorResizeParams> {
  private final EditorResizeFragmentModule module;

  private final Provider<EditorResizeFragment> fragmentProvider;

  public EditorResizeFragmentModule_ProvideResizerParamsFactory(EditorResizeFragmentModule module,
      Provider<EditorResizeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EditorResizeParams get() {
    return provideResizerParams(module, fragmentProvider.get());
  }

  public static EditorResizeFragmentModule_ProvideResizerParamsFactory create(
      EditorResizeFragmentModule module, Provider<EditorResizeFragment> fragmentProvider) {
    return new EditorResizeFragmentModule_ProvideResizerParamsFactory(module, fragmentProvider);
  }

  public static EditorResizeParams provideResizerParams(EditorResizeFragmentModule instance,
      EditorResizeFragment fragment) {
    // The module's result is checked before it is returned, and a null value raises an exception
    // instead of being injected. So any EditorResizeParams handed out here is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideResizerParams(fragment));
  }
}
