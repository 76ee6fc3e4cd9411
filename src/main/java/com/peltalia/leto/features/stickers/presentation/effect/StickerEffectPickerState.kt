/*
 * Holds the effect picker's state: the sticker pack and edit operation, plus two fields that stay
 * null until set, the current effect as a String paired with a BlendMode and a list of preview
 * strings.
 */
package com.peltalia.leto.features.stickers.presentation.effect

import android.graphics.BlendMode
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerEffectPickerState(
    val stickers: StickerItem,
    val currentEffect: Pair<String, BlendMode>? = null,
    val previewStickers: List<String>? = null,
    val operation: EditObject,
) : BaseState
