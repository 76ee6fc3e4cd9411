package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import java.io.File

/** Maps a font asset path to its file name. */
private object FontFileName : (String) -> String {
    /**
     * Keeps only the last path segment, so "fonts/custom/a.ttf" becomes "a.ttf".
     */
    override fun invoke(userFontAssetPath: String): String = File(userFontAssetPath).name
}
