/*
 * Builds LayerEditorParams by passing the LayerEditorFragment from its provider to
 * LayerEditorFragmentModule.provideEditorParams, and exposes that call as a Dagger Factory. The
 * module is fixed at construction, and the fragment is looked up on every get().
 */
package com.peltalia.leto.features.editor.di;

import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayerEditorFragmentModule_ProvideEditorParamsFactory implements Factory<LayerEditorParams> {
  private final LayerEditorFragmentModule module;

  private final Provider<LayerEditorFragment> fragmentProvider;

  public LayerEditorFragmentModule_ProvideEditorParamsFactory(LayerEditorFragmentModule module,
      Provider<LayerEditorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LayerEditorParams get() {
    return provideEditorParams(module, fragmentProvider.get());
  }

  public static LayerEditorFragmentModule_ProvideEditorParamsFactory create(
      LayerEditorFragmentModule module, Provider<LayerEditorFragment> fragmentProvider) {
    return new LayerEditorFragmentModule_ProvideEditorParamsFactory(module, fragmentProvider);
  }

  public static LayerEditorParams provideEditorParams(LayerEditorFragmentModule instance,
      LayerEditorFragment fragment) {
    // This method shares its name with the helper in
    // EditorFragmentModule_ProvideEditorParamsFactory. Here it calls LayerEditorFragmentModule and
    // returns LayerEditorParams, and a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideEditorParams(fragment));
  }
}
