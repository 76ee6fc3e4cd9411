/*
 * Matches only EditorContentView children, so a search over mixed children can skip every other
 * kind of view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

private object FindLayerViewContentFilter : (Any?) -> Boolean {
  override fun invoke(child: Any?): Boolean = child is EditorContentView
}
