/*
 * Error consumer that only passes the throwable to debugConsole; nothing else happens.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.utils.debugConsole

internal object LogRefreshError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = debugConsole(error)
}
