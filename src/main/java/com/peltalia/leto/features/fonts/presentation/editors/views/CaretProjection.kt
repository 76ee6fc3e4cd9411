/*
 * Holds display lines, their start offsets, source/display caret index maps, line advance and
 * scale.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

internal data class CaretProjection(
    val lines: List<String>,
    val lineStartOffsets: IntArray,
    val sourceByDisplayCaret: IntArray,
    val displayCaretBySource: IntArray,
    val lineAdvance: Float,
    val scale: Double
)
