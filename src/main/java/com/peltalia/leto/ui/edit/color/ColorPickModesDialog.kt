/*
 * Full-screen, bottom-gravity dialog that hosts the colorModes view and initializes it with the
 * activity and the onSelect callback this dialog was given. Mode pairs each display mode with the
 * string resource for its label.
 */
package com.peltalia.leto.ui.edit.color

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogColorPickModesBinding
import com.peltalia.leto.ui.edit.BaseEditActivity

class ColorPickModesDialog(
    private val activity: BaseEditActivity,
    private val onSelect: (Int?) -> Unit
): AppCompatDialog(activity) {
    enum class Mode(
        @StringRes val nameRes: Int
    ) {
        GRID(R.string.mode_grid),
        SPECTER(R.string.mode_spectrum),
        SLIDERS(R.string.mode_sliders)
    }

    val binding = DialogColorPickModesBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }

        initView()

    }

    private fun initView() {
        binding.colorModes.init(activity, onSelect)

        binding.closeBtn.root.setOnClickListener {
            // onBackPressed uses the dialog's back handling, which by default cancels a cancelable
            // dialog.
            onBackPressed()
        }
    }
}
