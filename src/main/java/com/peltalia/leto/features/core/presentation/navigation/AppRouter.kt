package com.peltalia.leto.features.core.presentation.navigation

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

/**
 * Cicerone router with the two commands AppNavigator adds: a screen shown as a bottom sheet
 * dialog, and a back-to that opens a fresh instance of its target.
 */
open class AppRouter : Router() {

    fun navigateToBottomSheet(screen: Screen) {
        executeCommands(ShowBottomSheetFragmentDialogCommand(screen))
    }

    fun backToRecreate(screen: Screen) {
        executeCommands(RecreateBackTo(screen))
    }
}
