/*
 * Describes a frame either by fixed dimensions or by an aspect ratio, and gives both forms the
 * same two ratios.
 */
package com.peltalia.leto.features.editor.domain.models

sealed class FrameSize {
    /**
     * Height divided by width: AspectRatio(16, 9) and FixedSize(1080, 1920) both give 0.5625.
     */
    abstract val widthRatio: Double
    abstract val heightRatio: Double

    /**
     * Takes height before width, the reverse of AspectRatio. A zero side makes the ratios Infinity
     * or NaN rather than throwing.
     */
    data class FixedSize(val height: Int, val width: Int): FrameSize() {
        override val widthRatio: Double
            get() = height.toDouble() / width.toDouble()
        override val heightRatio: Double
            get() = width.toDouble() / height.toDouble()
    }

    data class AspectRatio(val aspectWidth: Int, val aspectHeight: Int): FrameSize() {
        override val widthRatio: Double
            get() = aspectHeight.toDouble() / aspectWidth.toDouble()
        override val heightRatio: Double
            get() = aspectWidth.toDouble() / aspectHeight.toDouble()
    }
}
