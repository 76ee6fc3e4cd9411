/*
 * Registers under EditorResizeFragment.class the factory for the subcomponent that injects
 * EditorResizeFragment with EditorResizeFragmentModule.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.editor.di.EditorResizeFragmentModule;
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditorResizeFragment.EditorResizeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditorResizeFragment {

  private FragmentBindingModule_BindEditorResizeFragment() {}

  @Binds
  @ClassKey(EditorResizeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditorResizeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = EditorResizeFragmentModule.class)
  public interface EditorResizeFragmentSubcomponent extends AndroidInjector<EditorResizeFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditorResizeFragment> {}
  }
}
