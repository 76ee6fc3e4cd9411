/*
 * Cicerone screen carrying a fragment launcher key and its typed input.
 */
package com.peltalia.leto.features.core.navigation

import ru.terrakok.cicerone.Screen

abstract class ActivityResultLauncherScreen<Input : Any>(
    val fragmentLauncherKey: String, val input: Input
) : Screen()
