package com.peltalia.leto.utils

/**
 * The paid plans, lowest first: a plan opens every feature of the plans before it. The names are
 * the plan names the stores and the backend use (UserSubscription.planName).
 */
enum class SubscriptionTier {
    BASIC,
    PRO,
    MAX;

    companion object {
        /** The tier of a plan name; an unknown name counts as PRO, like UserSubscription's default. */
        fun of(planName: String): SubscriptionTier =
            values().firstOrNull { it.name.equals(planName, ignoreCase = true) } ?: PRO
    }
}
