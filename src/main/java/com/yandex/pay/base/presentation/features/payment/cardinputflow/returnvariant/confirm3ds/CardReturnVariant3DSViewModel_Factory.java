/*
 * Builds CardReturnVariant3DSViewModel instances from five injected providers: a store config, a
 * card binding interactor, a web view facade provider, a Metrica reporter and a fullscreen router.
 * The constructor keeps the providers in fields. Each get() call pulls one value from every
 * provider and passes them to newInstance, which calls the view model constructor directly.
 * newInstance can also be called on its own when the caller already holds the five dependencies.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import javax.inject.Provider;

public final class CardReturnVariant3DSViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

  private final Provider<WebViewFacadeProvider> webViewFacadeProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<FullscreenRouter> routerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so each dependency is
   * resolved at the moment a view model is created.
   */
  public CardReturnVariant3DSViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider, Provider<Metrica> metricaProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.metricaProvider = metricaProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static alias for the constructor with the same parameter order, so wiring code can build the
   * factory without using new.
   */
  public static CardReturnVariant3DSViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider, Provider<Metrica> metricaProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new CardReturnVariant3DSViewModel_Factory(storeConfigProvider, cardBindingInteractorProvider, webViewFacadeProvider, metricaProvider, routerProvider);
  }

  public static CardReturnVariant3DSViewModel newInstance(StoreConfig storeConfig,
      CardBindingInteractor cardBindingInteractor, WebViewFacadeProvider webViewFacadeProvider,
      Metrica metrica, FullscreenRouter router) {
    return new CardReturnVariant3DSViewModel(storeConfig, cardBindingInteractor, webViewFacadeProvider, metrica, router);
  }

  /**
   * Asks every provider once per call, in constructor order, so two get() calls build two separate
   * view models; whether they share dependencies depends on what each provider returns.
   */
  public CardReturnVariant3DSViewModel get() {
    return newInstance(storeConfigProvider.get(), cardBindingInteractorProvider.get(), webViewFacadeProvider.get(), metricaProvider.get(), routerProvider.get());
  }
}
