/*
 * Hooks SubOperationsFragment into dagger.android. A class-keyed entry supplies the factory of
 * SubOperationsFragmentSubcomponent, which installs SubOperationsFragmentModule. When the fragment
 * requests injection, that factory is given the fragment instance and injects it.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.subscription.di.SubOperationsFragmentModule;
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers SubOperationsFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSubOperationsFragment.SubOperationsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSubOperationsFragment {

  private FragmentBindingModule_BindSubOperationsFragment() {}

  /**
   * Without this entry the map holds no factory for the fragment, and its injection fails at run
   * time rather than at build time.
   */
  @Binds
  @ClassKey(SubOperationsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubOperationsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SubOperationsFragmentModule.class)
  public interface SubOperationsFragmentSubcomponent extends AndroidInjector<SubOperationsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubOperationsFragment> {}
  }
}
