/*
 * Logs the ok and plan entries of a purchase response through debugConsole and always returns
 * true; a missing key prints as null.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.utils.debugConsole

internal object RuStorePurchaseResponseLogger : (Map<String, Any>) -> Boolean {
    override fun invoke(response: Map<String, Any>): Boolean {
        debugConsole("registerRuStorePurchase: server response ok=${response["ok"]}, plan=${response["plan"]}")
        return true
    }
}
