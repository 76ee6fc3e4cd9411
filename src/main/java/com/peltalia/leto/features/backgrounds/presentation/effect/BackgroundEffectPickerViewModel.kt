/*
 * Holds the background effect picker screen's state, which starts with the preview IDLE, and lets
 * callers switch that preview between loading and idle.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.utils.AppSettings

import javax.inject.Inject

class BackgroundEffectPickerViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings
) : BaseViewModel<BackgroundEffectPickerState>(BackgroundEffectPickerState(BackgroundPreviewState.IDLE), router) {

    /**
     * true maps to LOADING and false to IDLE; copy leaves any other state fields unchanged.
     */
    fun showProgress(show: Boolean) = updateState { state ->
        state.copy(
            previewState = if (show) BackgroundPreviewState.LOADING else BackgroundPreviewState.IDLE
        )
    }
}
