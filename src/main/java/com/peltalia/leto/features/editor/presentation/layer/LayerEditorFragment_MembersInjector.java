/*
 * Fills the injectable fields of a LayerEditorFragment from five Dagger providers. A caller builds
 * the injector once, with create or the constructor, and then calls injectMembers on each
 * fragment. That call resolves every provider and writes the values straight into the fragment's
 * fields. The view model factory and Android injector are set through the
 * BaseBottomSheetDialogFragment injector, and the three fields that LayerEditorFragment declares
 * itself are set through this class's static helpers.
 */
package com.peltalia.leto.features.editor.presentation.layer;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.utils.AppSettings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LayerEditorFragment_MembersInjector implements MembersInjector<LayerEditorFragment> {
  /**
   * Providers are kept instead of resolved values, so nothing is obtained until injectMembers
   * runs, and each run calls get again.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<FileDownloadHandler> fileDownloaderApiProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public LayerEditorFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.fileDownloaderApiProvider = fileDownloaderApiProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  public static MembersInjector<LayerEditorFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FileDownloadHandler> fileDownloaderApiProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new LayerEditorFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, appSettingsProvider, fileDownloaderApiProvider, contentStorageProvider);
  }

  /**
   * Each static inject helper is a plain field assignment, so the target field cannot be private
   * and must be reachable from this package. No null check is made, so a null argument is stored
   * as is.
   */
  public static void injectAppSettings(LayerEditorFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectFileDownloaderApi(LayerEditorFragment instance,
      FileDownloadHandler fileDownloaderApi) {
    instance.fileDownloaderApi = fileDownloaderApi;
  }

  public static void injectContentStorage(LayerEditorFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }

  @Override
  public void injectMembers(LayerEditorFragment instance) {
    // Superclass fields are filled first, then the fields declared on LayerEditorFragment, in the
    // same order as the constructor parameters. Each provider is asked once per injectMembers
    // call.
    BaseBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectFileDownloaderApi(instance, fileDownloaderApiProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }
}
