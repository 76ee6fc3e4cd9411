/*
 * Turns marker panel edits into metadata updates for the font being edited. Each handler reads
 * that font's metadata from the view model, builds a copy with one marker field changed and writes
 * it back with updateMetadata, so the rest of the metadata and marker is kept. If no marker exists
 * yet, the edit starts from a default MarkerStyle.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

class MarkerPanelListener(private val fragment: StaticFontEditorFragment) : MarkerPanelView.OnMarkerPanelListener {

    override fun onMarkerColorChanged(colorId: String, customColor: Int) {
        val fontMetadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // With no marker yet, the first color pick creates one from MarkerStyle defaults, with
        // only colorId and customColor set.
        val currentMarker = fontMetadata.marker ?: MarkerStyle()

        fragment.viewModel.updateMetadata(
            fontMetadata.copy(
                marker = currentMarker.copy(
                    colorId = colorId,
                    customColor = customColor
                )
            )
        )
    }

    override fun onMarkerPaddingChanged(percent: Int) {
        val fontMetadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // The percent is stored as given; no clamping happens here.
        val currentMarker = fontMetadata.marker ?: MarkerStyle()

        fragment.viewModel.updateMetadata(
            fontMetadata.copy(
                marker = currentMarker.copy(
                    paddingPercent = percent
                )
            )
        )
    }

    override fun onMarkerCornerRadiusChanged(percent: Int) {
        val fontMetadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // Same read-copy-write as the other handlers, so a radius change keeps the current color
        // and padding.
        val currentMarker = fontMetadata.marker ?: MarkerStyle()

        fragment.viewModel.updateMetadata(
            fontMetadata.copy(
                marker = currentMarker.copy(
                    cornerRadiusPercent = percent
                )
            )
        )
    }

    override fun onMarkerReset() {
        val fontMetadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // Reset drops the marker entirely instead of restoring defaults, so the next edit starts
        // again from MarkerStyle().
        fragment.viewModel.updateMetadata(
            fontMetadata.copy(
                marker = null
            )
        )
    }
}
