/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.peltalia.leto.features.editor.presentation

private object EmptyStaticFontsAction : () -> Unit {
    override fun invoke() { }
}
