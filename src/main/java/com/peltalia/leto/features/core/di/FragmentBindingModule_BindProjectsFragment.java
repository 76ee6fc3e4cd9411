/*
 * Wires ProjectsFragment into dagger.android's per-class injector lookup. The map entry under
 * ProjectsFragment.class supplies a factory, and the subcomponent it creates, with
 * ProjectsFragmentModule installed, fills the fragment's injected members.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.projects.di.ProjectsFragmentModule;
import com.peltalia.leto.features.projects.presentation.ProjectsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers ProjectsFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindProjectsFragment.ProjectsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindProjectsFragment {

  /**
   * Private and empty, so the module is never instantiated; Dagger reads only its abstract
   * binding.
   */
  private FragmentBindingModule_BindProjectsFragment() {}

  @Binds
  @ClassKey(ProjectsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProjectsFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is created for every fragment instance injected.
   */
  @Subcomponent(modules = ProjectsFragmentModule.class)
  public interface ProjectsFragmentSubcomponent extends AndroidInjector<ProjectsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProjectsFragment> {}
  }
}
