/*
 * A bottom-anchored dialog base whose content is a LayoutDialogBinding created at construction, so
 * subclasses can set its title and append buttons through addBtn before or after onCreate.
 * onCreate installs that layout, stretches the window to full width with a transparent background
 * and wires the close button to cancel.
 */
package com.peltalia.leto.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.databinding.LayoutDialogBinding

abstract class BaseDialog(context: Context) : AppCompatDialog(context) {

    val binding: LayoutDialogBinding = LayoutDialogBinding.inflate(LayoutInflater.from(context))

    fun addBtn(titleId: Int, onClick: () -> Unit) {
        addBtn(context.getString(titleId), onClick)
    }

    /**
     * Each call appends one DialogItemView to the items container, so buttons appear in call
     * order.
     */
    fun addBtn(title: String, onClick: () -> Unit) = with(binding.items) {
        val btn = DialogItemView(this@BaseDialog.context)
        btn.setTitle(title)
        btn.setOnClickListener {
            onClick()
        }
        addView(btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.apply {
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            // Swaps the window's default background for a transparent one, so only the inflated
            // layout draws.
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }

        binding.closeBtn.setOnClickListener {
            cancel()
        }
    }


}
