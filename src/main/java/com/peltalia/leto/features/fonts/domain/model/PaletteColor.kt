/*
 * Null checks usable on optional colour effects.
 */
package com.peltalia.leto.features.fonts.domain.model

fun ColorEffect?.isNull(): Boolean = this == null

fun ColorEffect?.isNotNull(): Boolean = this != null
