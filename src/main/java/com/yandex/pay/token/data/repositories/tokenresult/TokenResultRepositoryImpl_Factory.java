/*
 * Hands out a new TokenResultRepositoryImpl on each get; having no dependencies, the factory
 * itself is a stateless singleton that InstanceHolder creates on first use of create, through JVM
 * class initialization.
 */
package com.yandex.pay.token.data.repositories.tokenresult;

import dagger.internal.Factory;

public final class TokenResultRepositoryImpl_Factory implements Factory<TokenResultRepositoryImpl> {
  @Override
  public TokenResultRepositoryImpl get() {
    return newInstance();
  }

  public static TokenResultRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenResultRepositoryImpl newInstance() {
    return new TokenResultRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final TokenResultRepositoryImpl_Factory INSTANCE = new TokenResultRepositoryImpl_Factory();
  }
}
