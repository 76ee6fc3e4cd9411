/*
 * Binds the interfaces used inside the activity component to their token-side implementations, so
 * injecting an interface yields the listed class.
 */
package com.yandex.pay.token.di.activity

import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository
import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository
import com.yandex.pay.base.presentation.features.auth.IAuthScreenSetup
import com.yandex.pay.token.data.repositories.experiments.ExperimentsRepositoryImpl
import com.yandex.pay.token.data.repositories.tokenresult.TokenResultRepositoryImpl
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import com.yandex.pay.token.presentation.features.auth.AuthScreenSetupImpl
import com.yandex.pay.token.repositories.experiments.InternalConfigRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal interface ActivityModule {

    @Binds
    fun bindAuthScreenSetup(impl: AuthScreenSetupImpl): IAuthScreenSetup

    @Binds
    fun bindIExperimentsRepository(
        impl: ExperimentsRepositoryImpl
    ): IExperimentsRepository

    /**
     * ExperimentsRepositoryImpl takes IInternalConfigRepository in its constructor, so this
     * binding supplies the overlay values it reads.
     */
    @Binds
    fun bindInternalConfigRepository(impl: InternalConfigRepositoryImpl): IInternalConfigRepository

    /**
     * TokenResultRepositoryImpl is activity scoped, so every injection of the interface within one
     * activity component shares its stored result.
     */
    @Binds
    fun bindTokenResultRepository(impl: TokenResultRepositoryImpl): ITokenResultRepository
}
