/*
 * Carries a stickers screen's inputs: the sticker pack, the edit operation (a fresh EditObject by
 * default) and an optional picked color, as both Parcelable and Serializable.
 */
package com.peltalia.leto.features.stickers.presentation.model

import android.os.Parcelable
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.stickers.domain.model.StickerEditorProperty
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class StickersScreenParams(
    val stickerPack: StickerItem,

    val operation: EditObject = EditObject(),

    val pickedColor: StickerEditorProperty? = null,
) : Parcelable, Serializable
