package com.peltalia.leto.utils

import java.util.Date

/**
 * The period of a Google Play subscription (access level activation and expiry), stored by
 * BillingRepository as JSON.
 */
data class GPPremiumData(val start: Date, val end: Date)
