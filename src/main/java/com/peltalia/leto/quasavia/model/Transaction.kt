package com.peltalia.leto.quasavia.model

/** The card gateway's transaction: one model for the old and the new checkout. */
typealias Transaction = com.peltalia.leto.features.subscription.data.model.cloudpayment.Transaction
