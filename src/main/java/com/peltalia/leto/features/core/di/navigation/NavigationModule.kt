/*
 * Dagger module that creates two independent Cicerone instances, a global one and a local one. It
 * provides each router together with its paired NavigatorHolder. Commands sent through a router
 * reach only a navigator set on that same Cicerone's holder. So the unqualified holder serves
 * GlobalRouter, and the LOCAL_NAVIGATION holder serves LocalRouter.
 */
package com.peltalia.leto.features.core.di.navigation

import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

const val LOCAL_NAVIGATION = "local_holder"

@Module
class NavigationModule {

    /**
     * Built once per module instance, so every provider below hands out these same objects.
     */
    private val cicerone: Cicerone<GlobalRouter> = Cicerone.create(GlobalRouter())
    private val localCicerone: Cicerone<LocalRouter> = Cicerone.create(LocalRouter())

    @Singleton
    @Provides
    fun provideGlobalRouter(): GlobalRouter = cicerone.router

    @Singleton
    @Provides
    fun provideLocalRouter(): LocalRouter = localCicerone.router

    @Singleton
    @Provides
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

    @Singleton
    @Provides
    @Named(LOCAL_NAVIGATION)
    fun provideTabsHolder(): NavigatorHolder = localCicerone.navigatorHolder
}
