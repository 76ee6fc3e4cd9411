/*
 * Reports a two-letter lowercase country code for the device by trying the SIM country first and
 * then the network country, and checks whether that code is Russia's.
 */
package com.peltalia.leto.features.billing

import android.content.Context
import android.telephony.TelephonyManager
import com.peltalia.leto.utils.debugConsole
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SimRegionDetector @Inject constructor(
    private val context: Context,
) {
    companion object {
        private const val RUSSIA_CODE = "ru"
    }

    /**
     * Returns null if the telephony service is unavailable, if neither source gives a two-letter
     * code, or if any exception is thrown.
     */
    fun getSimCountryCode(): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null

            // A value that is not exactly two characters long, such as an empty string, counts as
            // absent, so the network country is tried next.
            val simCountry = tm.simCountryIso?.lowercase()?.takeIf { it.length == 2 }
            if (simCountry != null) {
                debugConsole("SimRegionDetector: SIM country = $simCountry")
                return simCountry
            }

            val networkCountry = tm.networkCountryIso?.lowercase()?.takeIf { it.length == 2 }
            if (networkCountry != null) {
                debugConsole("SimRegionDetector: network country = $networkCountry")
                return networkCountry
            }

            debugConsole("SimRegionDetector: no SIM/network country available")
            return null
        } catch (e: Exception) {
            debugConsole("SimRegionDetector: error — ${e.message}")
            return null
        }
    }

    /**
     * The code is already lowercased, so a SIM reporting "RU" matches.
     */
    fun isRussianSim(): Boolean {
        return getSimCountryCode() == RUSSIA_CODE
    }
}
