/*
 * Empty completion handler for the font picker load; it ignores the signal.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object LoadFontsForPickerComplete : () -> Unit {
    override fun invoke() {
        // complete
    }

}
