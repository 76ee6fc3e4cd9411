/*
 * Creates a ContentEditorInteractor from its one ContentStorage dependency. get() asks the
 * provider for the storage and passes it to newInstance, which calls the constructor. Each get()
 * call yields a new interactor.
 */
package com.peltalia.leto.features.fonts.domain;

import com.peltalia.leto.features.fonts.data.ContentStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentEditorInteractor_Factory implements Factory<ContentEditorInteractor> {
  private final Provider<ContentStorage> contentStorageProvider;

  public ContentEditorInteractor_Factory(Provider<ContentStorage> contentStorageProvider) {
    this.contentStorageProvider = contentStorageProvider;
  }

  @Override
  public ContentEditorInteractor get() {
    return newInstance(contentStorageProvider.get());
  }

  public static ContentEditorInteractor_Factory create(
      Provider<ContentStorage> contentStorageProvider) {
    return new ContentEditorInteractor_Factory(contentStorageProvider);
  }

  public static ContentEditorInteractor newInstance(ContentStorage contentStorage) {
    return new ContentEditorInteractor(contentStorage);
  }
}
