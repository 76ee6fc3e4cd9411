/*
 * Predicate that is true only for EditorContentView instances, letting a collection of arbitrary
 * children be filtered down to content views.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object Close3DRotateContentFilter : (Any?) -> Boolean {
  override fun invoke(child: Any?): Boolean {
    return child is EditorContentView
  }
}
