/*
 * Provides network helpers: a connectivity check, a download that reads an HTTP GET body into
 * memory and reports it as a Flow of DownloadStatus, and a shared retry dialog. downloadFile reads
 * the body in chunks and emits Progress percentages when the length is known. It writes the file
 * only after the response is closed with a success status, and turns any exception into an Error
 * whose text depends on checkInternet. showNoInternetDialog keeps one AlertDialog in the top-level
 * dialog field and cancels a visible previous one before building its replacement.
 */
package com.peltalia.leto.network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.peltalia.leto.R
import io.ktor.client.HttpClient
import io.ktor.client.call.call
import io.ktor.client.request.url
import io.ktor.client.response.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.math.roundToInt

/**
 * Holds the last dialog built by showNoInternetDialog so the next call can cancel it while it is
 * still showing.
 */
var dialog: AlertDialog? = null

fun checkInternet(context: Context): Boolean {
    val connectivity: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: Network = connectivity.activeNetwork ?: return false
    val networkCapabilities: NetworkCapabilities =
        connectivity.getNetworkCapabilities(activeNetwork) ?: return false

    // Only Wi-Fi and cellular transports count as connected; any other transport, such as
    // ethernet, returns false.
    return when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        else -> false
    }
}

/**
 * Both overloads compile to a static method taking a Context, so a distinct JVM name avoids the
 * signature clash.
 */
@JvmName("checkInternetOf")
fun Context.checkInternet(): Boolean = checkInternet(this)

fun HttpClient.downloadFile(
    activity: FragmentActivity,
    urlFrom: String, fileTo: File,
): Flow<DownloadStatus> {
    return flow {
        val response: HttpResponse = this@downloadFile.call {
            url(urlFrom)
            method = HttpMethod.Get
        }.response
        val contentLength: Long? = response.contentLength()
        // A missing length becomes 0, which selects the read loop without progress updates below.
        val expectedSize: Long = contentLength ?: 0L
        // Buffer sizes and offsets are handled as Int, so lengths above Int.MAX_VALUE are
        // rejected; the thrown error is caught by catch below and emitted as Error.
        if (expectedSize < 0L || expectedSize > Int.MAX_VALUE) {
            response.close()
            error("Invalid content length $contentLength for $urlFrom")
        }
        val received = ByteArrayOutputStream()
        try {
            // Without a known content length the body is read to its end without progress updates
            if (expectedSize > 0L) {
                // The buffer is capped at DEFAULT_BUFFER_SIZE (8192). A 250000-byte body is read
                // in 8192-byte pieces, and after 125000 bytes Progress reports 50.
                val chunk = ByteArray(minOf(expectedSize, DEFAULT_BUFFER_SIZE.toLong()).toInt())
                var offset = 0L
                do {
                    // Never asks for more than the bytes still expected, so reading stops at
                    // expectedSize.
                    val toRead = minOf(chunk.size.toLong(), expectedSize - offset).toInt()
                    val currentRead = response.content.readAvailable(chunk, 0, toRead)
                    if (currentRead > 0) {
                        received.write(chunk, 0, currentRead)
                        offset += currentRead
                    }
                    // Emitted after every read, including the last one that returns nothing.
                    emit(
                        value = DownloadStatus.Progress(
                            progress = (offset * 100f / expectedSize).roundToInt()
                        )
                    )
                } while (currentRead > 0)
            } else {
                val chunk = ByteArray(DEFAULT_BUFFER_SIZE)
                do {
                    val currentRead = response.content.readAvailable(chunk, 0, chunk.size)
                    if (currentRead > 0) received.write(chunk, 0, currentRead)
                } while (currentRead > 0)
            }
        } finally {
            response.close()
        }
        // The status is checked only after the body has been read and the response closed, so a
        // failed request still consumes its body but writes no file.
        if (response.status.isSuccess()) {
            fileTo.writeBytes(received.toByteArray())
            emit(DownloadStatus.Success)
        } else {
            emit(DownloadStatus.Error("File not downloaded $urlFrom"))
        }
    }.catch {
        // Exceptions from the flow above become an Error, and having no connection takes
        // precedence over the exception's own message.
        val errorMessage = if (!checkInternet(activity)) activity.getString(R.string.no_internet)
        else it.message ?: activity.getString(R.string.something_went_wrong)
        emit(DownloadStatus.Error(errorMessage))
    }
}

fun showNoInternetDialog(
    activity: Activity,
    message: String = activity.getString(R.string.no_internet),
    onRetry: () -> Unit,
) {
    dialog?.let {
        if (it.isShowing) it.cancel()
    }
    dialog = AlertDialog.Builder(activity).create()
    dialog?.setMessage(message)
    dialog?.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes)) { _, _ ->
        dialog?.cancel()
        onRetry()
    }
    dialog?.setButton(
        AlertDialog.BUTTON_NEGATIVE,
        activity.getString(R.string.no)
    ) { _, _ -> activity.finish() }
    dialog?.show()
}

@JvmName("showNoInternetDialogOf")
fun Activity.showNoInternetDialog(message: String? = null, onRetry: () -> Unit) =
    showNoInternetDialog(this, message ?: getString(R.string.no_internet), onRetry)
