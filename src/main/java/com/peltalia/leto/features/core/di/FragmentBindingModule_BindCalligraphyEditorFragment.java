/*
 * Puts an AndroidInjector factory for CalligraphyEditorFragment into the class-keyed injector map.
 * It declares the subcomponent that injects that fragment using CalligraphyEditorFragmentModule.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule;
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCalligraphyEditorFragment.CalligraphyEditorFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCalligraphyEditorFragment {

  private FragmentBindingModule_BindCalligraphyEditorFragment() {}

  @Binds
  @ClassKey(CalligraphyEditorFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalligraphyEditorFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CalligraphyEditorFragmentModule.class)
  public interface CalligraphyEditorFragmentSubcomponent extends AndroidInjector<CalligraphyEditorFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalligraphyEditorFragment> {}
  }
}
