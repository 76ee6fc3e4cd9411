/*
 * Generic base module for bottom-sheet fragments, supplying restored state, the host activity and
 * a router. Subclasses fix F, VM and S.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.core.di.navigation.AppRouterProvider
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter
import com.peltalia.leto.features.main.LetoMainActivity
import dagger.Module
import dagger.Provides

@Module
abstract class BottomSheetDialogFragmentModule<F, VM, S>
        where F : BaseBottomSheetDialogFragment<VM, S>, VM : BaseViewModel<S>, S : BaseState {

    @Provides
    fun provideRestoredState(fragment: F): S? {
        return fragment.restoredState
    }

    @Provides
    fun providesLetoMainActivity(fragment: F): LetoMainActivity {
        // requireActivity throws when detached, and the cast throws if the host is any other
        // activity.
        return fragment.requireActivity() as LetoMainActivity
    }

    @Provides
    fun provideAppRouter(fragment: F, globalRouter: GlobalRouter): AppRouter {
        return when {
            // Example: a sheet whose parent implements AppRouterProvider navigates through that
            // parent's router; with no parent, or any other parent, it gets globalRouter.
            fragment.parentFragment is AppRouterProvider -> {
                (fragment.parentFragment as AppRouterProvider).provideAppRouter()
            }
            else -> globalRouter
        }
    }
}
