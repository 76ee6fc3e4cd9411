/*
 * Builds a tabbed color chooser. There is one tab for each ColorPickModesDialog.Mode, and clicking
 * a tab writes that mode into the binding. The grid, spectrum and sliders panels all report picks
 * through the same onSelect callback. init must be called before the view is used. It creates the
 * tabs and selects the first one, then wires each panel to the activity's colorViewModel.
 */
package com.peltalia.leto.ui.edit.color.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.databinding.ViewColorModesBinding
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.color.ColorPickModesDialog
import com.peltalia.leto.ui.edit.color.tab.TabView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

class ColorModesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewColorModesBinding = ViewColorModesBinding.inflate(LayoutInflater.from(context), this, false)!!

    init {
        removeAllViews()
        addView(binding.root)
    }

    private fun initGrid(activity: BaseEditActivity, onSelect: (Int?) -> Unit){
        binding.grid.initGrid(activity, onSelect)
    }

    private fun initSliders(activity: BaseEditActivity, onSelect: (Int?) -> Unit){
        binding.sliders.initSliders(activity, onSelect)
    }


    private fun initSpectrum(activity: BaseEditActivity, onSelect: (Int?) -> Unit) {
        binding.spectrum.setInitialColor(activity.colorViewModel.color)
        binding.spectrum.setColorListener(ColorEnvelopeListener { colorEnvelope, fromUser ->
            if (fromUser)
                onSelect(colorEnvelope.color)
        })
        // Keep the spectrum in sync with color changes made elsewhere, for the lifecycle of the
        // dialog holding this view, or else the activity's.
        activity.colorViewModel.colorLiveData.observe(findViewTreeLifecycleOwner() ?: activity) {
            binding.spectrum.setInitialColor(activity.colorViewModel.color)
        }
    }

    /**
     * The tabs list holds every tab created here, so a click can deselect all of them before
     * marking itself. Tabs are added to modePanel in Mode declaration order.
     */
    private fun initTabs() {
        val tabs = mutableListOf<TabView>()
        for (mode in ColorPickModesDialog.Mode.values()){
            TabView(context)
                .apply {
                    this@ColorModesView.binding.modePanel.addView(this)
                    setTitle(mode.nameRes)
                    setOnClickListener {
                        tabs.forEach {
                            it.setIsSelected(false)
                        }
                        setIsSelected(true)
                        this@ColorModesView.binding.mode = mode
                    }
                    tabs.add(this)
                }
        }
        // Clicking the first tab makes the first Mode the default. first() throws if Mode has no
        // values.
        tabs.first().performClick()
    }

    fun init(activity: BaseEditActivity, onSelect: (Int?) -> Unit){
        initTabs()

        initGrid(activity, onSelect)
        initSpectrum(activity, onSelect)
        initSliders(activity, onSelect)
    }
}
