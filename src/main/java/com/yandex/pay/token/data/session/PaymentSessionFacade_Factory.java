/*
 * Builds a PaymentSessionFacade from a SessionComponent.Factory and a ConfigConverter, both pulled
 * from providers when get is called. The stored providers are the factory's only state, so one
 * factory can produce many facades, each receiving whatever instances those providers return at
 * that moment.
 */
package com.yandex.pay.token.data.session;

import com.yandex.pay.token.data.config.ConfigConverter;
import com.yandex.pay.token.di.session.SessionComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSessionFacade_Factory implements Factory<PaymentSessionFacade> {
  private final Provider<SessionComponent.Factory> sessionComponentFactoryProvider;

  private final Provider<ConfigConverter> configConverterProvider;

  public PaymentSessionFacade_Factory(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    this.sessionComponentFactoryProvider = sessionComponentFactoryProvider;
    this.configConverterProvider = configConverterProvider;
  }

  @Override
  public PaymentSessionFacade get() {
    // The session component factory is read before the config converter, matching the
    // constructor's parameter order.
    return newInstance(sessionComponentFactoryProvider.get(), configConverterProvider.get());
  }

  public static PaymentSessionFacade_Factory create(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    return new PaymentSessionFacade_Factory(sessionComponentFactoryProvider, configConverterProvider);
  }

  public static PaymentSessionFacade newInstance(SessionComponent.Factory sessionComponentFactory,
      ConfigConverter configConverter) {
    return new PaymentSessionFacade(sessionComponentFactory, configConverter);
  }
}
