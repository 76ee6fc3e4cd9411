/*
 * Creates ContentServerFallbackInterceptor from a BaseUrlSelectionManager, the same type that
 * ApiModule_ProvideLetoApiRetrofitFactory consumes, so both the interceptor and the Retrofit setup
 * depend on that manager.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentServerFallbackInterceptor_Factory implements Factory<ContentServerFallbackInterceptor> {
  private final Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

  public ContentServerFallbackInterceptor_Factory(
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider) {
    this.baseUrlSelectionManagerProvider = baseUrlSelectionManagerProvider;
  }

  @Override
  public ContentServerFallbackInterceptor get() {
    // A new interceptor is constructed on every get(), each holding whatever manager the provider
    // returns at that moment.
    return newInstance(baseUrlSelectionManagerProvider.get());
  }

  public static ContentServerFallbackInterceptor_Factory create(
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider) {
    return new ContentServerFallbackInterceptor_Factory(baseUrlSelectionManagerProvider);
  }

  public static ContentServerFallbackInterceptor newInstance(
      BaseUrlSelectionManager baseUrlSelectionManager) {
    return new ContentServerFallbackInterceptor(baseUrlSelectionManager);
  }
}
