package com.peltalia.leto.quasavia.model.subscription

/** Body of subscriptions/get and subscriptions/cancel: one model for the old and the new code. */
typealias GetSubscriptionRequest = com.peltalia.leto.features.subscription.data.model.cloudpayment.GetSubscriptionRequest
