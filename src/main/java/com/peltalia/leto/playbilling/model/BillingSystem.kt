/*
 * Payment back ends, saved by ordinal, so entries must keep their order.
 */
package com.peltalia.leto.playbilling.model

enum class BillingSystem {
  NONE,
  GOOGLE_PLAY,
  CLOUD_PAYMENTS,
  RUSTORE_PAY,
  HUAWEI_IAP
}
