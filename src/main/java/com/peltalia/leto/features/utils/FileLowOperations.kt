/*
 * Copies files on disk as RxJava Singles. copyAllFilesFromFolder sends each regular file of a
 * folder to selfCopy and gathers the destination paths into one list. Nothing is copied until the
 * Single is subscribed, and subfolders are skipped.
 */
package com.peltalia.leto.features.utils

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

import timber.log.Timber

/**
 * listFiles gives null for a non-directory, and orEmpty makes that emit an empty list, as an empty
 * folder does.
 */
fun File.copyAllFilesFromFolder(destFolder: String): Single<List<String>> =
    Observable
        .fromIterable(this.listFiles()?.toList().orEmpty())
        .filter { it.isFile }
        .flatMapSingle { file ->
            File("$destFolder${File.separator}${file.name}").run {
                if (!exists()) createNewFile()
                file.selfCopy(absolutePath)
            }
        }
        .toList()

fun File.selfCopy(destPath: String): Single<String> =
    Single.create<String> { emitter ->
        try {
            val dest = Paths.get(destPath)
            val src = Paths.get(absolutePath)
            // An existing destination file is overwritten. Any failure is logged and passed on as
            // the Single's error.
            Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING)
            emitter.onSuccess(dest.toAbsolutePath().toString())
        } catch (e: Exception) {
            Timber.e(e)
            emitter.onError(e)
        }
    }
