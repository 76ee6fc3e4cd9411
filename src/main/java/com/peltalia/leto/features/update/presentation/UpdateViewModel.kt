/*
 * Reads and spends the stored allowance of update skips. requestUpdateLimit copies the stored
 * count into the screen state. navigateToApp uses up one skip and makes the tabs screen the new
 * root.
 */
package com.peltalia.leto.features.update.presentation

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.utils.AppSettings
import javax.inject.Inject

class UpdateViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
) : BaseViewModel<UpdateState>(UpdateState(), router) {

    fun requestUpdateLimit() {
        updateState {
            it.copy(
                skipUpdate = appSettings.updateSkipTimes != 0,
                skipTimes = appSettings.updateSkipTimes
            )
        }
    }

    fun navigateToApp() {
        // Skipping the update uses up one of the remaining allowed skips
        if (appSettings.updateSkipTimes != 0) {
            appSettings.updateSkipTimes -= 1
            // newRootScreen clears the back stack, so the update screen is not underneath the
            // tabs.
            router.newRootScreen(TabsScreen())
        }
    }

    /**
     * Empty, so back presses on this screen do nothing in the view model.
     */
    override fun onBackPressed() {}
}
