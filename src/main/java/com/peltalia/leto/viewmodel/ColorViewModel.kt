/*
 * Holds one color in LiveData, with white as the fallback while it is unset or null. It derives
 * per-channel slider values and an RGB hex string from that color.
 */
package com.peltalia.leto.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltalia.leto.ui.edit.color.sliders.SliderView
import kotlin.math.roundToInt

class ColorViewModel : ViewModel() {
    private val mutableColorLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * The cast exposes the stored value as nullable, since setColor accepts null.
     */
    val colorLiveData: LiveData<Int?>
        get() = mutableColorLiveData as LiveData<Int?>

    val color: Int
        get() = mutableColorLiveData.value ?: Color.WHITE

    fun getColorPart(mode: SliderView.Mode): Int {
        val color = color
        return when (mode) {
            SliderView.Mode.RED -> Color.red(color)
            SliderView.Mode.GREEN -> Color.green(color)
            SliderView.Mode.BLUE -> Color.blue(color)
            // Alpha is scaled to a percentage, so 128 gives 128*100/255 = 50.2, which rounds to
            // 50.
            SliderView.Mode.ALPHA -> (Color.alpha(color) * 100 / 255f).roundToInt()
        }
    }

    val hexColor: String
        get() = String.format("%06X", 0xffffff and color)

    fun setColor(color: Int?) {
        // setValue must be called on the main thread.
        mutableColorLiveData.setValue(color)
    }
}
