/*
 * Creates a DownloadManager from a FileDownloaderApi. get() pulls the API from its provider, and
 * newInstance passes it to the constructor. Each get() call builds a fresh manager, so any sharing
 * has to come from how the binding is scoped.
 */
package com.peltalia.leto.features.fonts.domain;

import com.peltalia.leto.features.fonts.data.FileDownloaderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManager_Factory implements Factory<DownloadManager> {
  private final Provider<FileDownloaderApi> fileDownloaderApiProvider;

  public DownloadManager_Factory(Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
  }

  @Override
  public DownloadManager get() {
    return newInstance(fileDownloaderApiProvider.get());
  }

  public static DownloadManager_Factory create(
      Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    return new DownloadManager_Factory(fileDownloaderApiProvider);
  }

  public static DownloadManager newInstance(FileDownloaderApi fileDownloaderApi) {
    return new DownloadManager(fileDownloaderApi);
  }
}
