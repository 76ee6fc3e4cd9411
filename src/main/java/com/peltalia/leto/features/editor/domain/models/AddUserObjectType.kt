/*
 * The kinds of user object that can be added: backdrop, sticker, drawing.
 */
package com.peltalia.leto.features.editor.domain.models

enum class AddUserObjectType {
    ADD_USER_BACKDROP,
    ADD_USER_STICKER,
    ADD_USER_DRAWING
}
