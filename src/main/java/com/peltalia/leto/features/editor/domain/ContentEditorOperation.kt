/*
 * Names the three editor operations, each paired with a lowercase string.
 */
package com.peltalia.leto.features.editor.domain

enum class ContentEditorOperation(val operation: String) {
    NONE("none"),
    CREATE("create"),
    EDIT("edit");
}
