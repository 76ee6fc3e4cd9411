/*
 * Maps each kind of editor content to a lowercase string key held in type.
 */
package com.peltalia.leto.features.editor.domain.models

enum class EditorContentType(val type: String) {
    TYPE_FONT("font"),
    TYPE_TEXT_FONT("text_font"),
    TYPE_STICKER("sticker"),
    TYPE_USER_PHOTO("user_photo"),
    TYPE_USER_DRAW("user_draw"),
    TYPE_BACKGROUND("background"),
    TYPE_EMPTY("empty")
}
