/*
 * IllegalStateException subtype for an invalid entitlement signature, carrying a caller-given
 * message.
 */
package com.peltalia.leto.features.subscription.domain

class InvalidEntitlementSignatureException(message: String) : IllegalStateException(message)
