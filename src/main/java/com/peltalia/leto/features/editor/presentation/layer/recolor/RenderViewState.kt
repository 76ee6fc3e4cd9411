/*
 * Three states a render can be in: loading, failed, or idle.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor

enum class RenderViewState {
    LOADING,
    ERROR,
    IDLE
}
