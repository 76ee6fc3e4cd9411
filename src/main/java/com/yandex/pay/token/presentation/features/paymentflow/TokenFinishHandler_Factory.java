/*
 * Builds TokenFinishHandler objects from a FullscreenRouter, Metrica and an
 * ITokenResultRepository, each held as a provider. It implements Factory, a Provider of
 * TokenFinishHandler. That is the type PaymentViewModel_Factory and AuthScreenSetupImpl_Factory
 * take for their finish-handler dependency.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenFinishHandler_Factory implements Factory<TokenFinishHandler> {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<ITokenResultRepository> resultRepositoryProvider;

  public TokenFinishHandler_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
  }

  @Override
  public TokenFinishHandler get() {
    // Resolves router, Metrica and repository in that order on every call and constructs a fresh
    // handler, so this factory itself never reuses a TokenFinishHandler.
    return newInstance(routerProvider.get(), metricaProvider.get(), resultRepositoryProvider.get());
  }

  public static TokenFinishHandler_Factory create(Provider<FullscreenRouter> routerProvider,
      Provider<Metrica> metricaProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    return new TokenFinishHandler_Factory(routerProvider, metricaProvider, resultRepositoryProvider);
  }

  public static TokenFinishHandler newInstance(FullscreenRouter router, Metrica metrica,
      ITokenResultRepository resultRepository) {
    return new TokenFinishHandler(router, metrica, resultRepository);
  }
}
