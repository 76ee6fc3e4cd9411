/*
 * Full-width, bottom-anchored dialog that lists the picker_colors resource through a ColorAdapter
 * and passes choices to onSelect. The adapter is attached in onCreate, and the clear button's cast
 * to ColorAdapter relies on that.
 */
package com.peltalia.leto.ui.edit.color

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogColorPickBinding
import com.peltalia.leto.ui.edit.BaseEditActivity

class ColorPickDialog(
    private val activity: BaseEditActivity,
    private val onSelect: (Int?) -> Unit
): AppCompatDialog(activity) {
    val binding = DialogColorPickBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }

        // setSelected(0) drops the highlight (selected becomes -1), and null is then reported so
        // that no color is applied.
        binding.clearBtn.setOnClickListener {
            (binding.colorList.adapter as ColorAdapter).setSelected(0)
            onSelect(null)
        }

        binding.closeBtn.root.setOnClickListener {
            cancel()
        }

        binding.colorList.adapter =
            ColorAdapter(
                activity,
                context.resources.getIntArray(R.array.picker_colors).toList(),
                onSelect
            )
    }
}
