/*
 * Sealed editor input whose only case is a sticker with an id and a file path.
 */
package com.peltalia.leto.features.editor.domain.models

sealed class EditorInputParam {
    data class EditorInputSticker(
        val id: String,
        val filePath: String
    ): EditorInputParam()
}
