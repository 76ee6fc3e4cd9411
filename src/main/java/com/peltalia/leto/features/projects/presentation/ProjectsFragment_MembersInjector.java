/*
 * Fills the injected fields of a ProjectsFragment that already exists. injectMembers first sets
 * the view model factory and the Android injector through the BaseFragment_MembersInjector
 * helpers, then assigns the ProjectsInteractor to the fragment's src field. The three providers
 * are kept from construction and are resolved only at injection time, once per injectMembers call.
 */
package com.peltalia.leto.features.projects.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProjectsFragment_MembersInjector implements MembersInjector<ProjectsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProjectsInteractor> srcProvider;

  public ProjectsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProjectsInteractor> srcProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.srcProvider = srcProvider;
  }

  public static MembersInjector<ProjectsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProjectsInteractor> srcProvider) {
    return new ProjectsFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, srcProvider);
  }

  @Override
  public void injectMembers(ProjectsFragment instance) {
    // The two base-class fields are set through the shared BaseFragment_MembersInjector helpers,
    // so this class handles only src. Injecting the same fragment twice overwrites all three
    // fields with newly resolved values.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSrc(instance, srcProvider.get());
  }

  /**
   * Writes straight to the field, so src must not be private; the code compiles because
   * ProjectsFragment is in the same package.
   */
  public static void injectSrc(ProjectsFragment instance, ProjectsInteractor src) {
    instance.src = src;
  }
}
