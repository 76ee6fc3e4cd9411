/*
 * Adds the BackgroundsFragment entry to the class-keyed map of AndroidInjector factories. It also
 * declares the subcomponent, built with BackgroundsFragmentModule, that injects each
 * BackgroundsFragment instance.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.backgrounds.di.BackgroundsFragmentModule;
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindBackgroundsFragment.BackgroundsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindBackgroundsFragment {

  private FragmentBindingModule_BindBackgroundsFragment() {}

  @Binds
  @ClassKey(BackgroundsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BackgroundsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = BackgroundsFragmentModule.class)
  public interface BackgroundsFragmentSubcomponent extends AndroidInjector<BackgroundsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BackgroundsFragment> {}
  }
}
