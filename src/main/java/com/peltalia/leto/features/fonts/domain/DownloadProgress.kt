/*
 * One progress event per finished file, emitted by DownloadManager.downloadFiles.
 */
package com.peltalia.leto.features.fonts.domain

data class DownloadProgress(
    val fileName: String,
    val fileProgress: Int,
    val overallProgress: Int,
    val completedCount: Int,
    val totalCount: Int,
)
