/*
 * Provides the dagger.android injector for SubscribeFragment. The fragment's class keys a map
 * entry whose value is SubscribeFragmentSubcomponent.Factory, and the subcomponent it creates adds
 * SubscribeFragmentModule to the parent graph.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.subscription.di.SubscribeFragmentModule;
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers SubscribeFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSubscribeFragment.SubscribeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSubscribeFragment {

  /**
   * No instances: the class only carries binding declarations.
   */
  private FragmentBindingModule_BindSubscribeFragment() {}

  @Binds
  @ClassKey(SubscribeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubscribeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SubscribeFragmentModule.class)
  public interface SubscribeFragmentSubcomponent extends AndroidInjector<SubscribeFragment> {

    /**
     * create binds the fragment instance into the subcomponent before its members are injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscribeFragment> {}
  }
}
