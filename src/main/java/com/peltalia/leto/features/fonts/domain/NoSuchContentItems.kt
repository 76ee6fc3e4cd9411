/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.peltalia.leto.features.fonts.domain

class NoSuchContentItems : RuntimeException()
