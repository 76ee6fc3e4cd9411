/*
 * Ties TabsFragment to dagger.android. The fragment's class maps to the factory of
 * TabsFragmentSubcomponent, which builds TabsFragmentModule's bindings for each TabsFragment
 * instance being injected.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.tabs.di.TabsFragmentModule;
import com.peltalia.leto.features.tabs.presentation.TabsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers TabsFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindTabsFragment.TabsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindTabsFragment {

  private FragmentBindingModule_BindTabsFragment() {}

  /**
   * A duplicate TabsFragment.class key elsewhere in the same map would fail the Dagger build.
   */
  @Binds
  @ClassKey(TabsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TabsFragmentSubcomponent.Factory builder);

  /**
   * One subcomponent is built per injected instance, with the parent component's bindings in
   * reach.
   */
  @Subcomponent(modules = TabsFragmentModule.class)
  public interface TabsFragmentSubcomponent extends AndroidInjector<TabsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabsFragment> {}
  }
}
