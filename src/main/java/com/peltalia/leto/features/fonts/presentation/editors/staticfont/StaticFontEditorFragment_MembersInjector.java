/*
 * Fills the dependency fields of an existing StaticFontEditorFragment. The providers are held from
 * construction and read each time injectMembers runs. The two fields handled by
 * BaseFragment_MembersInjector are set first, through its static helpers. The file downloader and
 * content storage are then assigned straight onto the fragment by this class's own static methods.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StaticFontEditorFragment_MembersInjector
    implements MembersInjector<StaticFontEditorFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FileDownloadHandler> fileDownloaderApiProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public StaticFontEditorFragment_MembersInjector(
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
   * Returns a new injector typed as the MembersInjector interface, which is equivalent to calling
   * the constructor.
   */
  public static MembersInjector<StaticFontEditorFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new StaticFontEditorFragment_MembersInjector(
        viewModelFactoryProvider,
        androidInjectorProvider,
        fileDownloaderApiProvider,
        contentStorageProvider);
  }

  public static void injectContentStorage(
      StaticFontEditorFragment instance, ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }

  /**
   * Assigns the field directly, which requires fileDownloaderApi to be visible in this package. It
   * is static so it can set that one field from a value the caller already holds.
   */
  public static void injectFileDownloaderApi(
      StaticFontEditorFragment instance, FileDownloadHandler fileDownloaderApi) {
    instance.fileDownloaderApi = fileDownloaderApi;
  }

  /**
   * Every provider is queried again on each call, so injecting the same fragment twice replaces
   * each field with whatever the providers return the second time. An exception from any provider
   * leaves the fragment partly injected.
   */
  @Override
  public void injectMembers(StaticFontEditorFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFileDownloaderApi(instance, fileDownloaderApiProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }
}
