/*
 * Reads and writes per-item editor settings through ContentStorage, picking the storage call by
 * ContentEditType or by the metadata's concrete class. Reads never return null: stored metadata
 * wins, and otherwise defaults are built for the requested type.
 */
package com.peltalia.leto.features.fonts.domain

import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.presentation.model.BaseMetadata
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.EmptyMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase

import javax.inject.Inject

class ContentEditorInteractor @Inject constructor(
    private val contentStorage: ContentStorage,
) {
    /**
     * Only STATIC_FONT and CALLIGRAPHY are looked up; any other type skips storage and, like a
     * lookup that finds nothing, falls through the elvis to the defaults.
     */
    fun getMetadata(id: String, type: ContentEditType): BaseMetadata {
        return when (type) {
            ContentEditType.STATIC_FONT -> contentStorage.getStaticFontMetadata(id, type)
            ContentEditType.CALLIGRAPHY -> contentStorage.getCalligraphyFontMetadata(id, type)
            else -> null
        } ?: when (type) {
            // Defaults keep the requested id and type, with left alignment, zero for both numeric
            // fields and the default case.
            ContentEditType.STATIC_FONT -> StaticFontMetadata(
                id,
                type,
                TextAlignment.LEFT,
                0,
                0,
                TextCase.DEFAULT
            )
            ContentEditType.CALLIGRAPHY -> CalligraphyFontMetadata(
                id,
                type,
                "",
                TextAlignment.LEFT,
                0,
                0,
                TextCase.DEFAULT
            )
            else -> EmptyMetadata(id, type)
        }
    }

    /**
     * Only the two font metadata classes are persisted; any other BaseMetadata, such as
     * EmptyMetadata, is ignored without error.
     */
    fun putMetaData(metadata: BaseMetadata) {
        when (metadata) {
            is StaticFontMetadata -> contentStorage.putStaticFontMetadata(metadata)
            is CalligraphyFontMetadata -> contentStorage.putCalligraphyFontMetadata(metadata)
            else -> {}
        }
    }
}
