/*
 * Makes StickersFragment injectable. The abstract @Binds method puts
 * StickersFragmentSubcomponent.Factory into the injector map under StickersFragment.class. That
 * subcomponent, holding StickersFragmentModule, injects whichever fragment instance is handed to
 * it.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.stickers.di.StickersFragmentModule;
import com.peltalia.leto.features.stickers.presentation.StickersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers StickersFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindStickersFragment.StickersFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindStickersFragment {

  private FragmentBindingModule_BindStickersFragment() {}

  @Binds
  @ClassKey(StickersFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StickersFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = StickersFragmentModule.class)
  public interface StickersFragmentSubcomponent extends AndroidInjector<StickersFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StickersFragment> {}
  }
}
