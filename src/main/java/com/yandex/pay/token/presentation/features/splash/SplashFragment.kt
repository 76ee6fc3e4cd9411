/*
 * Supplies the splash screen's ViewModel. It builds a SplashComponent from the host activity's
 * component, takes the component's ViewModel factory, and wraps it in a
 * ViewModelSavedStateFactory.
 */
package com.yandex.pay.token.presentation.features.splash

import androidx.fragment.app.viewModels
import com.yandex.pay.base.architecture.boilerplates.ComponentFinder
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.presentation.features.splash.BaseSplashFragment
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent

class SplashFragment : BaseSplashFragment<Unit>() {

    override val viewModel: SplashViewModel by viewModels {
        // The splash component lives in this fragment's ViewModelStore.
        val component: SplashComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this@SplashFragment).component as ActivityComponent)
                .splashComponentFactory()
                .create()
        }
        val splashViewModelFactory: IViewModelFactory<*> = component.splashViewModelFactory
        // The factory's subtype decides the call: an empty-args factory ignores the
        // SavedStateHandle, and a saved-state factory receives it.
        ViewModelSavedStateFactory(this@SplashFragment, arguments) { savedStateHandle ->
            when (splashViewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory<*> -> splashViewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory<*> -> splashViewModelFactory.create(savedStateHandle)
            }
        }
    }
}
