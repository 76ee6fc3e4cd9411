/*
 * Sets up injection of UpdateFragment. dagger.android looks up UpdateFragment.class in the
 * injector map and gets UpdateFragmentSubcomponent.Factory. It then builds a subcomponent that
 * applies UpdateFragmentModule to the fragment instance.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.update.di.UpdateFragmentModule;
import com.peltalia.leto.features.update.presentation.UpdateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers UpdateFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindUpdateFragment.UpdateFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindUpdateFragment {

  private FragmentBindingModule_BindUpdateFragment() {}

  /**
   * Binds the subcomponent factory under the map's wider value type AndroidInjector.Factory<?>.
   */
  @Binds
  @ClassKey(UpdateFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdateFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = UpdateFragmentModule.class)
  public interface UpdateFragmentSubcomponent extends AndroidInjector<UpdateFragment> {

    /**
     * Its create takes the fragment and binds it into the subcomponent's graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateFragment> {}
  }
}
