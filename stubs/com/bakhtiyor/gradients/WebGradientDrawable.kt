// Stand-in for the com.bakhtiyor.gradients library (named web gradients as drawables; no registry serves it):
// only the members the app calls.
package com.bakhtiyor.gradients

import android.graphics.drawable.ShapeDrawable

/** A named gradient: a shape drawable (a rectangle unless the caller sets another shape) filled by its shader factory. */
class WebGradientDrawable(
    val name: String,
    shaderFactory: ShaderFactory,
) : ShapeDrawable() {

    init {
        this.shaderFactory = shaderFactory
    }
}
