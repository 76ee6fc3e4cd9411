/*
 * Assembles a PaymentViewModel from fourteen dependencies: store configuration, router,
 * performance logger, card, user, billing-contact and token-payment use cases, Metrica, a
 * TokenFinishHandler, the token result repository, the checkout interactor and a map of feature
 * graphs. Each dependency is kept as a provider and read only in get(), which hands the values to
 * newInstance. The class implements no Factory interface; PaymentViewModel_Factory_Impl owns one
 * and calls get() from its create(). The constructor, create, get and newInstance pass arguments
 * by position, so their parameter orders must stay aligned.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.base.core.contracts.IPerfomanceLogger;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import java.util.Map;

import javax.inject.Provider;

public final class PaymentViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  /**
   * The same router type is also taken by PaymentViewModelGraph, AuthScreenSetupImpl and
   * TokenFinishHandler in the neighbouring factories.
   */
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<IPerfomanceLogger> performanceMetricsLoggerProvider;

  private final Provider<SelectCardUseCase> selectCardUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * TokenFinishHandler_Factory builds this type from a router, Metrica and a result repository,
   * the same three kinds of dependency this factory also passes directly. Whether those instances
   * are shared is decided by how the providers are bound.
   */
  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<ITokenResultRepository> tokenResultRepositoryProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider;

  private final Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  /**
   * The same TokenCheckoutInteractor type is also a dependency of PaymentViewModelGraph, built by
   * PaymentViewModelGraph_Factory.
   */
  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  /**
   * Maps a FeaturesGraph subclass to the graph instance registered for it. The whole map comes
   * from one provider and is handed on as received.
   */
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider;

  /**
   * Stores the fourteen providers without calling any of them, so no dependency is created until
   * get() runs.
   */
  public PaymentViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<ITokenResultRepository> tokenResultRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.performanceMetricsLoggerProvider = performanceMetricsLoggerProvider;
    this.selectCardUseCaseProvider = selectCardUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.tokenResultRepositoryProvider = tokenResultRepositoryProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.getDefaultCardUseCaseProvider = getDefaultCardUseCaseProvider;
    this.getBillingContactCandidateUseCaseProvider = getBillingContactCandidateUseCaseProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.destinationsProvider = destinationsProvider;
  }

  public PaymentViewModel get() {
    // Reads the providers left to right in parameter order and constructs a new PaymentViewModel
    // per call. If a provider throws, the call stops before any view model exists and later
    // providers are not read.
    return newInstance(storeConfigProvider.get(), routerProvider.get(), performanceMetricsLoggerProvider.get(), selectCardUseCaseProvider.get(), metricaProvider.get(), tokenFinishHandlerProvider.get(), tokenResultRepositoryProvider.get(), getUserDetailsUseCaseProvider.get(), getDefaultCardUseCaseProvider.get(), getBillingContactCandidateUseCaseProvider.get(), getCardsUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), tokenCheckoutInteractorProvider.get(), destinationsProvider.get());
  }

  /**
   * Only wraps the given providers. The resulting factory is the delegate type that
   * PaymentViewModel_Factory_Impl.create accepts.
   */
  public static PaymentViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<IPerfomanceLogger> performanceMetricsLoggerProvider,
      Provider<SelectCardUseCase> selectCardUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<ITokenResultRepository> tokenResultRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetDefaultCardUseCase> getDefaultCardUseCaseProvider,
      Provider<GetBillingContactCandidateUseCase> getBillingContactCandidateUseCaseProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    return new PaymentViewModel_Factory(storeConfigProvider, routerProvider, performanceMetricsLoggerProvider, selectCardUseCaseProvider, metricaProvider, tokenFinishHandlerProvider, tokenResultRepositoryProvider, getUserDetailsUseCaseProvider, getDefaultCardUseCaseProvider, getBillingContactCandidateUseCaseProvider, getCardsUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, tokenCheckoutInteractorProvider, destinationsProvider);
  }

  /**
   * Takes already-resolved values, so it can build a view model without any providers. get() is
   * this method fed with one value from each provider.
   */
  public static PaymentViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      IPerfomanceLogger performanceMetricsLogger, SelectCardUseCase selectCardUseCase,
      Metrica metrica, TokenFinishHandler tokenFinishHandler,
      ITokenResultRepository tokenResultRepository, GetUserDetailsUseCase getUserDetailsUseCase,
      GetDefaultCardUseCase getDefaultCardUseCase,
      GetBillingContactCandidateUseCase getBillingContactCandidateUseCase,
      GetCardsUseCase getCardsUseCase, GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      TokenCheckoutInteractor tokenCheckoutInteractor,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations) {
    return new PaymentViewModel(storeConfig, router, performanceMetricsLogger, selectCardUseCase, metrica, tokenFinishHandler, tokenResultRepository, getUserDetailsUseCase, getDefaultCardUseCase, getBillingContactCandidateUseCase, getCardsUseCase, getTokenPaymentDetailsUseCase, tokenCheckoutInteractor, destinations);
  }
}
