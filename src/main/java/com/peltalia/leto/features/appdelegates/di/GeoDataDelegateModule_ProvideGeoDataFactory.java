/*
 * Creates an AppDelegate for the injection graph from a GeoInteractor and AppSettings by passing
 * both to GeoDataDelegateModule.INSTANCE.provideGeoData. get() resolves both providers and calls
 * the module anew each time. Whether the same delegate comes back therefore depends on the
 * providers and the module, not on this class.
 */
package com.peltalia.leto.features.appdelegates.di;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.workers.domain.GeoInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoDataDelegateModule_ProvideGeoDataFactory implements Factory<AppDelegate> {
  private final Provider<GeoInteractor> geoInteractorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public GeoDataDelegateModule_ProvideGeoDataFactory(Provider<GeoInteractor> geoInteractorProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.geoInteractorProvider = geoInteractorProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppDelegate get() {
    return provideGeoData(geoInteractorProvider.get(), appSettingsProvider.get());
  }

  public static GeoDataDelegateModule_ProvideGeoDataFactory create(
      Provider<GeoInteractor> geoInteractorProvider, Provider<AppSettings> appSettingsProvider) {
    return new GeoDataDelegateModule_ProvideGeoDataFactory(geoInteractorProvider, appSettingsProvider);
  }

  public static AppDelegate provideGeoData(GeoInteractor geoInteractor, AppSettings appSettings) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(GeoDataDelegateModule.INSTANCE.provideGeoData(geoInteractor, appSettings));
  }
}
