/*
 * Dagger map key naming an RxWorker class; its KClass value becomes the Class key of the provider
 * map that WorkerSubcomponent exposes.
 */
package com.peltalia.leto.features.core.di.worker

import androidx.work.RxWorker

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class WorkerKey(val clazz: KClass<out RxWorker>)
