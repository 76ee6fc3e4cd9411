/*
 * Builds ProjectsInteractor objects from a ProjectSource provider and a Gson provider. get()
 * resolves both, source first, and passes them to newInstance, which invokes the constructor, so
 * every call returns a new interactor.
 */
package com.peltalia.leto.features.projects.domain;

import com.peltalia.leto.features.projects.data.ProjectSource;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsInteractor_Factory implements Factory<ProjectsInteractor> {
  private final Provider<ProjectSource> sourceProvider;

  private final Provider<Gson> gsonProvider;

  public ProjectsInteractor_Factory(Provider<ProjectSource> sourceProvider,
      Provider<Gson> gsonProvider) {
    this.sourceProvider = sourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProjectsInteractor get() {
    // Arguments follow the ProjectsInteractor constructor order, source and then Gson; if the
    // source provider throws, Gson is never requested.
    return newInstance(sourceProvider.get(), gsonProvider.get());
  }

  public static ProjectsInteractor_Factory create(Provider<ProjectSource> sourceProvider,
      Provider<Gson> gsonProvider) {
    return new ProjectsInteractor_Factory(sourceProvider, gsonProvider);
  }

  public static ProjectsInteractor newInstance(ProjectSource source, Gson gson) {
    return new ProjectsInteractor(source, gson);
  }
}
