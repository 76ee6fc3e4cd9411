package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

/**
 * Accepts only EditorContentView; any other value, including null, is rejected.
 */
internal object CheckSnapGuidesContentFilter : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return p1 is EditorContentView
  }
}
