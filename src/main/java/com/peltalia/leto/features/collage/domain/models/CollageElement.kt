/*
 * One collage element: an id plus optional mask, frame, corner radius and rotation.
 */
package com.peltalia.leto.features.collage.domain.models

data class CollageElement(
    val id: String,
    val mask: String? = null,
    val maskScale: String? = null,
    val frame: CollageElementFrame? = null,
    val cornerRadius: Float? = null,
    val rotation: Float? = null
)
