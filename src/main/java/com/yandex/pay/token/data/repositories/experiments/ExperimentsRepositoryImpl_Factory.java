/*
 * Creates ExperimentsRepositoryImpl objects backed by an IInternalConfigRepository, fetched from
 * the stored provider at get time rather than when the factory is built. create and the
 * constructor are equivalent ways to wrap the provider, and newInstance is the provider-free path
 * that get delegates to.
 */
package com.yandex.pay.token.data.repositories.experiments;

import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsRepositoryImpl_Factory implements Factory<ExperimentsRepositoryImpl> {
  /**
   * Held as a provider rather than a value, so the config repository is resolved afresh on each
   * get call.
   */
  private final Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider;

  public ExperimentsRepositoryImpl_Factory(
      Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider) {
    this.internalConfigRepositoryImplProvider = internalConfigRepositoryImplProvider;
  }

  @Override
  public ExperimentsRepositoryImpl get() {
    return newInstance(internalConfigRepositoryImplProvider.get());
  }

  public static ExperimentsRepositoryImpl_Factory create(
      Provider<IInternalConfigRepository> internalConfigRepositoryImplProvider) {
    return new ExperimentsRepositoryImpl_Factory(internalConfigRepositoryImplProvider);
  }

  public static ExperimentsRepositoryImpl newInstance(
      IInternalConfigRepository internalConfigRepositoryImpl) {
    return new ExperimentsRepositoryImpl(internalConfigRepositoryImpl);
  }
}
