package com.peltalia.leto.features.core.presentation.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

/**
 * Shows the screen's fragment, a BaseBottomSheetDialogFragment, as a dialog over the current
 * screen.
 */
class ShowBottomSheetFragmentDialogCommand(val screen: Screen) : Command
