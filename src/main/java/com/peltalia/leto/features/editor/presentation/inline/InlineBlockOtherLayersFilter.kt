/*
 * A view filter that returns true only for EditorContentView instances and false for any other
 * object.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

object InlineBlockOtherLayersFilter : (Any) -> Boolean {

    override fun invoke(view: Any) = view is EditorContentView
}
