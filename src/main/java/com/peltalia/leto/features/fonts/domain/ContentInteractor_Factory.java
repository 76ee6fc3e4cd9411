/*
 * Builds a ContentInteractor in two steps. First, newInstance runs the constructor with the
 * storage, the ContentApi and the ResourceProvider. Then get() sets the urlSelectionManager field
 * through ContentInteractor_MembersInjector. The URL selection manager is field-injected rather
 * than passed to the constructor, so it is not yet set while the constructor runs.
 */
package com.peltalia.leto.features.fonts.domain;

import com.peltalia.leto.features.core.api.BaseUrlSelectionManager;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.fonts.data.ContentApi;
import com.peltalia.leto.features.fonts.data.ContentStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentInteractor_Factory implements Factory<ContentInteractor> {
  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<ContentApi> contentServiceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<BaseUrlSelectionManager> urlSelectionManagerProvider;

  public ContentInteractor_Factory(Provider<ContentStorage> contentStorageProvider,
      Provider<ContentApi> contentServiceProvider, Provider<ResourceProvider> resourceProvider,
      Provider<BaseUrlSelectionManager> urlSelectionManagerProvider) {
    this.contentStorageProvider = contentStorageProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.resourceProvider = resourceProvider;
    this.urlSelectionManagerProvider = urlSelectionManagerProvider;
  }

  @Override
  public ContentInteractor get() {
    // newInstance alone returns an interactor whose urlSelectionManager is still unset. A caller
    // that uses newInstance directly must inject that field itself, as the next line does.
    ContentInteractor instance = newInstance(contentStorageProvider.get(), contentServiceProvider.get(), resourceProvider.get());
    // This step must follow construction, because the field can only be written once the instance
    // exists.
    ContentInteractor_MembersInjector.injectUrlSelectionManager(instance, urlSelectionManagerProvider.get());
    return instance;
  }

  public static ContentInteractor_Factory create(
      Provider<ContentStorage> contentStorageProvider,
      Provider<ContentApi> contentServiceProvider, Provider<ResourceProvider> resourceProvider,
      Provider<BaseUrlSelectionManager> urlSelectionManagerProvider) {
    return new ContentInteractor_Factory(contentStorageProvider, contentServiceProvider, resourceProvider, urlSelectionManagerProvider);
  }

  public static ContentInteractor newInstance(ContentStorage contentStorage,
      ContentApi contentService, ResourceProvider resourceProvider) {
    return new ContentInteractor(contentStorage, contentService, resourceProvider);
  }
}
