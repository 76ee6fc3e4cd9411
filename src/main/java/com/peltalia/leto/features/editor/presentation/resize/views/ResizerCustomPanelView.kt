/*
 * Runs a bottom panel where the user types a custom width and height, kept in proportion while the
 * lock is on. Its view work is skipped until setViews supplies the inflated binding; setSize then
 * fills both fields and the two ratios. Each field's watcher checks its text and, while the lock
 * is on, rewrites the other field from the stored ratio. The done button hides the panel, then
 * either reports the edited sizes to OnCustomSizeChanged or shows a dialog naming the allowed
 * range.
 */
package com.peltalia.leto.features.editor.presentation.resize.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewBottomMenuResizerBinding
import com.peltalia.leto.utils.CommonAppUtil
import com.vanniktech.emoji.EmojiTextView

class ResizerCustomPanelView {

    private var originalWidth = 0
    private var originalHeight = 0
    /**
     * Latest accepted sizes; the done button reports these, not the field text.
     */
    private var editWidth = 0
    private var editHeight = 0
    /**
     * Changed only by setProportionLock, which ignores calls made before setViews.
     */
    private var isProportionEnabled = true
    /**
     * Width over height and height over width, set by setSize and used to derive the locked other
     * side.
     */
    private var whRatio = 0.0
    private var hwRatio = 0.0
    private var bindingPanel: ViewBottomMenuResizerBinding? = null
    private var listener: OnCustomSizeChanged? = null

