/*
 * Keeps only children that are EditorContentView instances. A null child or any other object
 * returns false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

object UpdateShadowOffsetContentFilter : Function1<Any?, Boolean> {
    override fun invoke(child: Any?): Boolean {
        return child is EditorContentView
    }
}
