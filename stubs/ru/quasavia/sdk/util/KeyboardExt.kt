// Stand-in for the QuasaVia payments SDK (ru.quasavia.sdk; no registry serves it): only the members the app calls.
package ru.quasavia.sdk.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the focused view (or the window) of the activity. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
