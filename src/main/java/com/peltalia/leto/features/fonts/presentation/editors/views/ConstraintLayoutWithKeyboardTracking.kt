/*
 * A ConstraintLayout that reports keyboard visibility and trims a configured offset from the
 * bottom system window inset. The offset is read once from a styled attribute at construction, and
 * onApplyWindowInsets subtracts it before passing insets on. setKeyboardListener stores the
 * callback and registers a global layout listener that compares the root view's height with this
 * view's height. removeKeyboardListener unregisters that listener and drops the callback.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import com.peltalia.leto.R
import com.peltalia.leto.utils.DimenUtil

const val KEYBOARD_MIN_HEIGHT_DP = 200

class ConstraintLayoutWithKeyboardTracking @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var offset = 0

    private var lastBottomOffset = 0
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Gap between root and view heights plus bottom padding; for example, root 2000, view 1200
        // and padding 0 give 800.
        val bottomOffset = rootView.height - height + paddingBottom
        if (bottomOffset == lastBottomOffset) return@OnGlobalLayoutListener

        lastBottomOffset = bottomOffset
        // Visible only while the gap exceeds 200 dp converted to pixels.
        listener?.onKeyboardHeightChanged(bottomOffset > DimenUtil.toPx(KEYBOARD_MIN_HEIGHT_DP))
    }
    private var listener: KeyboardListener? = null

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Left, top and right become zero; an inset of 900 with offset 100 leaves 800.
        val params = Insets.of(0, 0, 0, insets.systemWindowInsetBottom - offset)
        val windowInsets = WindowInsetsCompat.Builder(WindowInsetsCompat.toWindowInsetsCompat(insets))
            .setSystemWindowInsets(params).build()
        return super.onApplyWindowInsets(windowInsets.toWindowInsets())
    }

    fun removeKeyboardListener() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        listener = null
    }

    fun setKeyboardListener(listener: KeyboardListener? = null) {
        this.listener = listener
        viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayoutWithKeyboardTracking)
        offset = attributes.getDimension(R.styleable.ConstraintLayoutWithKeyboardTracking_offset, 0f).toInt()
        attributes.recycle()
    }

    interface KeyboardListener {
        fun onKeyboardHeightChanged(isKeyboardVisible: Boolean)
    }
}
