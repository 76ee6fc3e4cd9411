/*
 * IllegalStateException subtype with a fixed message, so callers can catch it apart from other
 * state errors.
 */
package com.peltalia.leto.features.subscription.domain

class MissingCloudAuthCredentialsException : IllegalStateException("CloudPayment auth credentials are not configured")
