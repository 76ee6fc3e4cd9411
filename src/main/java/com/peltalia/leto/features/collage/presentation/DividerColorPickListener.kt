/*
 * Color picker callback that stores the divider color in the view model, then refreshes the color
 * indicator and the canvas.
 */
package com.peltalia.leto.features.collage.presentation

internal class DividerColorPickListener(
    private val fragment: CollageCanvasFragment,
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        fragment.viewModel.setDividerColor(color)
        fragment.updateDividerColorIndicator()
        fragment.refreshCanvas()
    }
}
