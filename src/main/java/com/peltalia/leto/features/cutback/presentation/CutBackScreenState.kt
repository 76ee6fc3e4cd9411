/*
 * Two stages of the CutBack screen: mode picking and image editing.
 */
package com.peltalia.leto.features.cutback.presentation

enum class CutBackScreenState {
    PICK_MODE,
    EDIT_IMAGE
}
