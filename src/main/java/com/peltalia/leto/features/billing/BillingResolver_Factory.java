/*
 * Builds a BillingResolver from AppSettings. It resolves the settings provider on each get() and
 * passes the value to the constructor through newInstance.
 */
package com.peltalia.leto.features.billing;

import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingResolver_Factory implements Factory<BillingResolver> {
  private final Provider<AppSettings> appSettingsProvider;

  public BillingResolver_Factory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BillingResolver get() {
    // No instance is kept here, so any single-instance behaviour depends on how the component
    // scopes this binding.
    return newInstance(appSettingsProvider.get());
  }

  public static BillingResolver_Factory create(Provider<AppSettings> appSettingsProvider) {
    return new BillingResolver_Factory(appSettingsProvider);
  }

  public static BillingResolver newInstance(AppSettings appSettings) {
    return new BillingResolver(appSettings);
  }
}
