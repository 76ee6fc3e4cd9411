// Stand-in for the com.raed.rasmview drawing view (no registry serves it): the members the app calls, plus
// RasmContext.exportRasm()/clear() that the editor needs to turn the drawing into a layer.
package com.raed.rasmview

/** The brush settings: [size] is its width from 0 to 1 (see RasmContext). */
class BrushConfig {
    var size: Float = 0.25f
}
