/*
 * Supplies the activity's bottom-sheet and fullscreen routers and pulls in the feature navigation
 * modules. Each router implementation is built once per activity from the shared coroutine scopes
 * and the destination map. It is then exposed both as its router interface and as a navigator
 * holder. Because the implementation providers are activity scoped, both exposures of a router
 * resolve to one object.
 */
package com.yandex.pay.token.di.activity

import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CardBindingContinuousNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule
import com.yandex.pay.base.presentation.navigation.di.ChangeAuthorizedUserNavigationModule
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule
import com.yandex.pay.base.presentation.navigation.di.NFCScannerNavigationModule
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.token.presentation.navigation.di.PaymentNavigationModule
import com.yandex.pay.token.presentation.navigation.di.SplashNavigationModule
import com.yandex.pay.token.presentation.navigation.di.TokenAuthorizedNavigationModule
import com.yandex.pay.token.presentation.navigation.di.TokenOneButtonPaymentNavigationModule
import dagger.Module
import dagger.Provides

/**
 * The included modules are installed into whichever component installs this one. Their bindings
 * therefore share the activity graph that also resolves the destination map.
 */
@Module(
    includes = [
        CashbackNavigationModule::class,
        PaymentNavigationModule::class,
        CartNavigationModule::class,
        CardListNavigationModule::class,
        ChangeAuthorizedUserNavigationModule::class,
        AddCardNavigationModule::class,
        BillingContactsNavigationModule::class,
        ExternalLinkNavigationModule::class,
        CardBindingReturnNavigationModule::class,
        CardBindingContinuousNavigationModule::class,
        NFCScannerNavigationModule::class,
        TokenAuthorizedNavigationModule::class,
        TokenOneButtonPaymentNavigationModule::class,
        BottomSheetNavNavigationModule::class,
        UserSettingsNavigationModule::class,
        SplashNavigationModule::class
    ]
)
internal class NavigationModule {

    /**
     * Scoping this provider is what makes the router and its navigator holder the same instance.
     * Without the scope, each dependent binding would receive a separate BottomSheetRouterImpl.
     */
    @Provides
    @ActivityScope
    fun provideBottomSheetRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
    ): BottomSheetRouterImpl = BottomSheetRouterImpl(
        coroutineScopes = coroutineScopes,
        destination = destination,
    )

    @Provides
    @ActivityScope
    fun provideBottomSheetRouter(
        impl: BottomSheetRouterImpl
    ): BottomSheetRouter = impl

    /**
     * The activity scope keeps one FullscreenRouterImpl shared by the router and holder bindings,
     * as with the bottom-sheet router.
     */
    @Provides
    @ActivityScope
    fun provideFullscreenRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
    ): FullscreenRouterImpl = FullscreenRouterImpl(
        coroutineScopes = coroutineScopes,
        destination = destination,
    )

    @Provides
    @ActivityScope
    fun provideFullscreenRouter(
        impl: FullscreenRouterImpl
    ): FullscreenRouter = impl

    /**
     * Exposes the same scoped BottomSheetRouterImpl as NavigatorHolder<BottomSheetNavigator>, so
     * the holder side and the router side meet on one object.
     */
    @Provides
    @ActivityScope
    fun provideBottomSheetNavigatorHolder(
        impl: BottomSheetRouterImpl,
    ): NavigatorHolder<BottomSheetNavigator> = impl

    /**
     * Exposes the scoped FullscreenRouterImpl as NavigatorHolder<FullscreenNavigator>, alongside
     * its FullscreenRouter binding.
     */
    @Provides
    @ActivityScope
    fun provideFullscreenNavigatorHolder(
        impl: FullscreenRouterImpl,
    ): NavigatorHolder<FullscreenNavigator> = impl
}
