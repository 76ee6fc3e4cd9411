/*
 * Lists the two actions the about dialog's buttons report.
 */
package com.peltalia.leto.features.editor.presentation.dialog

enum class ShareAppActions {
    SHARE, REVIEW
}
