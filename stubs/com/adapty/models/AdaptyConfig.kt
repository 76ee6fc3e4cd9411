// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.models

/** Activation settings, made with [Builder]. */
class AdaptyConfig private constructor(
    val apiKey: String,
    val observerMode: Boolean,
    val customerUserId: String?,
    val ipAddressCollectionDisabled: Boolean,
    val adIdCollectionDisabled: Boolean,
) {
    class Builder(private val apiKey: String) {
        private var observerMode = false
        private var customerUserId: String? = null
        private var ipAddressCollectionDisabled = false
        private var adIdCollectionDisabled = false

        fun withObserverMode(value: Boolean) = apply { observerMode = value }
        fun withCustomerUserId(value: String?) = apply { customerUserId = value }
        fun withIpAddressCollectionDisabled(value: Boolean) = apply { ipAddressCollectionDisabled = value }
        fun withAdIdCollectionDisabled(value: Boolean) = apply { adIdCollectionDisabled = value }

        fun build() = AdaptyConfig(apiKey, observerMode, customerUserId, ipAddressCollectionDisabled, adIdCollectionDisabled)
    }
}
