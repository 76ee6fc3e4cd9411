/*
 * Subscription state in which only ACTIVE reports isActive as true.
 */
package com.peltalia.leto.playbilling.model

enum class SubscriptionStatus {
  EXPIRED,
  ACTIVE;

  val isActive: Boolean
    get() = when (this) {
      ACTIVE -> true
      EXPIRED -> false
    }
}
