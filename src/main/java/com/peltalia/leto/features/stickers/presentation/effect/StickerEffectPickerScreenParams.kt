/*
 * Carries the inputs for opening the effect picker: the sticker pack, an edit operation that
 * defaults to a new EditObject, and an optional picked color and sticker position; @Parcelize
 * generates the Parcelable code.
 */
package com.peltalia.leto.features.stickers.presentation.effect

import android.os.Parcelable
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.stickers.domain.model.StickerEditorProperty
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerEffectPickerScreenParams(
    val stickerPack: StickerItem,
    val operation: EditObject = EditObject(),
    val pickedColor: StickerEditorProperty? = null,
    val stickerPosition: Int? = null,
) : Parcelable, Serializable
