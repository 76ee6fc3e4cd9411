/*
 * Creates StickerEffectPickerViewModel instances from five providers: router, settings, an Android
 * Context, screen params and content storage. The constructor only stores the providers. get()
 * resolves them on every call, in that order, and passes the values to the static newInstance,
 * which calls the view model constructor. Nothing is cached, so each call yields a new view model.
 */
package com.peltalia.leto.features.stickers.presentation.effect;

import android.content.Context;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerEffectPickerViewModel_Factory implements Factory<StickerEffectPickerViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Which Context is supplied depends on how the Context provider is bound.
   */
  private final Provider<Context> contextProvider;

  /**
   * Within this document, StickerEffectPickerFragmentModule_ProvideStickersParamsFactory is a
   * factory of this type. It builds the params from the picker fragment and throws if they are
   * null.
   */
  private final Provider<StickerEffectPickerScreenParams> initParamsProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public StickerEffectPickerViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<Context> contextProvider,
      Provider<StickerEffectPickerScreenParams> initParamsProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contextProvider = contextProvider;
    this.initParamsProvider = initParamsProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  @Override
  public StickerEffectPickerViewModel get() {
    // The argument order here, with context third and content storage last, differs from
    // StickerViewModel_Factory. It must match the StickerEffectPickerViewModel constructor.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), contextProvider.get(), initParamsProvider.get(), contentStorageProvider.get());
  }

  public static StickerEffectPickerViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<Context> contextProvider,
      Provider<StickerEffectPickerScreenParams> initParamsProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new StickerEffectPickerViewModel_Factory(routerProvider, appSettingsProvider, contextProvider, initParamsProvider, contentStorageProvider);
  }

  /**
   * Static, so a caller that already holds all five values can build the view model without any
   * providers or a factory instance.
   */
  public static StickerEffectPickerViewModel newInstance(AppRouter router, AppSettings appSettings,
      Context context, StickerEffectPickerScreenParams initParams, ContentStorage contentStorage) {
    return new StickerEffectPickerViewModel(router, appSettings, context, initParams, contentStorage);
  }
}
