/*
 * Holds a preview bitmap and a source bitmap with a color palette, a selection flag and an
 * optional Porter-Duff or blend mode; both bitmaps default to generated filled bitmaps.
 */
package com.peltalia.leto.ui.edit.input.texteffects.model

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.PorterDuff
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.generateFilledBitmap

data class PreviewEffect(
    var preview: Bitmap = generateFilledBitmap(),
    var source: Bitmap = generateFilledBitmap(),
    var color: ColorPallet,
    var isSelected: Boolean = false,
    val mixMode: PorterDuff.Mode? = PorterDuff.Mode.CLEAR,
    val blendMode: BlendMode? = null,
)
