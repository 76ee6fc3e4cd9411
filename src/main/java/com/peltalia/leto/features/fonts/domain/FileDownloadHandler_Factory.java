/*
 * Creates a FileDownloadHandler from a FileDownloaderApi. get() fetches the API from its provider,
 * and newInstance wraps it in a new handler. create() only stores the provider; nothing is
 * resolved until get() is called.
 */
package com.peltalia.leto.features.fonts.domain;

import com.peltalia.leto.features.fonts.data.FileDownloaderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadHandler_Factory implements Factory<FileDownloadHandler> {
  private final Provider<FileDownloaderApi> fileDownloaderApiProvider;

  public FileDownloadHandler_Factory(Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
  }

  @Override
  public FileDownloadHandler get() {
    return newInstance(fileDownloaderApiProvider.get());
  }

  public static FileDownloadHandler_Factory create(
      Provider<FileDownloaderApi> fileDownloaderApiProvider) {
    return new FileDownloadHandler_Factory(fileDownloaderApiProvider);
  }

  public static FileDownloadHandler newInstance(FileDownloaderApi fileDownloaderApi) {
    return new FileDownloadHandler(fileDownloaderApi);
  }
}
