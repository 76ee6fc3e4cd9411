/*
 * A two-button toggle that inflates its layout into itself and keeps one boolean, true while modeB
 * is highlighted and false while modeA is. A click on either button first repaints both buttons
 * through setMode and then passes the new value to the callback given to setCallback. A direct
 * call to setMode repaints the buttons without calling the callback. Construction selects modeB.
 */
package com.peltalia.leto.features.cutback.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.CutbackModeSwitcherBinding

class ButtonSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: CutbackModeSwitcherBinding = CutbackModeSwitcherBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Holds the last value passed to setMode, so it always matches the highlighted button.
     */
    private var erase = true
    private var callback: ((Boolean) -> Unit)? = null

    init {
        setMode(true)
        initUI()
    }

    private fun initUI() {
        // setMode runs before the callback, so the callback receives the value just set; clicks
        // made before setCallback reach no one.
        binding.modeA.setOnClickListener {
            setMode(false)
            callback?.invoke(erase)
        }

        binding.modeB.setOnClickListener {
            setMode(true)
            callback?.invoke(erase)
        }
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    fun setMode(erase: Boolean) {
        this.erase = erase

        // Both buttons are reset to the unselected color first, so exactly one button stays
        // highlighted whatever the earlier state was.
        binding.modeB.setBackgroundColor(Color.parseColor("#363639"))
        binding.modeA.setBackgroundColor(Color.parseColor("#363639"))
        if (erase) binding.modeB.setBackgroundColor(Color.parseColor("#FFDD55"))
        else binding.modeA.setBackgroundColor(Color.parseColor("#FFDD55"))
    }

    companion object {
        private const val NON_SELECTED = "#363639"
        private const val SELECTED = "#FFDD55"
    }
}
