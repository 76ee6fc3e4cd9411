/*
 * Writes a BaseUrlSelectionManager into ContentInteractor's urlSelectionManager field.
 * injectMembers takes the value from the held provider. The static injectUrlSelectionManager takes
 * it as an argument, and ContentInteractor_Factory calls it right after construction.
 */
package com.peltalia.leto.features.fonts.domain;

import com.peltalia.leto.features.core.api.BaseUrlSelectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentInteractor_MembersInjector implements MembersInjector<ContentInteractor> {
  private final Provider<BaseUrlSelectionManager> urlSelectionManagerProvider;

  public ContentInteractor_MembersInjector(
      Provider<BaseUrlSelectionManager> urlSelectionManagerProvider) {
    this.urlSelectionManagerProvider = urlSelectionManagerProvider;
  }

  public static MembersInjector<ContentInteractor> create(
      Provider<BaseUrlSelectionManager> urlSelectionManagerProvider) {
    return new ContentInteractor_MembersInjector(urlSelectionManagerProvider);
  }

  @Override
  public void injectMembers(ContentInteractor instance) {
    injectUrlSelectionManager(instance, urlSelectionManagerProvider.get());
  }

  public static void injectUrlSelectionManager(ContentInteractor instance,
      BaseUrlSelectionManager urlSelectionManager) {
    // Direct assignment from this class means the field cannot be private. Calling this again
    // simply overwrites the earlier value.
    instance.urlSelectionManager = urlSelectionManager;
  }
}
