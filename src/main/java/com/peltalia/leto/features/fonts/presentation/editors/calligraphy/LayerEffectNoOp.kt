/*
 * Callback object that takes any result, null included, and does nothing with it.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

internal object LayerEffectNoOp : (Any?) -> Unit {
    /**
     * The empty body is the whole behaviour: nothing is read, stored or returned.
     */
    override fun invoke(result: Any?) { }
}
