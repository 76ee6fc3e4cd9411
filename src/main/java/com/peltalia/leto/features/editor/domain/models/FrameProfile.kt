/*
 * Pairs a name with the FrameSize it describes.
 */
package com.peltalia.leto.features.editor.domain.models

data class FrameProfile(
    val name: String,
    val frame: FrameSize
)
