/*
 * Fills the dependency fields of a CalligraphyEditorFragment that already exists. The four
 * providers are captured once, through the constructor or create. On each injectMembers call,
 * every provider is asked for a value and that value is assigned to the fragment. The view model
 * factory and Android injector go through BaseFragment_MembersInjector helpers first, and the file
 * downloader and content storage are written directly afterwards.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CalligraphyEditorFragment_MembersInjector
    implements MembersInjector<CalligraphyEditorFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FileDownloadHandler> fileDownloaderApiProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public CalligraphyEditorFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  /**
   * Does the same as the constructor but returns the result as the MembersInjector interface type,
   * so callers depend only on that interface.
   */
  public static MembersInjector<CalligraphyEditorFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new CalligraphyEditorFragment_MembersInjector(
        viewModelFactoryProvider,
        androidInjectorProvider,
        fileDownloaderApiProvider,
        contentStorageProvider);
  }

  /**
   * Writes the fragment field directly, so contentStorage must be visible within this package.
   * Being static, it can set this one field without any of the stored providers.
   */
  public static void injectContentStorage(
      CalligraphyEditorFragment instance, ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }

  public static void injectFileDownloaderApi(
      CalligraphyEditorFragment instance, FileDownloadHandler fileDownloaderApi) {
    instance.fileDownloaderApi = fileDownloaderApi;
  }

  /**
   * Each call asks every provider again, so whether the fragment gets shared or fresh objects
   * depends on how the providers were bound, not on this class. If a provider throws, injection
   * stops partway: the fields assigned before it stay set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(CalligraphyEditorFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFileDownloaderApi(instance, fileDownloaderApiProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }
}
