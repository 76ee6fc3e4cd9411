/*
 * Produces GeoInteractor instances through GeoInteractorModule's bindGeoInteractor, feeding it a
 * GeoService, AppSettings, VpnDetector and SimRegionDetector. The four providers are stored
 * unresolved; on each call, get pulls one value from every provider in parameter order and hands
 * all four to the static bindGeoInteractor. Whether repeated calls share objects depends on those
 * providers and on the module, not on this class.
 */
package com.peltalia.leto.features.workers.di;

import com.peltalia.leto.features.billing.SimRegionDetector;
import com.peltalia.leto.features.billing.VpnDetector;
import com.peltalia.leto.features.workers.data.api.GeoService;
import com.peltalia.leto.features.workers.domain.GeoInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeoInteractorModule_BindGeoInteractorFactory implements Factory<GeoInteractor> {
  private final GeoInteractorModule module;

  private final Provider<GeoService> geoServiceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<VpnDetector> vpnDetectorProvider;

  private final Provider<SimRegionDetector> simRegionDetectorProvider;

  public GeoInteractorModule_BindGeoInteractorFactory(GeoInteractorModule module,
      Provider<GeoService> geoServiceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<VpnDetector> vpnDetectorProvider,
      Provider<SimRegionDetector> simRegionDetectorProvider) {
    this.module = module;
    this.geoServiceProvider = geoServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.vpnDetectorProvider = vpnDetectorProvider;
    this.simRegionDetectorProvider = simRegionDetectorProvider;
  }

  @Override
  public GeoInteractor get() {
    // Arguments follow the module method's parameter order, and every provider is resolved before
    // the module runs, so a failure in any of them aborts the call with no interactor built.
    return bindGeoInteractor(module, geoServiceProvider.get(), appSettingsProvider.get(), vpnDetectorProvider.get(), simRegionDetectorProvider.get());
  }

  public static GeoInteractorModule_BindGeoInteractorFactory create(GeoInteractorModule module,
      Provider<GeoService> geoServiceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<VpnDetector> vpnDetectorProvider,
      Provider<SimRegionDetector> simRegionDetectorProvider) {
    return new GeoInteractorModule_BindGeoInteractorFactory(module, geoServiceProvider, appSettingsProvider, vpnDetectorProvider, simRegionDetectorProvider);
  }

  public static GeoInteractor bindGeoInteractor(GeoInteractorModule instance,
      GeoService geoService, AppSettings appSettings, VpnDetector vpnDetector,
      SimRegionDetector simRegionDetector) {
    // A null return from the module throws through checkNotNullFromProvides instead of reaching
    // whoever injected the interactor.
    return Preconditions.checkNotNullFromProvides(instance.bindGeoInteractor(geoService, appSettings, vpnDetector, simRegionDetector));
  }
}
