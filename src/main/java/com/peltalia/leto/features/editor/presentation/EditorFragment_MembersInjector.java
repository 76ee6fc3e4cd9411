/*
 * Sets the injectable fields of an EditorFragment that already exists, rather than creating one.
 * injectMembers reads each of the seven providers once and writes the values in two stages. The
 * view model factory and Android injector go through BaseFragment_MembersInjector, which handles
 * the base fragment's fields, and the other five go through this class's static inject methods.
 * Nothing is cached here, so each injected fragment gets whatever the providers return at that
 * moment.
 */
package com.peltalia.leto.features.editor.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.editor.presentation.views.EditorOverlayView;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.utils.AppSettings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, in the same order as the constructor and create
 * parameters; adding a field means adding it in all three places and in injectMembers.
 */
public final class EditorFragment_MembersInjector implements MembersInjector<EditorFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EditorOverlayView> overlayMenuProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ContentEditorInteractor> contentEditorInteractorProvider;

  private final Provider<FileDownloadHandler> fileDownloaderProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public EditorFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EditorOverlayView> overlayMenuProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<FileDownloadHandler> fileDownloaderProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.overlayMenuProvider = overlayMenuProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contentEditorInteractorProvider = contentEditorInteractorProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete type, and forwards its
   * arguments unchanged by position.
   */
  public static MembersInjector<EditorFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EditorOverlayView> overlayMenuProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<FileDownloadHandler> fileDownloaderProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new EditorFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, overlayMenuProvider, appSettingsProvider, contentEditorInteractorProvider, fileDownloaderProvider, contentStorageProvider);
  }

  @Override
  public void injectMembers(EditorFragment instance) {
    // No provider result is checked for null here; whatever a provider returns, including null, is
    // stored in the field as is.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectOverlayMenu(instance, overlayMenuProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectContentEditorInteractor(instance, contentEditorInteractorProvider.get());
    injectFileDownloader(instance, fileDownloaderProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }

  /**
   * Writes the field directly, so overlayMenu and the other four target fields cannot be private
   * in EditorFragment. These static setters can also be called on their own to set one field
   * without any provider.
   */
  public static void injectOverlayMenu(EditorFragment instance,
      EditorOverlayView overlayMenu) {
    instance.overlayMenu = overlayMenu;
  }

  public static void injectAppSettings(EditorFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectContentEditorInteractor(EditorFragment instance,
      ContentEditorInteractor contentEditorInteractor) {
    instance.contentEditorInteractor = contentEditorInteractor;
  }

  public static void injectFileDownloader(EditorFragment instance,
      FileDownloadHandler fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }

  public static void injectContentStorage(EditorFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }
}
