/*
 * Shows a numeric input dialog prefilled with the current value and reports the entered integer,
 * clamped to the min..max range, through onResult. OK, the keyboard's Done action and Cancel all
 * close the dialog, and only OK or Done with parseable text calls the callback.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogNumberInputBinding

object NumberInputDialog {

    /**
     * Показывает числовой диалог ввода с единицами измерения в заголовке.
     *
     * @param context  Activity context
     * @param title    Заголовок (например "Масштаб (%)" или "Прозрачность (%)")
     * @param currentValue Текущее значение
     * @param min      Минимум
     * @param max      Максимум
     * @param onResult Коллбек с введённым значением
     */
    fun show(
        context: Context,
        title: String,
        currentValue: Int,
        min: Int,
        max: Int,
        onResult: (Int) -> Unit
    ) {
        val binding = DialogNumberInputBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()

        // A transparent window background leaves only the inflated layout's own drawing visible,
        // instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        binding.tvTitle.text = title
        binding.tvSubtitle.text = context.getString(R.string.number_input_subtitle, min, max)
        binding.etValue.setText(currentValue.toString())
        // Selecting the prefilled text means the first keystroke replaces it.
        binding.etValue.selectAll()

        binding.btnClear.setOnClickListener {
            binding.etValue.text.clear()
        }

        binding.btnCancel.setOnClickListener { dialog.dismiss() }

        binding.btnOk.setOnClickListener {
            val value = binding.etValue.text.toString().toIntOrNull()
            // Empty or non-numeric text such as "" or "-" gives null, so the dialog closes without
            // calling onResult. An input of 250 with max 100 is reported as 100.
            if (value != null) onResult(value.coerceIn(min, max))
            dialog.dismiss()
        }

        binding.etValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done goes through the OK button's listener, so both paths share the same
                // parsing, clamping and dismissal.
                binding.btnOk.performClick()
                true
            } else false
        }

        dialog.show()
        // This is set after show() and paired with requestFocus so the keyboard opens with the
        // field already focused.
        dialog.window?.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        binding.etValue.requestFocus()
    }
}
