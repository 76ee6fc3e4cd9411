/*
 * Makes SettingsFragment injectable through dagger.android. SettingsFragmentSubcomponent is a
 * child of whatever component includes this module and takes SettingsFragmentModule; its factory
 * sits in the injector map under the fragment's class.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.settings.di.SettingsFragmentModule;
import com.peltalia.leto.features.settings.presentation.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers SettingsFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSettingsFragment {

  private FragmentBindingModule_BindSettingsFragment() {}

  /**
   * The parameter type is what gets bound: Dagger supplies the subcomponent factory and exposes it
   * under the wider AndroidInjector.Factory<?> map value type.
   */
  @Binds
  @ClassKey(SettingsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SettingsFragmentModule.class)
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
