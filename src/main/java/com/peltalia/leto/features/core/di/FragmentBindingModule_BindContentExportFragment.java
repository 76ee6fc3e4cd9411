/*
 * Registers the factory for the subcomponent that injects ContentExportFragment, keyed by
 * ContentExportFragment.class in the injector map.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.export.di.ContentExportFragmentModule;
import com.peltalia.leto.features.export.presentation.ContentExportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindContentExportFragment.ContentExportFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindContentExportFragment {

  private FragmentBindingModule_BindContentExportFragment() {}

  @Binds
  @ClassKey(ContentExportFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContentExportFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent extends AndroidInjector<ContentExportFragment>, so its inject method fills
   * the fields of one ContentExportFragment from ContentExportFragmentModule and the parent graph.
   */
  @Subcomponent(modules = ContentExportFragmentModule.class)
  public interface ContentExportFragmentSubcomponent extends AndroidInjector<ContentExportFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentExportFragment> {}
  }
}
