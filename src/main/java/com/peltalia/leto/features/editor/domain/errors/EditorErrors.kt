/*
 * Sealed exception hierarchy for editor errors, so a when over it can cover every case.
 */
package com.peltalia.leto.features.editor.domain.errors

sealed class EditorErrors: Exception() {
    class SizeHasNoChanges : EditorErrors()
}
