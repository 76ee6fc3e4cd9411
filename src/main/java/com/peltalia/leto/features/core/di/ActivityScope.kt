/*
 * Dagger scope: bindings marked with it get one instance per scoped component.
 */
package com.peltalia.leto.features.core.di

import javax.inject.Scope
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
