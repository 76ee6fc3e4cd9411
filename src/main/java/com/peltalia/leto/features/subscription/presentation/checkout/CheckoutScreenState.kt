/*
 * Phases of the checkout screen; CheckoutState starts in IDLE.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

enum class CheckoutScreenState { IDLE, PROCESSING, ERROR, SUCCESS }
