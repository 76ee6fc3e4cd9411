/*
 * Places the CutBackFragment injector factory into the class-keyed map and declares its
 * subcomponent, which installs CutBackFragmentModule.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.cutback.di.CutBackFragmentModule;
import com.peltalia.leto.features.cutback.presentation.CutBackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCutbackCutBackFragment.CutBackFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCutbackCutBackFragment {

  private FragmentBindingModule_BindCutbackCutBackFragment() {}

  @Binds
  @ClassKey(CutBackFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CutBackFragmentSubcomponent.Factory builder);

  /**
   * Each create call through this subcomponent's Factory builds a separate subcomponent for the
   * given CutBackFragment, so bindings from CutBackFragmentModule are resolved per fragment
   * instance.
   */
  @Subcomponent(modules = CutBackFragmentModule.class)
  public interface CutBackFragmentSubcomponent extends AndroidInjector<CutBackFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CutBackFragment> {}
  }
}
