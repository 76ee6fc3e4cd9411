/*
 * Creates GeoInteractor through its constructor from a GeoService, AppSettings, VpnDetector and
 * SimRegionDetector. It takes the same four dependencies as
 * GeoInteractorModule_BindGeoInteractorFactory, but it calls the constructor directly and skips
 * both the module and its null check. Each get resolves all four providers and builds a fresh
 * interactor.
 */
package com.peltalia.leto.features.workers.domain;

import com.peltalia.leto.features.billing.SimRegionDetector;
import com.peltalia.leto.features.billing.VpnDetector;
import com.peltalia.leto.features.workers.data.api.GeoService;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeoInteractor_Factory implements Factory<GeoInteractor> {
  private final Provider<GeoService> serviceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<VpnDetector> vpnDetectorProvider;

  private final Provider<SimRegionDetector> simRegionDetectorProvider;

  public GeoInteractor_Factory(Provider<GeoService> serviceProvider,
      Provider<AppSettings> appSettingsProvider, Provider<VpnDetector> vpnDetectorProvider,
      Provider<SimRegionDetector> simRegionDetectorProvider) {
    this.serviceProvider = serviceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.vpnDetectorProvider = vpnDetectorProvider;
    this.simRegionDetectorProvider = simRegionDetectorProvider;
  }

  @Override
  public GeoInteractor get() {
    // Every provider is consulted on each call, so a provider that creates new objects gives each
    // interactor its own detector and settings instances.
    return newInstance(serviceProvider.get(), appSettingsProvider.get(), vpnDetectorProvider.get(), simRegionDetectorProvider.get());
  }

  public static GeoInteractor_Factory create(Provider<GeoService> serviceProvider,
      Provider<AppSettings> appSettingsProvider, Provider<VpnDetector> vpnDetectorProvider,
      Provider<SimRegionDetector> simRegionDetectorProvider) {
    return new GeoInteractor_Factory(serviceProvider, appSettingsProvider, vpnDetectorProvider, simRegionDetectorProvider);
  }

  // Public and static, so code that already holds the four values can construct the interactor
  // without wrapping them in providers.
  public static GeoInteractor newInstance(GeoService service, AppSettings appSettings,
      VpnDetector vpnDetector, SimRegionDetector simRegionDetector) {
    return new GeoInteractor(service, appSettings, vpnDetector, simRegionDetector);
  }
}
