package com.peltalia.leto.features.settings.presentation.view

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A single-field input dialog. The submit button hands the text to onSubmit and leaves the dialog
 * open, so the caller decides when to dismiss it (e.g. after validation passed).
 */
object PromoCodeInputDialog {

    fun show(
        context: Context,
        title: String,
        description: String,
        hintText: String,
        inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
        onSubmit: (String) -> Unit
    ): AlertDialog {
        val padding = (context.resources.displayMetrics.density * 20).toInt()
        val input = EditText(context).apply {
            hint = hintText
            this.inputType = inputType
            isSingleLine = true
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
            addView(TextView(context).apply { text = description })
            addView(input)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            onSubmit(input.text.toString())
        }
        return dialog
    }
}
