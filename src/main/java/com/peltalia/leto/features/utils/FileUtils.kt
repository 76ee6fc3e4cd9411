/*
 * Copies one file by streaming its bytes. It offers a blocking form that returns true or false,
 * and an RxJava Single built on that form. Failures go to the optional onError callback and to
 * recordCrash and are not thrown to the caller.
 */
package com.peltalia.leto.features.utils

import com.peltalia.leto.utils.recordCrash

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {

    fun copyFile(
        srcPath: String,
        dstPath: String,
        onError: ((Exception) -> Unit)? = null
    ): Boolean {
        try {
            val src = File(srcPath)
            val dst = File(dstPath)

            // This gives the failure a message that names the missing path.
            if(!src.exists()) throw Exception("Source file does not exist: $srcPath")
            if (!dst.exists()) dst.createNewFile()

            FileInputStream(src).use { inputStream ->
                FileOutputStream(dst).use { outputStream ->
                    val bytes = ByteArray(1024 * 4)
                    var read: Int
                    // The 4 KiB buffer is refilled until read returns -1 at end of file. Only the
                    // read count is written, so a last chunk of 1000 bytes writes 1000 bytes, not
                    // 4096.
                    while (inputStream.read(bytes).also { read = it } != -1) {
                        outputStream.write(bytes, 0, read)
                    }
                }
            }
            return true
        } catch (e: Exception) {
            onError?.invoke(e)
            e.recordCrash()
        }
        return false
    }

    /**
     * On failure copyFile has already called onError, so the Single errors. Otherwise it succeeds
     * with the (source, destination) pair.
     */
    fun copyFileAsync(srcPath: String, dstPath: String): io.reactivex.Single<Pair<String, String>> =
        io.reactivex.Single.create { emitter ->
            if (copyFile(
                    srcPath = srcPath,
                    dstPath = dstPath,
                    onError = { emitter.onError(it) },
                )
            )
                emitter.onSuccess(srcPath to dstPath)
        }
}
