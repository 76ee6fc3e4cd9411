/*
 * Enumerates seven scene object kinds; type is a plain constructor parameter, not a stored
 * property.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

enum class SceneObjectType(type:String) {
    EMPTY("empty"),
    FONTS("fonts"),
    CALLIGRAPHY("calligraphy"),
    STICKERS("stickers"),
    PHOTO("photo"),
    BACKDROP("backdrop"),
    DRAWING("drawing"),
}
