/*
 * Adds to the class-keyed injector map the factory for the subcomponent that injects
 * EditorFragment with EditorFragmentModule's bindings.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.editor.di.EditorFragmentModule;
import com.peltalia.leto.features.editor.presentation.EditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditorFragment.EditorFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditorFragment {

  private FragmentBindingModule_BindEditorFragment() {}

  @Binds
  @ClassKey(EditorFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditorFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = EditorFragmentModule.class)
  public interface EditorFragmentSubcomponent extends AndroidInjector<EditorFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditorFragment> {}
  }
}
