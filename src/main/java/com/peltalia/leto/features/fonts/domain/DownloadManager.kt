/*
 * Downloads files to local paths with RxJava, skipping ones already present and keeping each
 * running download's Disposable by URL so it can be cancelled. downloadFile fetches one body,
 * writes it via a temp file and retries failures. downloadFiles runs several of those under a
 * concurrency cap and turns each success into a DownloadProgress. Work runs on the io scheduler
 * and results arrive on the main thread.
 */
package com.peltalia.leto.features.fonts.domain

import com.peltalia.leto.features.fonts.data.FileDownloaderApi

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class DownloadManager @Inject constructor(
    private val fileDownloaderApi: FileDownloaderApi,
) {
    private val activeDownloads = ConcurrentHashMap<String, Disposable>()

    fun downloadFile(fileUrl: String, filePath: String): Single<File> {
        val targetFile = File(filePath)

        // A non-empty file counts as done: it is returned at once, with no network call and no
        // activeDownloads entry.
        if (targetFile.exists() && targetFile.length() > 0) {
            return Single.just(targetFile)
        }

        return fileDownloaderApi.fetchfile(fileUrl)
            .map { responseBody ->
                val parentDir = targetFile.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs()
                }

                // Write to a temporary file first, then move it into place
                val tempFile = File("$filePath.tmp")
                responseBody.byteStream().use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                tempFile.renameTo(targetFile)
                targetFile
            }
            .retry(3) { throwable ->
                Timber.w(throwable, "Download retry for $fileUrl")
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> activeDownloads[fileUrl] = disposable }
            .doFinally { activeDownloads.remove(fileUrl) }
    }

    fun downloadFiles(
        files: List<Pair<String, String>>,
        concurrency: Int = 3,
    ): Observable<DownloadProgress> {
        if (files.isEmpty()) return Observable.empty()

        val totalFiles = files.size

        // Shared by all inner streams and changed only in map callbacks on the main thread. Failed
        // files resume empty, so it counts successes only; with 4 files, the second success gives
        // 2 * 100 / 4 = 50.
        var completedCount = 0

        return Observable.fromIterable(files)
            .flatMap({ (fileUrl, filePath) ->
                downloadFile(fileUrl, filePath)
                    .toObservable()
                    .map { file ->
                        completedCount++
                        DownloadProgress(
                            fileName = file.name,
                            fileProgress = 100,
                            overallProgress = completedCount * 100 / totalFiles,
                            completedCount = completedCount,
                            totalCount = totalFiles
                        )
                    }
                    .onErrorResumeNext(Observable.empty<DownloadProgress>())
            }, concurrency)
    }

    /**
     * Each disposal also fires doFinally, which removes its own entry; clear then drops anything
     * left.
     */
    fun cancelAll() {
        activeDownloads.values.forEach { it.dispose() }
        activeDownloads.clear()
    }

    fun cancelDownload(fileUrl: String) {
        activeDownloads.remove(fileUrl)?.dispose()
    }
}
