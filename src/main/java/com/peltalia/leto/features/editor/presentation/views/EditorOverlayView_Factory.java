/*
 * Makes EditorOverlayView objects for Dagger. It resolves providers for app settings, the file
 * download handler and content storage and passes them to the view's three-argument constructor,
 * so each get returns a new view.
 */
package com.peltalia.leto.features.editor.presentation.views;

import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorOverlayView_Factory implements Factory<EditorOverlayView> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<FileDownloadHandler> fileDownloaderApiProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public EditorOverlayView_Factory(Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  public static EditorOverlayView_Factory create(Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new EditorOverlayView_Factory(appSettingsProvider, fileDownloaderApiProvider, contentStorageProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view without going through the
   * providers.
   */
  public static EditorOverlayView newInstance(AppSettings appSettings,
      FileDownloadHandler fileDownloaderApi, ContentStorage contentStorage) {
    return new EditorOverlayView(appSettings, fileDownloaderApi, contentStorage);
  }

  @Override
  public EditorOverlayView get() {
    // Resolves the three providers in constructor order on every call, so two get calls give two
    // separate views.
    return newInstance(appSettingsProvider.get(), fileDownloaderApiProvider.get(), contentStorageProvider.get());
  }
}
