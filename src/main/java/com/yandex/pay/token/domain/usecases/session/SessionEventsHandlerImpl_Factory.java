/*
 * Builds SessionEventsHandlerImpl objects from a MiddlewareBinder and an InitialAuthHandler. Both
 * are held as providers, so neither dependency is resolved until get() runs.
 */
package com.yandex.pay.token.domain.usecases.session;

import com.yandex.pay.base.data.middleware.MiddlewareBinder;
import com.yandex.pay.token.domain.usecases.auth.InitialAuthHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionEventsHandlerImpl_Factory implements Factory<SessionEventsHandlerImpl> {
  private final Provider<MiddlewareBinder> middlewareBinderProvider;

  private final Provider<InitialAuthHandler> initialAuthHandlerProvider;

  public SessionEventsHandlerImpl_Factory(Provider<MiddlewareBinder> middlewareBinderProvider,
      Provider<InitialAuthHandler> initialAuthHandlerProvider) {
    this.middlewareBinderProvider = middlewareBinderProvider;
    this.initialAuthHandlerProvider = initialAuthHandlerProvider;
  }

  @Override
  public SessionEventsHandlerImpl get() {
    // Each call asks both providers afresh, binder first and then auth handler, by Java's
    // left-to-right argument order. It passes the results to newInstance, which uses new, so this
    // factory keeps no handler between calls.
    return newInstance(middlewareBinderProvider.get(), initialAuthHandlerProvider.get());
  }

  public static SessionEventsHandlerImpl_Factory create(
      Provider<MiddlewareBinder> middlewareBinderProvider,
      Provider<InitialAuthHandler> initialAuthHandlerProvider) {
    return new SessionEventsHandlerImpl_Factory(middlewareBinderProvider, initialAuthHandlerProvider);
  }

  public static SessionEventsHandlerImpl newInstance(MiddlewareBinder middlewareBinder,
      InitialAuthHandler initialAuthHandler) {
    return new SessionEventsHandlerImpl(middlewareBinder, initialAuthHandler);
  }
}
