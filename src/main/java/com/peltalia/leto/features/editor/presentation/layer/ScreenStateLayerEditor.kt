/*
 * The two screens the layer editor switches between: content view and pack view.
 */
package com.peltalia.leto.features.editor.presentation.layer

enum class ScreenStateLayerEditor {
    VIEW_CONTENT, VIEW_PACK
}
