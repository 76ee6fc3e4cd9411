/*
 * Declares a fragment-scoped Dagger subcomponent that exposes the splash screen's view model
 * factory and is created through a nested factory extending IComponentFactory.
 */
package com.yandex.pay.token.presentation.features.splash.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.token.presentation.features.splash.SplashViewModel

import dagger.Subcomponent

@FragmentScope
@Subcomponent
interface SplashComponent {

    val splashViewModelFactory: SplashViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<SplashComponent>
}
