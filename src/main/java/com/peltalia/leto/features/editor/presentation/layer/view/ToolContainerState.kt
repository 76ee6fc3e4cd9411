/*
 * Two states for the tool container: the tool is shown, or loading is.
 */
package com.peltalia.leto.features.editor.presentation.layer.view

enum class ToolContainerState {
    IDLE,
    LOADING,
}
