/*
 * Kinds of editable content, stored in each metadata object's type field.
 */
package com.peltalia.leto.features.fonts.presentation.model

enum class ContentEditType { STATIC_FONT, CALLIGRAPHY, STICKER, BACKGROUND }
