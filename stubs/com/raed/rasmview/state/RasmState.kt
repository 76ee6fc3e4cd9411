// Stand-in for the com.raed.rasmview drawing view (no registry serves it): the members the app calls, plus
// RasmContext.exportRasm()/clear() that the editor needs to turn the drawing into a layer.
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
