// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.models

/** A paywall of a placement with its products (read from the stand-in's data file). */
class AdaptyPaywall(
    val placementId: String,
    val locale: String?,
    val products: List<AdaptyPaywallProduct>,
)
