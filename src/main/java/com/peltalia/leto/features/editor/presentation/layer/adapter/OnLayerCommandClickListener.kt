/*
 * Receives the tapped command, as a LayerModifyButton, and the row index it was bound at.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter

import com.peltalia.leto.features.editor.domain.models.project.layer.LayerModifyButton

interface OnLayerCommandClickListener {
    fun onCommandClicked(
        command: LayerModifyButton, position: Int
    )
}
