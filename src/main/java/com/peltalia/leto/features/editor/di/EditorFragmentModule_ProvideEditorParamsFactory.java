/*
 * Exposes EditorFragmentModule.provideEditorParams as a Dagger Factory of EditorParams. Each get()
 * fetches the EditorFragment from its provider and asks the stored module to derive the params
 * from it.
 */
package com.peltalia.leto.features.editor.di;

import com.peltalia.leto.features.editor.presentation.EditorFragment;
import com.peltalia.leto.features.editor.presentation.EditorParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorFragmentModule_ProvideEditorParamsFactory implements Factory<EditorParams> {
  private final EditorFragmentModule module;

  private final Provider<EditorFragment> fragmentProvider;

  public EditorFragmentModule_ProvideEditorParamsFactory(EditorFragmentModule module,
      Provider<EditorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EditorParams get() {
    // The fragment is requested anew on each call while the module stays the same, so the result
    // follows whichever fragment the provider currently returns.
    return provideEditorParams(module, fragmentProvider.get());
  }

  public static EditorFragmentModule_ProvideEditorParamsFactory create(EditorFragmentModule module,
      Provider<EditorFragment> fragmentProvider) {
    return new EditorFragmentModule_ProvideEditorParamsFactory(module, fragmentProvider);
  }

  public static EditorParams provideEditorParams(EditorFragmentModule instance,
      EditorFragment fragment) {
    // If the module method returns null, checkNotNullFromProvides throws, so callers never receive
    // null EditorParams.
    return Preconditions.checkNotNullFromProvides(instance.provideEditorParams(fragment));
  }
}
