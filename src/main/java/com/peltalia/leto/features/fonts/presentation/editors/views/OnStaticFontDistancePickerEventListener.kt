/*
 * Callbacks from a static font distance picker: seekbar value, bottom-distance tap, close, save.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

interface OnStaticFontDistancePickerEventListener {
    fun onSeekbarChange(value: Int)
    fun onShowBottomDistanceClick()
    fun onCloseClick()
    fun onSaveClick()
}
