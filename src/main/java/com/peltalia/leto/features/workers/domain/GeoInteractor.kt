/*
 * Finds the user's country code and stores it, along with a VPN flag, in AppSettings. When a VPN
 * is active and the SIM reports a country, that SIM code is used with no network call. Otherwise
 * the geo service's IP lookup supplies a lowercased code. requestGeoData wraps that choice with
 * the save and the threading for callers.
 */
package com.peltalia.leto.features.workers.domain

import com.peltalia.leto.features.billing.SimRegionDetector
import com.peltalia.leto.features.billing.VpnDetector
import com.peltalia.leto.features.workers.data.api.GeoService
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeoInteractor @Inject constructor(
    private val service: GeoService,
    private val appSettings: AppSettings,
    private val vpnDetector: VpnDetector,
    private val simRegionDetector: SimRegionDetector,
) {

    /**
     * source records which path produced the code, either "sim" or "ip".
     */
    data class GeoResult(
        val countryCode: String?,
        val isVpn: Boolean,
        val source: String,
    )

    private fun resolveCountry(): Single<GeoResult> {
        /**
         * This runs when requestGeoData is called, not on subscription, so the VPN check and its
         * save happen on the caller's thread, even if the later IP lookup fails.
         */
        val isVpn = vpnDetector.isVpnActive()
        appSettings.setVpnDetected(isVpn)

        if (isVpn) {
            val simCountry = simRegionDetector.getSimCountryCode()
            if (simCountry != null) {
                debugConsole("GeoInteractor: VPN detected, using SIM country: $simCountry")
                return Single.just(GeoResult(simCountry, true, "sim"))
            }
            debugConsole("GeoInteractor: VPN detected but no SIM, falling back to IP")
        }

        return service.getLocation().map { response ->
            val code = response.countryCode?.lowercase()
            debugConsole("GeoInteractor: IP-based country: $code, vpn=$isVpn")
            GeoResult(code, isVpn, "ip")
        }
    }

    /**
     * The country found is saved to settings here, so the startup worker keeps it as the app
     * delegate does.
     */
    fun requestGeoData(): Single<GeoResult> {
        // doOnSuccess saves only on success, so a failed lookup keeps the previous country code.
        return resolveCountry()
            .doOnSuccess { appSettings.countryCode = it.countryCode }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
