/*
 * Gives SplashFragment its injector. The @Binds entry maps SplashFragment.class to
 * SplashFragmentSubcomponent.Factory, and dagger.android uses that factory to build a subcomponent
 * with SplashFragmentModule for the fragment being injected.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.splash.di.SplashFragmentModule;
import com.peltalia.leto.features.splash.presentation.SplashFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers SplashFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSplashFragment {

  private FragmentBindingModule_BindSplashFragment() {}

  @Binds
  @ClassKey(SplashFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashFragmentSubcomponent.Factory builder);

  /**
   * Its parent is the component that installs this module, so SplashFragmentModule's bindings can
   * depend on that parent's bindings.
   */
  @Subcomponent(modules = SplashFragmentModule.class)
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
