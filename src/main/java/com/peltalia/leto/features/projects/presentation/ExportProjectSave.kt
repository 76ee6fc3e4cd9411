/*
 * Export step that writes the given file into the folder identified by the URI, going through the
 * content resolver via the saveToFolder utility.
 */
package com.peltalia.leto.features.projects.presentation

import android.content.ContentResolver
import android.net.Uri

import com.peltalia.leto.utils.saveToFolder

import java.io.File

internal class ExportProjectSave(
    private val contentResolver: ContentResolver,
    private val path: Uri,
) : (File) -> Unit {
    override fun invoke(file: File) {
        file.saveToFolder(contentResolver, path)
    }
}
