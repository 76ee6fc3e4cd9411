/*
 * Holds the arguments for opening the editor and writes them to and reads them from an Android
 * Parcel. The secondary constructor maps alias arguments onto the five fields. isModified takes
 * the first non-null of reloadScene, transacted and primaryChanges, else false. options takes the
 * first non-null of the three option arguments, else NONE. writeToParcel and the Parcel
 * constructor must agree on field order, and CREATOR rebuilds instances through that constructor.
 */
package com.peltalia.leto.features.editor.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

/**
 * Parameters for launching the editor screen.
 */
data class EditorParams(
    val projectId: String? = null,
    val isModified: Boolean = false,
    val options: EditorModifiedOptions = EditorModifiedOptions.NONE,
    val initialFontId: String? = null,
    val initialFontType: TypeContentScreen? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Enums come back by name
     * through valueOf, and the font type is read only when the int flag before it is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        EditorModifiedOptions.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else TypeContentScreen.valueOf(parcel.readString()!!) }
    )

    /** The names the returning screens use for isModified, options and the initial font. */
    constructor(
        projectId: String?, reloadScene: Boolean? = null, transacted: Boolean? = null, primaryChanges: Boolean? = null,
        openBottomMenu: EditorModifiedOptions? = null, modifiedOption: EditorModifiedOptions? = null,
        modifiedOptions: EditorModifiedOptions? = null, fontId: String? = null, fontType: TypeContentScreen? = null
    ) : this(
        projectId, reloadScene ?: transacted ?: primaryChanges ?: false,
        openBottomMenu ?: modifiedOption ?: modifiedOptions ?: EditorModifiedOptions.NONE, fontId, fontType
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectId)
        // Booleans travel as ints, 1 for true and 0 for false, which the != 0 check reverses on
        // read.
        parcel.writeInt(if (isModified) 1 else 0)
        parcel.writeString(options.name)
        parcel.writeString(initialFontId)
        // This flag marks the nullable enum: 0 means no name follows, and 1 means the next string
        // is the TypeContentScreen name. It keeps null apart from a present value.
        parcel.writeInt(if (initialFontType == null) 0 else 1)
        if (initialFontType != null) {
            parcel.writeString(initialFontType.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorParams> {
            override fun createFromParcel(parcel: Parcel): EditorParams {
                return EditorParams(parcel)
            }

            override fun newArray(size: Int): Array<EditorParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
