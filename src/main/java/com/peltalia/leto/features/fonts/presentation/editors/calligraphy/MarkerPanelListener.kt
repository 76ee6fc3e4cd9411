/*
 * Turns marker panel events into metadata updates for the font the editor currently shows. Each
 * handler reads that font's metadata from the view model, changes only the marker part and writes
 * the whole copy back through updateMetadata, so the other metadata fields are kept.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle

class MarkerPanelListener(
    private val fragment: CalligraphyEditorFragment
) : MarkerPanelView.OnMarkerPanelListener {

    /**
     * When the font has no marker yet, a default MarkerStyle is built first, so the first edit
     * yields a full style in which only the two color fields come from the panel.
     */
    override fun onMarkerColorChanged(colorId: String, customColor: Int) {
        val metadata = fragment.viewModel.getMetadata(fragment.calligraphyFont.id)
        fragment.viewModel.updateMetadata(
            metadata
                .copy(
                    marker = (metadata.marker
                        ?: MarkerStyle()).copy(
                        colorId = colorId,
                        customColor = customColor
                    )
                )
        )
    }

    override fun onMarkerPaddingChanged(percent: Int) {
        val metadata = fragment.viewModel.getMetadata(fragment.calligraphyFont.id)
        fragment.viewModel.updateMetadata(
            metadata
                .copy(
                    marker = (metadata.marker
                        ?: MarkerStyle()).copy(paddingPercent = percent)
                )
        )
    }

    override fun onMarkerCornerRadiusChanged(percent: Int) {
        val metadata = fragment.viewModel.getMetadata(fragment.calligraphyFont.id)
        fragment.viewModel.updateMetadata(
            metadata
                .copy(
                    marker = (metadata.marker
                        ?: MarkerStyle()).copy(cornerRadiusPercent = percent)
                )
        )
    }

    /**
     * Setting the marker to null means the next color, padding or radius change starts again from
     * MarkerStyle defaults.
     */
    override fun onMarkerReset() {
        fragment.viewModel.updateMetadata(
            fragment.viewModel.getMetadata(fragment.calligraphyFont.id)
                .copy(marker = null)
        )
    }
}
