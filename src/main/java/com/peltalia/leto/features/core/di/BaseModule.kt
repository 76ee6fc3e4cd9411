/*
 * Gathers the app-wide Dagger modules into one include list, so AppModule needs only this single
 * reference; removing an entry here drops its bindings from the whole graph.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.appdelegates.di.AppDelegatesModule
import com.peltalia.leto.features.billing.di.BillingModule
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.di.navigation.NavigationModule
import com.peltalia.leto.features.core.di.worker.WorkerManagerModule
import com.peltalia.leto.features.workers.di.AdaptyInteractorModule
import com.peltalia.leto.features.workers.di.GeoInteractorModule
import com.peltalia.leto.features.workers.di.WorkerDiModule
import dagger.Module
import dagger.android.AndroidInjectionModule

/**
 * AndroidInjectionModule supplies the injector maps that the ContributesAndroidInjector entries
 * from LetoActivityBindingModule fill.
 */
@Module(
    includes = [
        AndroidInjectionModule::class,
        ResourceProviderModule::class,
        LetoActivityBindingModule::class,
        NavigationModule::class,
        ApiModule::class,
        GeoInteractorModule::class,
        AdaptyInteractorModule::class,
        WorkerDiModule::class,
        WorkerManagerModule::class,
        AppDelegatesModule::class,
        BillingModule::class,
    ]
)
abstract class BaseModule
