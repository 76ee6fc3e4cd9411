/*
 * Logs the failed QuasaVia fallback and its message to the debug console, nothing more.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import com.peltalia.leto.utils.debugConsole

object OfferQuasaViaFallbackFailure : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = debugConsole("PaywallSegment: QuasaVia fallback failed — ${it.message}")
}
