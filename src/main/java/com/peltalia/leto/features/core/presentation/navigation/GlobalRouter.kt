package com.peltalia.leto.features.core.presentation.navigation

/**
 * Router of the activity's container (R.id.main_container).
 */
class GlobalRouter : AppRouter()
