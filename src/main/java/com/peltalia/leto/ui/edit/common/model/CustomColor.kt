/*
 * Binds a palette color, with an optional blend mode or Porter-Duff mode (both null by default),
 * to one piece of content identified by its type and id.
 */
package com.peltalia.leto.ui.edit.common.model

import android.graphics.BlendMode
import android.graphics.PorterDuff
import com.peltalia.leto.model.content.ContentType

data class CustomColor(
    val color: ColorPallet,
    val blendMode: BlendMode? = null,
    val mode: PorterDuff.Mode? = null,
    val contentType: ContentType,
    val contentId: String
)
