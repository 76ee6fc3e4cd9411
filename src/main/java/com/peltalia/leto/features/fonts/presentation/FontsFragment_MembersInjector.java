/*
 * Fills the injected fields of an already constructed FontsFragment. injectMembers first sets the
 * two fields it shares with the base fragment through BaseFragment_MembersInjector. It then sets
 * the four fragment-specific ones (app settings, download handler, download manager and content
 * storage), each taken from its own provider. Each static inject method writes a single field and
 * can be called on its own.
 */
package com.peltalia.leto.features.fonts.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.DownloadManager;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.utils.AppSettings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FontsFragment_MembersInjector implements MembersInjector<FontsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Despite its name, this provider supplies a FileDownloadHandler, which ends up in the
   * fragment's fileDownloaderApi field.
   */
  private final Provider<FileDownloadHandler> fileDownloaderApiProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public FontsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  public static MembersInjector<FontsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new FontsFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, appSettingsProvider, fileDownloaderApiProvider, downloadManagerProvider, contentStorageProvider);
  }

  @Override
  public void injectMembers(FontsFragment instance) {
    // Base-class fields are set before the fragment's own fields. All six are written in one pass,
    // so the fragment should not rely on any of them until injectMembers has returned.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectFileDownloaderApi(instance, fileDownloaderApiProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }

  /**
   * Each setter assigns one field directly, which requires those FontsFragment fields to be
   * non-private. Calling one setter leaves the other fields untouched.
   */
  public static void injectAppSettings(FontsFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  /**
   * The parameter keeps the fileDownloaderApi name but holds a FileDownloadHandler, which is
   * stored as is.
   */
  public static void injectFileDownloaderApi(FontsFragment instance,
      FileDownloadHandler fileDownloaderApi) {
    instance.fileDownloaderApi = fileDownloaderApi;
  }

  public static void injectDownloadManager(FontsFragment instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectContentStorage(FontsFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }
}
