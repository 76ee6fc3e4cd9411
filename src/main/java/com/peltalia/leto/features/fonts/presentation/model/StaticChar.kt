/*
 * Maps a character to a file name, and glyphFileName simply returns fileName.
 */
package com.peltalia.leto.features.fonts.presentation.model

data class StaticChar (
    val character: Char,
    val fileName: String) {
    val glyphFileName: String get() = fileName
}
