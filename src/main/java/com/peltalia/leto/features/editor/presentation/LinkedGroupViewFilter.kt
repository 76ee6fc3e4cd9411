/*
 * Predicate that is true only for LinkedGroupView instances or subclasses; null and other objects
 * give false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.LinkedGroupView

internal object LinkedGroupViewFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?) = view is LinkedGroupView
}
