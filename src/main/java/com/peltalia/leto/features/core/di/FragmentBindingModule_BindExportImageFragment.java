/*
 * Declares a Dagger subcomponent for ExportImageFragment built with ExportImageFragmentModule and
 * puts its factory into the class-keyed injector map. When AndroidXInjection.inject(fragment)
 * runs, dagger.android looks up the fragment's class in that map, asks the factory for a
 * subcomponent and injects the fragment's members through it.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.editor.di.ExportImageFragmentModule;
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers ExportImageFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindExportImageFragment.ExportImageFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindExportImageFragment {

  private FragmentBindingModule_BindExportImageFragment() {}

  /**
   * A second binding with the same ClassKey makes Dagger fail the map at build time.
   */
  @Binds
  @ClassKey(ExportImageFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExportImageFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ExportImageFragmentModule.class)
  public interface ExportImageFragmentSubcomponent extends AndroidInjector<ExportImageFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExportImageFragment> {}
  }
}
