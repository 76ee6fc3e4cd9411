/*
 * Builds a ConfigConverter by pulling an EnvironmentConverter from the stored provider on each get
 * call and passing it to the constructor. create wraps a provider, while newInstance lets a caller
 * that already holds the converter skip providers entirely.
 */
package com.yandex.pay.token.data.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigConverter_Factory implements Factory<ConfigConverter> {
  private final Provider<EnvironmentConverter> environmentConverterProvider;

  public ConfigConverter_Factory(Provider<EnvironmentConverter> environmentConverterProvider) {
    this.environmentConverterProvider = environmentConverterProvider;
  }

  @Override
  public ConfigConverter get() {
    // The provider is queried on every call, so whether converters share one EnvironmentConverter
    // depends on that provider's own scoping.
    return newInstance(environmentConverterProvider.get());
  }

  public static ConfigConverter_Factory create(
      Provider<EnvironmentConverter> environmentConverterProvider) {
    return new ConfigConverter_Factory(environmentConverterProvider);
  }

  public static ConfigConverter newInstance(EnvironmentConverter environmentConverter) {
    return new ConfigConverter(environmentConverter);
  }
}
