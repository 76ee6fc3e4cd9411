/*
 * Lists the four payment channels a subscription can be tied to.
 */
package com.peltalia.leto.features.subscription.domain.model

enum class SubscriptionType {
    CLOUDPAYMENT, GOOGLEPLAY, RUSTORE_PAY, HUAWEI_IAP
}
