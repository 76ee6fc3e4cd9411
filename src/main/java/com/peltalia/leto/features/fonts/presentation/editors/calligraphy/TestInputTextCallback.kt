/*
 * Puts incoming text into the test input right away and schedules the keyboard to show 1500 ms
 * later through KeyboardShowRunnable, which skips the call if the fragment is detached.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.view.View
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding

class TestInputTextCallback(
    private val view: View,
    private val binding: FragmentCalligraphyEditorBinding,
    private val fragment: CalligraphyEditorFragment
) : Function1<String, Unit> {

    override fun invoke(state: String) {
        // The delayed runnable is queued on the given view.
        view.postDelayed(
            KeyboardShowRunnable(fragment, binding),
            1500
        )
        binding.testInput.setText(state)
    }
}
