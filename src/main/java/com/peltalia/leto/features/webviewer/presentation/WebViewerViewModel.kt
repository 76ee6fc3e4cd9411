/*
 * View model without screen state: it starts from a fresh EmptyState and passes the injected
 * router to BaseViewModel.
 */
package com.peltalia.leto.features.webviewer.presentation

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import javax.inject.Inject

class WebViewerViewModel @Inject constructor(appRouter: AppRouter) :
    BaseViewModel<EmptyState>(EmptyState(), appRouter)
