// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.models

/** The user's profile: its id and its access levels by id. Plain fields, so Gson can store an access level. */
class AdaptyProfile(
    val profileId: String,
    val accessLevels: Map<String, AccessLevel>,
) {
    class AccessLevel(
        val id: String,
        val isActive: Boolean,
        val vendorProductId: String,
        val activatedAt: String,
        val startsAt: String?,
        val expiresAt: String?,
    )
}
