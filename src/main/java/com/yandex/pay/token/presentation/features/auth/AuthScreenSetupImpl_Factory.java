/*
 * Builds AuthScreenSetupImpl objects from an Android Context, a TokenFinishHandler and a
 * FullscreenRouter, each reached through a provider that is read only inside get(). The static
 * create method wraps a set of providers in a factory. newInstance takes ready values and is what
 * get() calls after resolving them.
 */
package com.yandex.pay.token.presentation.features.auth;

import android.content.Context;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenSetupImpl_Factory implements Factory<AuthScreenSetupImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public AuthScreenSetupImpl_Factory(Provider<Context> contextProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.contextProvider = contextProvider;
    this.tokenFinishHandlerProvider = tokenFinishHandlerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AuthScreenSetupImpl get() {
    // Providers are read in context, finish handler, router order. Each call yields a newly
    // constructed AuthScreenSetupImpl, and whether its pieces are reused is left to what each
    // provider returns.
    return newInstance(contextProvider.get(), tokenFinishHandlerProvider.get(), routerProvider.get());
  }

  public static AuthScreenSetupImpl_Factory create(Provider<Context> contextProvider,
      Provider<TokenFinishHandler> tokenFinishHandlerProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new AuthScreenSetupImpl_Factory(contextProvider, tokenFinishHandlerProvider, routerProvider);
  }

  public static AuthScreenSetupImpl newInstance(Context context,
      TokenFinishHandler tokenFinishHandler, FullscreenRouter router) {
    return new AuthScreenSetupImpl(context, tokenFinishHandler, router);
  }
}
