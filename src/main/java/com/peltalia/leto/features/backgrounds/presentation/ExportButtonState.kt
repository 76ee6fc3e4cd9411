/*
 * The export button's two states: idle, or showing progress.
 */
package com.peltalia.leto.features.backgrounds.presentation

enum class ExportButtonState {
    IDLE, PROGRESS
}
