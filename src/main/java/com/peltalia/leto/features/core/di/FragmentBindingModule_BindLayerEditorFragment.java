/*
 * Declares a Dagger subcomponent for LayerEditorFragment from LayerEditorFragmentModule and binds
 * its factory under the fragment's class, so dagger.android can build a fresh subcomponent each
 * time such a fragment is injected.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.editor.di.LayerEditorFragmentModule;
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers LayerEditorFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindLayerEditorFragment.LayerEditorFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindLayerEditorFragment {

  private FragmentBindingModule_BindLayerEditorFragment() {}

  @Binds
  @ClassKey(LayerEditorFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LayerEditorFragmentSubcomponent.Factory builder);

  /**
   * Bindings of LayerEditorFragmentModule live only in this subcomponent, so they reach this
   * fragment and not the rest of the graph.
   */
  @Subcomponent(modules = LayerEditorFragmentModule.class)
  public interface LayerEditorFragmentSubcomponent extends AndroidInjector<LayerEditorFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LayerEditorFragment> {}
  }
}
