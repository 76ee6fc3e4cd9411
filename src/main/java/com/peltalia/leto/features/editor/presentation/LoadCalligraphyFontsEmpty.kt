package com.peltalia.leto.features.editor.presentation

internal object LoadCalligraphyFontsEmpty {
    /**
     * An empty result triggers no callback and changes nothing.
     */
    operator fun invoke() {
        // Nothing to do
    }
}
