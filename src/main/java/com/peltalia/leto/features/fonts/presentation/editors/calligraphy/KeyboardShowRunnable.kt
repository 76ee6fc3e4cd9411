/*
 * Shows the soft keyboard on the test input only if the fragment is still added, since the
 * runnable may run after a delay.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import com.peltalia.leto.utils.CommonAppUtil

class KeyboardShowRunnable(
    private val fragment: CalligraphyEditorFragment,
    private val binding: FragmentCalligraphyEditorBinding
) : Runnable {

    override fun run() {
        if (fragment.isAdded) {
            CommonAppUtil.showKeyboard(binding.testInput)
        }
    }
}
