// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.errors

enum class AdaptyErrorCode { NO_PRODUCT_IDS_FOUND, PRODUCT_NOT_FOUND }
