/*
 * Supplies SplashViewModel instances from seven javax.inject providers: store configuration,
 * fullscreen router, the cards use case, the default card repository, user details, token payment
 * details and the billing contacts flow use case. Unlike the other inputs, the default card
 * arrives as a repository rather than a use case. The constructor and create() only hold the
 * providers; get() resolves each one and passes the values to newInstance, which calls the
 * SplashViewModel constructor. Every get() builds a new view model, and any sharing of the
 * underlying dependencies depends on how the providers behave.
 */
package com.yandex.pay.token.presentation.features.splash;

import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase;
import com.yandex.pay.base.core.usecases.token.GetTokenPaymentDetailsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepository;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import javax.inject.Provider;

public final class SplashViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<DefaultCardRepository> defaultCardRepositoryProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider;

  private final Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider;

  /**
   * Keeps the providers without touching them, so nothing is resolved at construction time and a
   * null provider is not detected here.
   */
  public SplashViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<DefaultCardRepository> defaultCardRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.defaultCardRepositoryProvider = defaultCardRepositoryProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.getTokenPaymentDetailsUseCaseProvider = getTokenPaymentDetailsUseCaseProvider;
    this.getBillingContactsFlowUseCaseProvider = getBillingContactsFlowUseCaseProvider;
  }

  /**
   * Static form of the constructor with the same parameter order.
   */
  public static SplashViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<DefaultCardRepository> defaultCardRepositoryProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<GetTokenPaymentDetailsUseCase> getTokenPaymentDetailsUseCaseProvider,
      Provider<GetBillingContactsFlowUseCase> getBillingContactsFlowUseCaseProvider) {
    return new SplashViewModel_Factory(storeConfigProvider, routerProvider, getCardsUseCaseProvider, defaultCardRepositoryProvider, getUserDetailsUseCaseProvider, getTokenPaymentDetailsUseCaseProvider, getBillingContactsFlowUseCaseProvider);
  }

  /**
   * Lets a caller that already has all seven dependencies construct a SplashViewModel directly;
   * arguments follow the view model constructor's order.
   */
  public static SplashViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      GetCardsUseCase getCardsUseCase, DefaultCardRepository defaultCardRepository,
      GetUserDetailsUseCase getUserDetailsUseCase,
      GetTokenPaymentDetailsUseCase getTokenPaymentDetailsUseCase,
      GetBillingContactsFlowUseCase getBillingContactsFlowUseCase) {
    return new SplashViewModel(storeConfig, router, getCardsUseCase, defaultCardRepository, getUserDetailsUseCase, getTokenPaymentDetailsUseCase, getBillingContactsFlowUseCase);
  }

  /**
   * Arguments are evaluated left to right, so storeConfigProvider is read first and
   * getBillingContactsFlowUseCaseProvider last; if one throws, the later ones are skipped and no
   * view model is returned.
   */
  public SplashViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), getCardsUseCaseProvider.get(), defaultCardRepositoryProvider.get(), getUserDetailsUseCaseProvider.get(), getTokenPaymentDetailsUseCaseProvider.get(), getBillingContactsFlowUseCaseProvider.get());
  }
}
