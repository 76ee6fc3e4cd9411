/*
 * Builds UserSettingsViewModel instances from five providers: the fullscreen router, the store
 * config, a use case for the flow of required fields, a use case for the flow of the selected
 * billing contact, and the Metrica reporter. The constructor stores the providers. Each get()
 * reads one value from each of them and hands the five values through newInstance to the view
 * model constructor. newInstance is also usable directly when the dependencies are already at
 * hand.
 */
package com.yandex.pay.base.presentation.features.usersettings;

import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase;
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import javax.inject.Provider;

public final class UserSettingsViewModel_Factory {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider;

  private final Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Only stores the providers; none is called here, so any problem in supplying a dependency
   * surfaces only when get() runs.
   */
  public UserSettingsViewModel_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.getRequiredFieldsFlowUseCaseProvider = getRequiredFieldsFlowUseCaseProvider;
    this.getSelectedBillingContactFlowUseCaseProvider = getSelectedBillingContactFlowUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  public static UserSettingsViewModel_Factory create(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      Provider<Metrica> metricaProvider) {
    return new UserSettingsViewModel_Factory(routerProvider, storeConfigProvider, getRequiredFieldsFlowUseCaseProvider, getSelectedBillingContactFlowUseCaseProvider, metricaProvider);
  }

  /**
   * Passes its arguments straight through in the same order as the view model constructor, so
   * reordering the constructor parameters means changing this call and get() together.
   */
  public static UserSettingsViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      GetRequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase,
      GetSelectedBillingContactFlowUseCase getSelectedBillingContactFlowUseCase, Metrica metrica) {
    return new UserSettingsViewModel(router, storeConfig, getRequiredFieldsFlowUseCase, getSelectedBillingContactFlowUseCase, metrica);
  }

  /**
   * Every call resolves all five providers anew and returns a fresh view model.
   */
  public UserSettingsViewModel get() {
    return newInstance(routerProvider.get(), storeConfigProvider.get(), getRequiredFieldsFlowUseCaseProvider.get(), getSelectedBillingContactFlowUseCaseProvider.get(), metricaProvider.get());
  }
}
