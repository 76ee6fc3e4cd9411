/*
 * Supplies ProjectEditInteractor instances to Dagger from a ProjectSource provider and a Gson
 * provider. get() asks both providers on every call and passes the results to newInstance, so each
 * call builds a new interactor, while whether its source and Gson are shared depends on how those
 * providers are scoped.
 */
package com.peltalia.leto.features.editor.domain;

import com.peltalia.leto.features.projects.data.ProjectSource;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectEditInteractor_Factory implements Factory<ProjectEditInteractor> {
  private final Provider<ProjectSource> sourceProvider;

  private final Provider<Gson> gsonProvider;

  public ProjectEditInteractor_Factory(Provider<ProjectSource> sourceProvider,
      Provider<Gson> gsonProvider) {
    this.sourceProvider = sourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProjectEditInteractor get() {
    return newInstance(sourceProvider.get(), gsonProvider.get());
  }

  public static ProjectEditInteractor_Factory create(Provider<ProjectSource> sourceProvider,
      Provider<Gson> gsonProvider) {
    return new ProjectEditInteractor_Factory(sourceProvider, gsonProvider);
  }

  /**
   * Builds the interactor from values the caller already holds, skipping the providers entirely.
   */
  public static ProjectEditInteractor newInstance(ProjectSource source, Gson gson) {
    return new ProjectEditInteractor(source, gson);
  }
}
