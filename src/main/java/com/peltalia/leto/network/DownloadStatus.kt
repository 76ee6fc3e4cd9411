/*
 * Defines the states a download reports: progress percentage, error message, or success.
 */
package com.peltalia.leto.network

sealed class DownloadStatus {
    data class Progress(val progress: Int) : DownloadStatus()
    data class Error(val message: String) : DownloadStatus()
    object Success : DownloadStatus()
}
