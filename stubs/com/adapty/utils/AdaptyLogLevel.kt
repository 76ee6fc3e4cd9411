// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.utils

/** How much the SDK logs: nothing, or every call. */
enum class AdaptyLogLevel { NONE, VERBOSE }
