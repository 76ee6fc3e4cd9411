/*
 * Parcelable base type: every metadata subclass carries an id and an edit type.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.os.Parcelable

abstract class BaseMetadata : Parcelable {
    abstract val id: String
    abstract val type: ContentEditType
}
