package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType

import io.reactivex.SingleSource

import java.io.File

internal class DrawingFileAssetCreator(
    private val file: File,
    private val model: EditorViewModel
) : Function1<String, SingleSource<out String>> {
    override fun invoke(path: String): SingleSource<out String> {
        // BitmapFactory returns null for a file it cannot decode, so the width access below would
        // throw.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val baseObj = SceneObject()
        // Height relative to a unit width
        val aspect = 1.0 / bitmap.width * bitmap.height
        // Example: an 800x600 bitmap gives aspect 0.75 and scale (1.0, 0.75). The asset path keeps
        // only the file name of the incoming path.
        val drawingObj = baseObj.copy(
            objectType = SceneObjectType.DRAWING,
            assetPath = File(path).name,
            visible = true,
            position = Pair(0.0, 0.0),
            size = Pair(1.0, aspect)
        )
        return model.projectEditInteractor.updateLayerInProject(model.state.projectId, drawingObj)
    }
}
