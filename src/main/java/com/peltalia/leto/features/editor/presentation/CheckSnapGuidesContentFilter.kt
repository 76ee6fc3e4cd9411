/*
 * Predicate that accepts a child only when it is an EditorContentView, so mixed children can be
 * narrowed to content views.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object CheckSnapGuidesContentFilter : (Any?) -> Boolean {
  override fun invoke(child: Any?): Boolean {
    return child is EditorContentView
  }
}
