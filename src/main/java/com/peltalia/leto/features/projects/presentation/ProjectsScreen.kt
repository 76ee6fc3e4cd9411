/*
 * Cicerone navigation screen that builds the projects fragment through its factory method.
 */
package com.peltalia.leto.features.projects.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

object ProjectsScreen : SupportAppScreen() {
    override fun getFragment() = ProjectsFragment.newInstance()
}
