package com.peltalia.leto.playbilling.model

//region Billing client status
internal enum class BillingClientStatus {
    /**
     * Only two states exist; no separate in-progress connection state is tracked.
     */
    CONNECTED,
    DISCONNECTED
}
//endregion
