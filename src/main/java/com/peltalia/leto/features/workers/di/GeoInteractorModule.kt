/*
 * Dagger module that builds GeoInteractor by hand from the geo service, app settings and the VPN
 * and SIM region detectors.
 */
package com.peltalia.leto.features.workers.di

import com.peltalia.leto.features.billing.SimRegionDetector
import com.peltalia.leto.features.billing.VpnDetector
import com.peltalia.leto.features.workers.data.api.GeoService
import com.peltalia.leto.features.workers.domain.GeoInteractor
import com.peltalia.leto.utils.AppSettings
import dagger.Module
import dagger.Provides

@Module
class GeoInteractorModule {

    /**
     * No scope annotation here, so each injection through this method calls the constructor again.
     */
    @Provides
    fun bindGeoInteractor(
        geoService: GeoService,
        appSettings: AppSettings,
        vpnDetector: VpnDetector,
        simRegionDetector: SimRegionDetector,
    ): GeoInteractor {
        return GeoInteractor(
            service = geoService,
            appSettings = appSettings,
            vpnDetector = vpnDetector,
            simRegionDetector = simRegionDetector,
        )
    }

}
