package com.peltalia.leto.features.editor.presentation.views

/**
 * Направление анимации появления/исчезновения меню редактора.
 */
enum class EditorMenuFadeAnimation {
    FADE_IN,   // плавное появление
    FADE_OUT   // плавное исчезновение
}
