/*
 * Declares the activity-scoped Dagger subcomponent that wires navigation, repositories and screen
 * properties. It exposes the navigation map, child component factories for the payment and splash
 * features, and view-model factories.
 */
package com.yandex.pay.token.di.activity

import com.yandex.pay.base.api.token.TokenData
import com.yandex.pay.base.data.di.BaseActivityDataModule
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent
import com.yandex.pay.token.presentation.main.YPayTokenActivityViewModel
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ActivityModule::class,
        NavigationModule::class,
        VariantPropertiesModule::class,
        BaseActivityDataModule::class,
    ],
)
@ActivityScope
internal abstract class ActivityComponent : BaseActivityComponent() {

    abstract fun navigation(): Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>

    abstract fun paymentComponentFactory(): PaymentComponent.Factory

    abstract fun splashComponentFactory(): SplashComponent.Factory

    abstract val activityViewModelFactory: YPayTokenActivityViewModel.Factory

    abstract val networkSnackBarViewModelFactory: NetworkSnackBarViewModel.Factory

    @Subcomponent.Factory
    interface Factory {
        /**
         * The given token data is bound into the graph, so any activity-scoped class can inject
         * it.
         */
        fun create(@BindsInstance tokenData: TokenData): ActivityComponent
    }
}
