/*
 * A parcelable record of which project object to open and how, where the empty defaults mean no
 * operation. It routes callers to an edit path or a content path.
 */
package com.peltalia.leto.features.editor.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditObject(
    val projectId: String = "",
    val objectId: String = "",
    val operation: ContentEditorOperation = ContentEditorOperation.NONE
) : Parcelable {

    /**
     * CREATE and EDIT call onEdit with that value, while NONE calls onContent. For example,
     * EditObject() falls through to onContent. Because the function is inline, the lambdas can
     * return from the caller.
     */
    inline fun editOrContentMode(onEdit: (operation: ContentEditorOperation) -> Unit, onContent: () -> Unit) {
        when (operation) {
            ContentEditorOperation.CREATE, ContentEditorOperation.EDIT -> onEdit(operation)
            else -> onContent()
        }
    }
}
