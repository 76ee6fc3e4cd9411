/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.peltalia.leto.features.subscription.data.api

class NoSuchSubscriptionException(message: String) : RuntimeException(message)
