/*
 * Adds view helpers for four jobs: tracking whether the on-screen keyboard is shown through window
 * insets, drawing a view into a bitmap, setting EditText text without triggering a given watcher,
 * and showing popup menus or toggling their items. The functions share no state. The popup's
 * onMenu hook is the natural place to call showPopupItem before the menu appears.
 */
package com.peltalia.leto.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children

/**
 * Reports keyboard visibility once, either right away or after the next layout if the view is not
 * laid out yet. After that it reports again only when an inset dispatch shows a different state.
 * Any OnApplyWindowInsetsListener already set on this view is replaced.
 */
fun View.addKeyboardInsetListener(
    keyboardCallback: (Boolean) -> Unit,
) {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removed at once so the first report and the listener setup happen only on the
                // first layout pass.
                v.removeOnLayoutChangeListener(this)

                // Root insets are null while the view is detached, and the == true comparison
                // treats that as hidden.
                var keyboardVisible =
                    ViewCompat
                        .getRootWindowInsets(this@addKeyboardInsetListener)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                keyboardCallback(keyboardVisible)

                setOnApplyWindowInsetsListener { _, windowInsets ->
                    val isVisible = ViewCompat
                        .getRootWindowInsets(this@addKeyboardInsetListener)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true

                    // Only changes reach the callback: two dispatches in a row with the keyboard
                    // up give one call.
                    if (isVisible != keyboardVisible) {
                        keyboardVisible = isVisible
                        keyboardCallback(keyboardVisible)
                    }
                    // The insets are returned as received, not consumed.
                    windowInsets
                }
            }
        })
    } else {
        // Already laid out and no layout pending, so the current state is reported immediately.
        var keyboardVisible =
            ViewCompat
                .getRootWindowInsets(this)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        keyboardCallback(keyboardVisible)

        setOnApplyWindowInsetsListener { _, windowInsets ->
            val isVisible = ViewCompat
                .getRootWindowInsets(this@addKeyboardInsetListener)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true

            if (isVisible != keyboardVisible) {
                keyboardVisible = isVisible
                keyboardCallback(keyboardVisible)
            }
            windowInsets
        }
    }
}

/**
 * Creates a bitmap of this view; children of specificContainer (or of this view) may lose focus first
 */
fun View.getBitmapOfView(clearFocus: Boolean = false, specificContainer: View? = null): Bitmap? {
    val viewToAttachTo = specificContainer ?: this
    // Bitmap.createBitmap rejects a zero dimension, so an unmeasured view yields null.
    if(width == 0 || height == 0) {
        return null
    }

    // remove text cursors
    if(clearFocus) {
        (viewToAttachTo as? ViewGroup)?.children?.forEach { it.clearFocus() }
    }

    // The size comes from this view even when specificContainer is given, since the container only
    // decides whose children lose focus. ARGB_8888 uses 4 bytes per pixel, so 1080x200 takes
    // 864,000 bytes.
    val bitmap: Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    apply {
        // Re-lays out at the current bounds before drawing onto the canvas.
        layout(
            left,
            top,
            right,
            bottom
        )
        draw(c)
    }

    return bitmap
}

/**
 * The watcher is detached so the programmatic change does not reach it, and is added afterwards
 * even if it was not attached before.
 */
fun EditText.setSafeText(watcher: TextWatcher, text: String?) {
    removeTextChangedListener(watcher)
    setText(text)
    addTextChangedListener(watcher)
}

/**
 * A null menu or an unknown item id does nothing.
 */
fun Menu?.showPopupItem(itemId: Int, show: Boolean) {
    this?.findItem(itemId)?.isVisible = show
}

/**
 * function to show a popup menu anchored to this view
 * */
fun View?.showPopupMenu(
    menuRes: Int,
    gravity: Int = Gravity.CENTER,
    onItemMenuClicked: (Int) -> Unit,
    onMenu: (Menu.() -> Unit)? = null
): PopupMenu? {
    if (this == null) return null
    val popupMenu = PopupMenu(this.context, this, gravity)
    popupMenu.inflate(menuRes)
    popupMenu.setForceShowIcon(true)
    // Every click reports its item id and returns true, marking it handled.
    popupMenu.setOnMenuItemClickListener {
        onItemMenuClicked(it.itemId)
        return@setOnMenuItemClickListener true
    }
    // Runs after inflation and before show, so items can be changed before the menu appears.
    onMenu?.let { it(popupMenu.menu) }
    popupMenu.show()
    return popupMenu
}
