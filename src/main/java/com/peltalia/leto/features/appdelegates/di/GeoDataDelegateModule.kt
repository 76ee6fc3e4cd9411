/*
 * Contributes a singleton AppDelegate that requests geo data through GeoInteractor when
 * onAppCreate runs and stores the reported country code and VPN flag in AppSettings. Results
 * arrive through the subscribe callbacks, so the settings stay unchanged until the request
 * succeeds.
 */
package com.peltalia.leto.features.appdelegates.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.domain.GeoInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.debugConsole
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object GeoDataDelegateModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideGeoData(
        geoInteractor: GeoInteractor,
        appSettings: AppSettings
    ): AppDelegate {
        return object : AppDelegate {
            override fun onAppCreate() {
                geoInteractor.requestGeoData().subscribe(
                    { answer ->
                        appSettings.countryCode = answer.countryCode
                        appSettings.vpnDetected = answer.isVpn
                        debugConsole(
                            "GeoDataDelegateModule success: country=${answer.countryCode}, vpn=${answer.isVpn}, source=${answer.source}"
                        )
                    },
                    {
                        // On failure the previously stored country code and VPN flag are kept, and
                        // the error itself is not logged.
                        debugConsole("GeoDataDelegateModule fail")
                    }
                )
            }
        }
    }

}
