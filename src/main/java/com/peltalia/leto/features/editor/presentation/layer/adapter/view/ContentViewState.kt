/*
 * Lists the three display phases a content item view switches between.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

enum class ContentViewState {
    LOADING,
    ERROR,
    IDLE
}
