/*
 * Dagger module that binds RuStorePayProviderImpl as the RuStorePayProvider implementation, scoped
 * to one instance per singleton component.
 */
package com.peltalia.leto.features.billing.di

import com.peltalia.leto.features.billing.RuStorePayProvider
import com.peltalia.leto.features.billing.RuStorePayProviderImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class BillingModule {

    @Binds
    @Singleton
    abstract fun bindRuStorePayProvider(impl: RuStorePayProviderImpl): RuStorePayProvider
}
