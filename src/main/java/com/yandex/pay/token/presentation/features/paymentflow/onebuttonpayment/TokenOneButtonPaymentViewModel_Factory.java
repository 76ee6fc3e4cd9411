/*
 * Supplies TokenOneButtonPaymentViewModel instances from nine javax.inject providers: store
 * configuration, fullscreen router, user details, variant screens, metrics, finish handler,
 * default card, token payment details and checkout interactor. The providers are captured by the
 * constructor or create() and are not read until get() runs. get() resolves every provider and
 * hands the results to newInstance, which calls the view model constructor, so each get() yields a
 * new view model. Whether two view models share a dependency is decided by the providers, not
 * here. The router and checkout interactor are the same two types that
 * TokenOneButtonPaymentViewModelGraph_Factory takes.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<IVariantScreensProvider> variantScreensProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  /**
   * Only stores the providers, with no null checks and no calls on them; a null provider shows up
   * as a NullPointerException the first time get() reads it.
   */
  public TokenOneButtonPaymentViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<IVariantScreensProvider> variantScreensProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.variantScreensProvider = variantScreensProvider;
    this.metricaProvider = metricaProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.getDefaultCardUseCaseProvider = getDefaultCardUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static TokenOneButtonPaymentViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider, Provider<FullscreenRouter> routerProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<IVariantScreensProvider> variantScreensProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider) {
    return new TokenOneButtonPaymentViewModel_Factory(storeConfigProvider, routerProvider,
        getUserDetailsUseCaseProvider, variantScreensProvider, metricaProvider, tokenFinishHandlerProvider, getDefaultCardUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, tokenCheckoutInteractorProvider);
  }

  /**
   * Skips the providers entirely: a caller already holding the nine dependencies can build a view
   * model directly, passing them in the order the view model constructor expects.
   */
  public static TokenOneButtonPaymentViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, GetUserDetailsUseCase getUserDetailsUseCase,
      IVariantScreensProvider variantScreens, Metrica metrica,
      TokenFinishHandler tokenFinishHandler, GetDefaultCardUseCase getDefaultCardUseCase,
      GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      TokenCheckoutInteractor tokenCheckoutInteractor) {
    return new TokenOneButtonPaymentViewModel(storeConfig, router, getUserDetailsUseCase, variantScreens, metrica, tokenFinishHandler, getDefaultCardUseCase, getTokenPaymentDetailsUseCase, tokenCheckoutInteractor);
  }

  /**
   * Java evaluates arguments left to right, so providers are asked in field order from
   * storeConfigProvider to tokenCheckoutInteractorProvider; if, say, the third one throws, the
   * remaining six are never asked and no view model is created.
   */
  public TokenOneButtonPaymentViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), getUserDetailsUseCaseProvider.get(), variantScreensProvider.get(), metricaProvider.get(), tokenFinishHandlerProvider.get(), getDefaultCardUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), tokenCheckoutInteractorProvider.get());
  }
}
