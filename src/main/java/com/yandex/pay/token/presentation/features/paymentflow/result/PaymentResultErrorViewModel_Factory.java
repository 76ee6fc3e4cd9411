/*
 * Supplies PaymentResultErrorViewModel instances from five javax.inject providers: store
 * configuration, fullscreen router, metrics, the session id and the finish handler. The
 * constructor and create() only keep the providers; get() resolves all five and passes them to
 * newInstance, which invokes the view model constructor. Each get() therefore builds a new view
 * model, and the session id it receives is whatever sessionIdProvider returns at that moment.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import javax.inject.Provider;

public final class PaymentResultErrorViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<SessionId> sessionIdProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  public PaymentResultErrorViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider, Provider<Metrica> metricaProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
  }

  public static PaymentResultErrorViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider, Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider, Provider<SessionId> sessionIdProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider) {
    return new PaymentResultErrorViewModel_Factory(storeConfigProvider, routerProvider, metricaProvider, sessionIdProvider, tokenFinishHandlerProvider);
  }

  /**
   * Builds the view model from values already in hand, with no provider lookups; the argument
   * order matches the view model constructor.
   */
  public static PaymentResultErrorViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, Metrica metrica, SessionId sessionId,
      TokenFinishHandler tokenFinishHandler) {
    return new PaymentResultErrorViewModel(storeConfig, router, metrica, sessionId, tokenFinishHandler);
  }

  /**
   * Providers are read left to right, storeConfigProvider first and tokenFinishHandlerProvider
   * last; an exception from any one stops the rest from being read and propagates to the caller.
   */
  public PaymentResultErrorViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), metricaProvider.get(), sessionIdProvider.get(), tokenFinishHandlerProvider.get());
  }
}
