package com.peltalia.leto.features.core.presentation.navigation

/**
 * Router of the tab container inside TabsFragment.
 */
class LocalRouter : AppRouter()
