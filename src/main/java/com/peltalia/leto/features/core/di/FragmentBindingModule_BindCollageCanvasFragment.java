/*
 * Maps CollageCanvasFragment.class to the factory of a subcomponent that injects that fragment
 * using CollageCanvasFragmentModule.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.collage.di.CollageCanvasFragmentModule;
import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCollageCanvasFragment.CollageCanvasFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCollageCanvasFragment {

  private FragmentBindingModule_BindCollageCanvasFragment() {}

  @Binds
  @ClassKey(CollageCanvasFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CollageCanvasFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CollageCanvasFragmentModule.class)
  public interface CollageCanvasFragmentSubcomponent extends AndroidInjector<CollageCanvasFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollageCanvasFragment> {}
  }
}