    /**
     * Checks if entered image size is valid
     * Image size should be between MIN_IMAGE_SIZE and MAX_IMAGE_SIZE inclusive
     */
    private fun checkSize(editText: EditText): Boolean {
        val sizeString = editText.text.toString()
        // Empty text passes isDigitsOnly, so the empty check below is what rejects it; non-digit
        // and empty text return false without changing the text color.
        if (!TextUtils.isDigitsOnly(sizeString)) {
            return false
        }
        if (sizeString.isEmpty()) {
            return false
        }
        try {
            // A digit string too long for Int throws here and returns false. For example, 300
            // turns the text red and fails, and 1024 turns it white and passes.
            val size = sizeString.toInt()
            if (size in MIN_IMAGE_SIZE..MAX_IMAGE_SIZE) {
                editText.setTextColor(Color.WHITE)
            } else {
                editText.setTextColor(Color.RED)
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun initView() {
        bindingPanel?.clickableArea?.setOnClickListener {
            setVisible(false)
            listener?.onPanelClosed()
        }
        bindingPanel?.proportionsButton?.setOnClickListener {
            // This only asks the listener; the flag and icon change only if setProportionLock is
            // called back.
            listener?.isProportionEnabled(!isProportionEnabled)
        }

        // Brings the lock icon and proportions view in line with the current flag.
        setProportionLock(isProportionEnabled)
        bindingPanel?.widthEditText?.addTextChangedListener(widthListener)
        bindingPanel?.heightEditText?.addTextChangedListener(heightListener)
        // An empty handler consumes taps on the panel itself so they do nothing.
        bindingPanel?.root?.setOnClickListener {  }
        bindingPanel?.doneBtn?.setOnClickListener {
            // The panel is hidden before validation, so an invalid entry closes it and then shows
            // the dialog.
            setVisible(false)
            val panel = bindingPanel ?: return@setOnClickListener
            if (!checkSize(panel.widthEditText) || !checkSize(panel.heightEditText)) {
                bindingPanel?.root?.context?.let { it1 -> showWrongSizeDialog(it1) }
                return@setOnClickListener
            } else {
                // Height goes first, matching the interface's parameter order.
                listener?.onCanvasChanged(editHeight, editWidth)
            }
        }
    }

    private fun processHeight(height: Int) {
        if (bindingPanel != null) {
            editHeight = height
            if (isProportionEnabled) {
                // Math.round returns a Long here, hence toInt; for example, height 768 with
                // whRatio 1.333… gives width 1024.
                editWidth = Math.round(height * whRatio).toInt()
                bindingPanel?.widthEditText?.let { w -> setOtherSide(w, widthListener, editWidth) }
            }
        }
    }

    private fun processWidth(width: Int) {
        if (bindingPanel != null) {
            editWidth = width
            if (isProportionEnabled) {
                editHeight = Math.round(width * hwRatio).toInt()
                bindingPanel?.heightEditText?.let { h -> setOtherSide(h, heightListener, editHeight) }
            }
        }
    }

    private fun setOtherSide(editText: EditText, watcher: TextWatcher, value: Int) {
        // Detaching the watcher stops the written value from firing that field's own listener,
        // which would otherwise recompute this side back from the ratio.
        editText.removeTextChangedListener(watcher)
        editText.setText(value.toString())
        editText.addTextChangedListener(watcher)
        // Colors the derived side red when it falls outside the range; for example, width 600 with
        // hwRatio 0.75 gives height 450.
        checkSize(editText)
    }

    private fun showWrongSizeDialog(context: Context) {
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_canvas_wrong_size, null)
        val wrongCanvasSize = dialogView.findViewById<EmojiTextView>(R.id.wrongCanvasSize)!!
        wrongCanvasSize.text = context.getString(
            R.string.editor_resizer_wrong_size_subtitle,
            MIN_IMAGE_SIZE,
            MAX_IMAGE_SIZE
        )
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        val buttonOk = dialogView.findViewById<CardView>(R.id.updateButton)!!
        buttonOk.setOnClickListener {
            alertDialog.dismiss()
        }
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        alertDialog.show()
    }

    fun isVisible(): Boolean {
        return bindingPanel?.root?.visibility == View.VISIBLE
    }

    fun setCustomSizeListener(listener: OnCustomSizeChanged) {
        this.listener = listener
    }

    fun setProportionLock(isOn: Boolean) {
        val bindingPanel = this.bindingPanel ?: return
        bindingPanel.proportionLock.setImageResource(
            if (isOn) R.drawable.ic_resizer_lock else R.drawable.ic_resizer_unlock
        )
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        bindingPanel.resizerProportionsView.visibility = if (isOn) View.VISIBLE else View.INVISIBLE
        isProportionEnabled = isOn
    }

    fun setSize(height: Int, width: Int) {
        // For example, width 1024 and height 768 give whRatio 1.333… and hwRatio 0.75. A zero side
        // gives Infinity or NaN rather than an exception. Set before the text, whose watchers use
        // them while the proportion lock is on.
        whRatio = width.toDouble() / height
        hwRatio = height.toDouble() / width
        // With the binding set, these calls fire the watchers, which may rewrite the other field.
        // The edit values are assigned afterwards, so they end up equal to the given sizes.
        bindingPanel?.widthEditText?.setText(width.toString())
        bindingPanel?.heightEditText?.setText(height.toString())
        originalWidth = width
        originalHeight = height
        editWidth = width
        editHeight = height
    }

    fun setViews(binding: ViewBottomMenuResizerBinding) {
        bindingPanel = binding
        initView()
    }

    fun setVisible(value: Boolean) {
        bindingPanel?.root?.visibility = if (value) View.VISIBLE else View.GONE
        val bindingPanel = this.bindingPanel
        if (bindingPanel != null) {
            if (value) {
                CommonAppUtil.showKeyboard(bindingPanel.widthEditText)
            } else {
                CommonAppUtil.hideKeyboard(bindingPanel.root)
            }
        }
    }


    private val widthListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            bindingPanel?.widthEditText?.let { editText ->
                if (checkSize(editText)) {
                    // The field is read here rather than s. The parse cannot fail because
                    // checkSize has already required a non-empty, in-range digit string.
                    processWidth(bindingPanel?.widthEditText?.text.toString().toInt())
                }
            }
        }
    }

    private val heightListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            bindingPanel?.heightEditText?.let { editText ->
                if (checkSize(editText)) {
                    processHeight(bindingPanel?.heightEditText?.text.toString().toInt())
                }
            }
        }
    }

    companion object {
        /**
         * Inclusive bounds for each side, used both by checkSize and in the dialog text.
         */
        const val MAX_IMAGE_SIZE = 4096
        const val MIN_IMAGE_SIZE = 512
    }
}
