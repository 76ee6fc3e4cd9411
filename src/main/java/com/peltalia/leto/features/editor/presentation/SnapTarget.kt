/*
 * Holds a line position and a snapped position, compared by value.
 */
package com.peltalia.leto.features.editor.presentation

data class SnapTarget(val linePos: Double, val snappedPos: Double)
