/*
 * Qualifier that tells LetoApi-annotated injection bindings apart from others of the same type.
 */
package com.peltalia.leto.features.core.api

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LetoApi
