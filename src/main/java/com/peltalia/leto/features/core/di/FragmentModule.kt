/*
 * Generic base module for regular fragments. It exposes the fragment's restoredState, the host
 * LetoMainActivity and an AppRouter chosen from the fragment hierarchy. Subclasses fix F, VM and
 * S.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.core.di.navigation.AppRouterProvider
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter
import com.peltalia.leto.features.main.LetoMainActivity
import dagger.Module
import dagger.Provides

@Module
abstract class FragmentModule<F, VM, S>
        where F : BaseFragment<VM, S>, VM : BaseViewModel<S>, S : BaseState {

    @Provides
    fun provideRestoredState(fragment: F): S? {
        return fragment.restoredState
    }

    @Provides
    fun providesLetoMainActivity(fragment: F): LetoMainActivity {
        // requireActivity throws if the fragment is detached; the cast fails for any other host
        // activity.
        return fragment.requireActivity() as LetoMainActivity
    }

    @Provides
    fun provideAppRouter(fragment: F, globalRouter: GlobalRouter): AppRouter {
        return when {
            // A fragment nested in a parent that implements AppRouterProvider routes through that
            // parent, so navigation stays inside it; top-level fragments and other parents get
            // globalRouter.
            fragment.parentFragment is AppRouterProvider -> {
                (fragment.parentFragment as AppRouterProvider).provideAppRouter()
            }

            else -> globalRouter
        }
    }
}
