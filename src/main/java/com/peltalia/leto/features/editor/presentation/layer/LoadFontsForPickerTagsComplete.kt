/*
 * Empty completion handler for the static font tag request; it ignores completion.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object LoadFontsForPickerTagsComplete : () -> Unit {
    override fun invoke() {
        // complete
    }

}
