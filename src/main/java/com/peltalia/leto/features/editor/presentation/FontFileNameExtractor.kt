/*
 * Reduces a path to its last name element and drops any directories.
 */
package com.peltalia.leto.features.editor.presentation

import java.io.File

internal object FontFileNameExtractor : Function1<String, String> {
    override fun invoke(path: String): String = File(path).name
}
