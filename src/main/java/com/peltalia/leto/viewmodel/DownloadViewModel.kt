/*
 * Runs one file download per call inside viewModelScope and publishes its progress, success and
 * error through three LiveData streams. If the target file already exists and forceDownload is
 * false, success is posted without any network access. Each call creates and closes its own
 * HttpClient. Calls are not deduplicated, so overlapping downloads post to the same streams.
 */
package com.peltalia.leto.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltalia.leto.network.DownloadStatus
import com.peltalia.leto.network.downloadFile
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadViewModel : ViewModel() {
    private val mutableProgressLiveData = MutableLiveData<Int>()
    private val mutableSuccessLiveData = MutableLiveData<Boolean>()
    private val mutableErrorLiveData = MutableLiveData<String>()

    val progressLiveData: LiveData<Int>
        get() = mutableProgressLiveData
    val successLiveData: LiveData<Boolean>
        get() = mutableSuccessLiveData
    val errorLiveData: LiveData<String>
        get() = mutableErrorLiveData

    fun download(activity: FragmentActivity, urlFrom: String, fileTo: File, forceDownload: Boolean) {
        // Work runs off the main thread, which is why every update uses postValue.
        viewModelScope.launch(Dispatchers.Default) {
            if(!fileTo.exists() || forceDownload) {
                val httpClient = HttpClient()
                try {
                    // collect suspends until the flow ends. The finally block closes the client
                    // even if collection throws or the scope is cancelled.
                    httpClient.downloadFile(activity, urlFrom, fileTo).collect { status ->
                        when(status) {
                            is DownloadStatus.Progress -> {
                                // postValue keeps only the latest value when several are posted
                                // before the main thread runs, so observers may skip progress
                                // steps.
                                mutableProgressLiveData.postValue(status.progress)
                            }
                            is DownloadStatus.Success -> {
                                mutableSuccessLiveData.postValue(true)
                            }
                            is DownloadStatus.Error -> {
                                mutableErrorLiveData.postValue(status.message)
                            }
                        }
                    }
                } finally {
                    httpClient.close()
                }
            } else {
                // An existing file counts as success without its contents being checked.
                mutableSuccessLiveData.postValue(true)
            }
        }
    }
}
