package com.peltalia.leto.features.core.presentation.navigation

import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.BackTo

/**
 * BackTo whose target is popped too and opened again as a new instance.
 */
class RecreateBackTo(screen: Screen?) : BackTo(screen)
