/*
 * Writes plain-text log files into a "logs" folder under the app's content root and packs them
 * into a zip for sharing. writeDeviceInfo() prepares the folder, writes a device header into
 * device_info.log while that file is empty, and makes sure logs.log exists. writeLog and
 * writeCrash append timestamped lines to logs.log. Each of their calls re-resolves the file
 * through createLogFileIfMissing, which also empties a file over 10 MB by deleting and recreating
 * it. addLogsToZip removes earlier zips and compresses the remaining folder entries. Failures are
 * recorded to Crashlytics and printed instead of being thrown, and OkHttp's HTTP log lines go to
 * Timber only.
 */
package com.peltalia.leto.features.core.logger

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.peltalia.leto.LetoApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.copyTo
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object Logger : HttpLoggingInterceptor.Logger {

    /**
     * Second-resolution timestamp put in front of every line that writeLog writes.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Absolute path of logs.log, set by writeDeviceInfo(); it stays empty when that file could not
     * be created.
     */
    private var logFilePath: String = ""

    private fun createBaseFolderIfMissing() {
        try {
            val folder = File(LetoApp.APP_CONTENT_BASE_ROOT_PATH + "/logs/")

            if (!folder.exists()) {
                folder.mkdir()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Returns the named file inside the logs folder, creating the folder and the file when needed,
     * or null when any step throws. The local logFilePath shadows the object field, so the field
     * is not changed here.
     */
    private fun createLogFileIfMissing(name: String): File? {
        try {
            val logFilePath =
                LetoApp.APP_CONTENT_BASE_ROOT_PATH + File.separator + "logs" + File.separator

            val folder = File(logFilePath)

            if (!folder.exists()) {
                folder.mkdirs()
            }

            val file = File(logFilePath + name)
            if (!file.exists()) {
                file.createNewFile()

            } else if (file.length() > 10 * 1024 * 1024) {
                file.delete()
                if (!file.exists()) {
                    file.createNewFile()
                }
            }

            return file
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("SimpleDateFormat")
    private fun writeDeviceInfo(logFile: File) {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val device = Build.DEVICE
        val androidVersion = Build.VERSION.RELEASE
        val sdk = "Android SDK: ${Build.VERSION.SDK_INT} ($androidVersion)"

        val deviceInfo = "$manufacturer\n$model\n$device\n$sdk\n" + "AppVersion: 3.2.9"
        // The header is written only into an empty file, so repeated calls do not duplicate it;
        // after a size reset it is written again.
        if (logFile.length() == 0L) {
            logFile.writeText(deviceInfo)
        }
    }


    /**
     * Returns the zip's absolute path, or "" when the folder is missing or empty or when any step
     * throws.
     */
    fun addLogsToZip(context: Context): String {
        try {

            val folder = File("${LetoApp.APP_CONTENT_BASE_ROOT_PATH}/logs/")
            val listItems = folder.listFiles()
            if (listItems == null || listItems.isEmpty()) {
                return ""
            }
            for (file in listItems) {
                val fileAbsolutePath = file.absolutePath.lowercase()
                // Any entry whose lowercased path contains ".zip" anywhere is deleted, including
                // the logs.zip left by a previous call.
                if (fileAbsolutePath.contains(".zip")) {
                    file.delete()
                }
            }

            // The folder is listed again after the deletions and before the zip is created, so the
            // archive never contains itself.
            val files = folder.listFiles()?.map { it.absolutePath } ?: listOf()

            val compressedFilePath: String = folder.absolutePath+"/logs.zip"
            ZipOutputStream(
                BufferedOutputStream(
                    FileOutputStream(
                        compressedFilePath
                    )
                )
            ).use { out ->
                for (filePath in files) {
                    FileInputStream(filePath).use { inStream ->
                        BufferedInputStream(inStream).use { origin ->
                            var fileName: String = filePath.substring(filePath.lastIndexOf("/"))

                            val entry = ZipEntry(fileName)
                            out.putNextEntry(entry)
                            origin.copyTo(out, 1024)
                        }
                    }
                }
            }
            return compressedFilePath
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        return ""
    }

    /**
     * OkHttp interceptor output goes only to Timber at debug level and is never written to
     * logs.log.
     */
    override fun log(message: String) {
        Timber.d(message)
    }

    fun writeAdditionalInfo(data: String) {
        try {
            // Appends the raw text with no timestamp and no added newline.
            createLogFileIfMissing("device_info.log")?.appendText(text = data)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * With a null throwable the message writes nothing, but the empty stack trace still yields one
     * empty line, which writeLog writes with a timestamp between the two markers.
     */
    fun writeCrash(e: Throwable?) {
        writeLog("//// CRASH START ")
        writeLog(e?.message)
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e?.printStackTrace(pw)
        val stackTrace = sw.toString() // stack trace as a string
        writeLog(stackTrace)
        writeLog("//// CRASH END ")
    }

    /**
     * Order matters: the folder first, then the header, then the recorded logs.log path.
     */
    fun writeDeviceInfo() {
        createBaseFolderIfMissing()
        createLogFileIfMissing("device_info.log")?.let { writeDeviceInfo(it) }
        logFilePath = createLogFileIfMissing("logs.log")?.absolutePath ?: ""
    }

    fun writeLog(log: String?) {
        val file = createLogFileIfMissing("logs.log")
        // Each line of a multi-line message gets its own timestamp; a null file means that nothing
        // is written, silently.
        log?.lines()?.forEach {
            val canonicalDate = formatter.format(Date())
            try {
                file?.appendText(text = "$canonicalDate : $it \n")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

}
