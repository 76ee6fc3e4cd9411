/*
 * Ties each premium feature to the content type it unlocks and the drawable resource used to
 * picture it.
 */
package com.peltalia.leto.features.subscription.domain.model

import com.peltalia.leto.R
import com.peltalia.leto.model.content.ContentType

enum class SubscriptionFeatureType(
    val contentType: ContentType,
    val imageRes: Int
) {
    FONTS(ContentType.STATIC_FONT, R.drawable.premium_fonts),
    STICKERS(ContentType.STICKER, R.drawable.premium_stickers),
    BACKGROUNDS(ContentType.BACKGROUND, R.drawable.premium_backgrounds);
}
