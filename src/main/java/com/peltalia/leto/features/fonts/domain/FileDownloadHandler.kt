/*
 * Downloads a file through FileDownloaderApi and saves it at a given path, emitting the saved File
 * as a Single. The body is streamed into a sibling ".download" file first and then moved over the
 * destination, so a broken copy never sits at the target path. Work runs on the IO scheduler and
 * the result arrives on the Android main thread.
 */
package com.peltalia.leto.features.fonts.domain

import com.peltalia.leto.features.fonts.data.FileDownloaderApi
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class FileDownloadHandler @Inject constructor(
    private val fileDownloaderApi: FileDownloaderApi
) {
    fun downloadfile(fileUrl: String, filePath: String): Single<File> {
        return fileDownloaderApi.fetchfile(fileUrl)
            .map { body ->
                val destinationFile = File(filePath)

                // A non-empty file already at the path is reused as is, and the body is closed
                // because it won't be read.
                if (destinationFile.exists() && destinationFile.length() > 0) {
                    body.close()
                    return@map destinationFile
                }

                destinationFile.parentFile?.let { folder ->
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                }

                val temporaryFile = File(destinationFile.absolutePath + ".download")
                if (temporaryFile.exists()) {
                    temporaryFile.delete()
                }

                body.byteStream().use { input ->
                    temporaryFile.outputStream().use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }

                // Throwing here fails the Single, and the retry below resubscribes up to two more
                // times.
                if (temporaryFile.length() <= 0L) {
                    throw IllegalStateException("Downloaded empty file for $fileUrl")
                }

                if (destinationFile.exists()) {
                    destinationFile.delete()
                }

                // renameTo can fail, for example across file systems, so copying and then deleting
                // is the fallback.
                if (!temporaryFile.renameTo(destinationFile)) {
                    temporaryFile.copyTo(destinationFile, overwrite = true)
                    temporaryFile.delete()
                }

                debugConsole("ADFA Map save downloaded file:, ${Thread.currentThread().name}")
                destinationFile
            }
            .retry(2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
