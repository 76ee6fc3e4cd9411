/*
 * Lets a component expose its AppRouter to code that holds this interface.
 */
package com.peltalia.leto.features.core.di.navigation

import com.peltalia.leto.features.core.presentation.navigation.AppRouter

interface AppRouterProvider {

    fun provideAppRouter(): AppRouter
}
