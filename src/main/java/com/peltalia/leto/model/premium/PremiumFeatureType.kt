/*
 * Links each premium feature to the content type it unlocks and to the drawable that illustrates
 * it on premium screens.
 */
package com.peltalia.leto.model.premium

import androidx.annotation.DrawableRes
import com.peltalia.leto.R
import com.peltalia.leto.model.content.ContentType

enum class PremiumFeatureType(
    val contentType: ContentType,
    @DrawableRes val imageRes: Int
) {
    FONTS(ContentType.STATIC_FONT, R.drawable.premium_fonts),
    STICKERS(ContentType.STICKER, R.drawable.premium_stickers),
    BACKGROUNDS(ContentType.BACKGROUND, R.drawable.premium_backgrounds)
}
