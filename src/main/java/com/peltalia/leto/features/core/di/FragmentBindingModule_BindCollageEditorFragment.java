/*
 * Contributes the injector factory for CollageEditorFragment to the class-keyed map. Its
 * subcomponent installs CollageFragmentModule, not a module named after the editor.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.collage.di.CollageFragmentModule;
import com.peltalia.leto.features.collage.presentation.CollageEditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCollageEditorFragment.CollageEditorFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCollageEditorFragment {

  private FragmentBindingModule_BindCollageEditorFragment() {}

  /**
   * The map value is typed AndroidInjector.Factory<?> so that factories for different fragment
   * types can share one map keyed by Class. The ClassKey ties this entry to CollageEditorFragment.
   */
  @Binds
  @ClassKey(CollageEditorFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CollageEditorFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CollageFragmentModule.class)
  public interface CollageEditorFragmentSubcomponent extends AndroidInjector<CollageEditorFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollageEditorFragment> {}
  }
}
