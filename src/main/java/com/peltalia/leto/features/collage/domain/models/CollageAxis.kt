/*
 * The two directions along which a collage can be arranged.
 */
package com.peltalia.leto.features.collage.domain.models

enum class CollageAxis { horizontal, vertical }
