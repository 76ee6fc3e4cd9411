/*
 * View model for the guide screen that holds no state of its own. It passes a fresh EmptyState and
 * the injected router to BaseViewModel.
 */
package com.peltalia.leto.features.videoguide.presentation

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import javax.inject.Inject

class VideoGuideViewModel @Inject constructor(
    appRouter: AppRouter
) : BaseViewModel<EmptyState>(EmptyState(), appRouter)
