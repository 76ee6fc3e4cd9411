/*
 * Three download stages of a content item, choosing the row's button.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

enum class BaseContentItemState {
    NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED
}
