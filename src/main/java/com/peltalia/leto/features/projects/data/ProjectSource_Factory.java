/*
 * Creates ProjectSource objects for Dagger: the ResourceProvider is resolved only when get() is
 * called and is passed into ProjectSource through newInstance, so each get() produces a fresh
 * ProjectSource.
 */
package com.peltalia.leto.features.projects.data;

import com.peltalia.leto.features.core.resource.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSource_Factory implements Factory<ProjectSource> {
  private final Provider<ResourceProvider> resourceProvider;

  public ProjectSource_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ProjectSource get() {
    // Delegating to newInstance keeps one construction path, shared with callers that already hold
    // a ResourceProvider.
    return newInstance(resourceProvider.get());
  }

  public static ProjectSource_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ProjectSource_Factory(resourceProvider);
  }

  public static ProjectSource newInstance(ResourceProvider resourceProvider) {
    return new ProjectSource(resourceProvider);
  }
}
