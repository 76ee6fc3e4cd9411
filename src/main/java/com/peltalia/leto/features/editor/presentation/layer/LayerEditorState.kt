/*
 * Holds the layer editor's whole UI state as one immutable value and flattens it into a Parcel
 * field by field. writeToParcel emits the fields in constructor order, and createFromParcel reads
 * them back by position in that same order, so the two must change together when a field is added,
 * removed or moved. Enums travel as their names, booleans as 1 or 0, and lists as a count followed
 * by their items. Nested models travel as parcelables, except search results, which are
 * serialized.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.models.project.layer.LayerModifyButton
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

/**
 * Application state
 *
 * @param screenState - determines what to show the user: typing text or emoji.
 *
 * @param editState - depending on the activation of the button, it indicates what action
 * the user is currently performing: selecting additional utilities for working with text or
 * emoji, or viewing text/emojis.
 *
 * @param searchRequest - params of user request on search.
 * @param isScreenStateChanged - changed when the screen state changes -> notify observer on fragment.
 * Observer should reset this variable
 */
data class LayerEditorState(
        val screenState: ScreenStateLayerEditor = ScreenStateLayerEditor.VIEW_CONTENT,
        val editState: EditStateLayerEditor = EditStateLayerEditor.VIEW_PICKER,
        val searchRequest: SearchRequest = SearchRequest(),
        val isScreenStateChanged: Boolean = false,
        val isToolAppearanceChanged: Boolean = false,
        val tags: List<TagItem> = listOf(),
        val editCommands: List<LayerModifyButton> = listOf(),
        val searchResult: List<BaseContent> = listOf(),
        val selectedPack: SelectedPack = SelectedPack(),
        val errorMessage: String? = null,
        val isDialogShown: Boolean = false,
        val isColorFontTagChanged: Boolean = true,
        val projectId: String,
        val isObjectLoaded: Boolean = false,
        val isSearchRequestChanged: Boolean = false,
        val isSelectedPackChanged: Boolean = false,
        val isEditPickerShown: Boolean = false,
        val isEditToolsShown: Boolean = false,
        val isObjectCreated: Boolean = false,
        val isInitialized: Boolean = false
) : BaseState, Parcelable {
    companion object CREATOR : Parcelable.Creator<LayerEditorState> {
        override fun createFromParcel(parcel: Parcel): LayerEditorState {
            // Every argument is positional, so its place here must match the write order below.
            // The non-null assertions make a parcel that lacks the expected search request, pack,
            // project id or enum names fail at once.
            return LayerEditorState(
                    ScreenStateLayerEditor.valueOf(parcel.readString()!!),
                    EditStateLayerEditor.valueOf(parcel.readString()!!),
                    parcel.readParcelable(SearchRequest::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    (0 until parcel.readInt()).map {
                        parcel.readParcelable<TagItem>(TagItem::class.java.classLoader)!!
                    },
                    (0 until parcel.readInt()).map {
                        parcel.readParcelable<LayerModifyButton>(LayerModifyButton::class.java.classLoader)!!
                    },
                    (0 until parcel.readInt()).map {
                        // Search results are read as Serializable and cast to BaseContent,
                        // matching writeSerializable below. A value of another type makes the cast
                        // throw.
                        parcel.readSerializable() as BaseContent
                    },
                    parcel.readParcelable(SelectedPack::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LayerEditorState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenState.name)
        parcel.writeString(editState.name)
        parcel.writeParcelable(searchRequest, flags)
        // Booleans are written as 1 or 0 and read back by comparing with 0.
        parcel.writeInt((if (isScreenStateChanged) 1 else 0))
        parcel.writeInt((if (isToolAppearanceChanged) 1 else 0))
        // The size goes first so the reader knows how many items follow.
        parcel.writeInt(tags.size)
        tags.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(editCommands.size)
        editCommands.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(searchResult.size)
        searchResult.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeParcelable(selectedPack, flags)
        // errorMessage may be null, and readString returns it as null.
        parcel.writeString(errorMessage)
        parcel.writeInt((if (isDialogShown) 1 else 0))
        parcel.writeInt((if(isColorFontTagChanged) 1 else 0))
        // projectId has no default and is read back with a non-null assertion.
        parcel.writeString(projectId)
        parcel.writeInt((if (isObjectLoaded) 1 else 0))
        // The last six flags are written in a loop. Their list order must match the final six
        // reads in createFromParcel, from isSearchRequestChanged to isInitialized.
        listOf(
            isSearchRequestChanged, isSelectedPackChanged, isEditPickerShown, isEditToolsShown,
            isObjectCreated, isInitialized
        ).forEach { parcel.writeInt(if (it) 1 else 0) }
    }
}
