/*
 * Runs once the content list is loaded and opens the static font editor for an existing scene
 * object. It finds the content whose corrected id equals the object's package id. It then
 * navigates to StaticFontEditorScreen, passing that content, an EDIT operation bound to the
 * current project and object id, and the frame size as a width-height pair.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Point
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorScreen

internal class EditObjectFontsLoaded(
    private val obj: com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject,
    private val viewModel: EditorViewModel,
    private val frameSize: Point
) : (List<BaseContent>) -> Unit {
    override fun invoke(contents: List<BaseContent>) {
        val originalContent = contents.firstOrNull { it.getCorrectId(it.id) == obj.packageInfo?.packageId }
        // With no matching content, no navigation happens. A match must be a StaticFontItem,
        // because the plain cast throws ClassCastException for any other type.
        if (originalContent != null) viewModel.navigateTo(
            StaticFontEditorScreen(
                StaticFontEditorParams(
                    originalContent as StaticFontItem,
                    EditObject(viewModel.state.projectId, obj.id, ContentEditorOperation.EDIT),
                    Pair(frameSize.x, frameSize.y)
                )
            )
        )
    }
}
