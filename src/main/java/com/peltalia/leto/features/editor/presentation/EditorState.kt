/*
 * Keeps the editor state, with the project scene stored as a JSON string in projectCanvas and
 * converted to and from Scene by a Gson instance the caller passes in. Changes to the scene go
 * parse, callback, serialize, then copy, so each update yields a new state object. For parcelling,
 * canvasSize and the content items are written as Java Serializable and tags through their own
 * Parcelable writing. Each list is prefixed by its size.
 */
package com.peltalia.leto.features.editor.presentation

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.utils.Constants
import com.google.gson.Gson
import java.io.Serializable

data class EditorState(
    val projectId: String,
    val canvasSize: Pair<Int, Int>,
    val contentItems: List<BaseContent>,
    val tags: List<TagItem>,
    val projectCanvas: String = "",
    val showAboutAuthorDialog: Boolean = false
) : BaseState, Parcelable {

    /**
     * Must mirror writeToParcel field by field. Each list is rebuilt by first reading its count
     * and then reading that many elements.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Pair<Int, Int>,
        mutableListOf<BaseContent>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readSerializable() as BaseContent)
            }
        },
        mutableListOf<TagItem>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<TagItem>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    fun getCurrentProjectCanvas(gson: Gson): Scene {
        val scene = gson.fromJson(projectCanvas, Scene::class.java)
        // Gson returns null for blank input such as the default projectCanvas, so a fresh state
        // yields an empty scene built for projectId.
        return scene ?: Constants.Projects.getEmptyProjectScene(projectId)
    }

    /**
     * Функция для изменения поля projectCanvas
     * @param gson - экземпляр gson
     * @param callback - коллбек с проектом, в котором будет произведена изменения перед сохранением
     */
    fun updateProjectCanvas(gson: Gson, callback: (Scene) -> Scene): EditorState {
        // Even a callback that returns its argument unchanged sends the scene back through Gson,
        // so projectCanvas ends up as re-serialized JSON.
        val scene = callback(getCurrentProjectCanvas(gson))
        val newJson = gson.toJson(scene)
        // The receiver stays unchanged, so callers must keep the returned state to see the edit.
        return copy(projectCanvas = newJson)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectId)
        parcel.writeSerializable(canvasSize as Serializable)
        // The count is written before the elements so the reader knows how many to read.
        parcel.writeInt(contentItems.size)
        contentItems.forEach { parcel.writeSerializable(it as Serializable) }
        parcel.writeInt(tags.size)
        // Tags are written inline with their own writeToParcel and read back with
        // parcelableCreator, so the two formats must match.
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(projectCanvas)
        parcel.writeInt(if (showAboutAuthorDialog) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorState> {
            override fun createFromParcel(parcel: Parcel): EditorState {
                return EditorState(parcel)
            }

            override fun newArray(size: Int): Array<EditorState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
