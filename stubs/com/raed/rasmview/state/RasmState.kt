// Stand-in for the com.raed.rasmview drawing view (no registry serves it): its state, whose change listener the
// editor uses to tell whether anything was drawn since the drawing opened.
package com.raed.rasmview.state

/** The drawing's history: its listeners hear of each change (a finished stroke, a clear). */
class RasmState {

    private val listeners = mutableSetOf<(RasmState) -> Unit>()

    fun addOnStateChangedListener(listener: (RasmState) -> Unit) {
        listeners.add(listener)
    }

    internal fun changed() {
        for (listener in listeners.toList()) listener(this)
    }
}
