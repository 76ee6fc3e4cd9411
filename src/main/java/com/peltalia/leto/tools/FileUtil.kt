/*
 * Fetches remote content files into local paths and saves bitmaps to the shared Pictures
 * collection. Each public download helper asks a content model for a remote URL (argument true)
 * and a local path (argument false), then hands both to downloadFile. downloadFile builds a fresh
 * DownloadViewModel, observes its progress, success and error LiveData against the activity, and
 * then starts the download. Failed downloads are queued in the shared listRetries and re-run
 * together when the user retries from the no-internet dialog. Image saving inserts a pending
 * MediaStore row, writes the compressed bitmap through its stream, then clears the pending flag.
 */
package com.peltalia.leto.tools

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.peltalia.leto.R
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.model.content.sticker.Sticker
import com.peltalia.leto.network.dialog
import com.peltalia.leto.network.showNoInternetDialog
import com.peltalia.leto.viewmodel.DownloadViewModel
import java.io.File
import java.io.OutputStream

object FileUtil {

    /**
     * Missing parent directories are created before the download starts, so the target path has a
     * folder to land in. Each call gets its own view model whose observers are bound to the
     * activity's lifecycle. forceDownload defaults to false; only downloadAll and downloadTags
     * pass true.
     */
    private fun downloadFile(
        activity: FragmentActivity, fromUrl: String, toPath: String, onProgress: (Int) -> Unit,
        onComplete: (File) -> Unit, forceDownload: Boolean = false
    ) {
        val file = File(toPath)
        if (file.parentFile?.exists() != true)
            file.parentFile?.mkdirs()

        val model = DownloadViewModel().apply {
            progressLiveData.observe(activity) { progress ->
                if (dialog?.isShowing == true) dialog?.cancel()
                onProgress(progress)
            }
            successLiveData.observe(activity) {
                if (dialog?.isShowing == true) dialog?.cancel()
                // The callback receives the File built from toPath, not a value reported by the
                // view model.
                onComplete(file)
            }
            errorLiveData.observe(activity) {
                // Each error queues one retry with the same arguments on the same view model, so
                // its observers stay in place. The dialog action runs every queued retry,
                // including those from other downloads, and then empties the queue. For example,
                // if two sticker downloads fail, one retry restarts both.
                listRetries.add { download(activity, fromUrl, file, forceDownload) }
                activity.showNoInternetDialog(it) { listRetries.forEach { it() };listRetries.clear() }
            }
        }
        model.download(activity, fromUrl, file, forceDownload)
    }

    /**
     * Forced download of the combined file from Content.getAll; progress defaults to a no-op.
     */
    fun downloadAll(
        activity: FragmentActivity, onProgress: (Int) -> Unit = {}, onComplete: (File) -> Unit
    ) = downloadFile(activity, Content.getAll(activity, true), Content.getAll(activity, false),
        onProgress, onComplete, true
    )

    /**
     * Starts one download per background index straight away, not one after another. onProgress
     * gets the index with each value so the caller can tell them apart, and onComplete fires once
     * per finished file.
     */
    fun downloadBackgrounds(
        activity: FragmentActivity, background: Background, onProgress: (Int, Int) -> Unit,
        onComplete: (File) -> Unit
    ) = repeat(background.backgrounds.size) { position ->
        downloadFile(
            activity, background.getBackground(activity, position, true),
            background.getBackground(activity, position, false),
            { progress -> onProgress(position, progress) },
            onComplete
        )
    }

    fun downloadFontFile(
        activity: FragmentActivity, font: TextFont, onProgress: (Int) -> Unit,
        onComplete: (File) -> Unit
    ) = downloadFile(
        activity, font.getFontFile(activity, true), font.getFontFile(activity, false),
        onProgress, onComplete
    )

    fun downloadLetterBack(
        activity: FragmentActivity, font: StaticFont, onProgress: (Int) -> Unit,
        onComplete: (File) -> Unit
    ) = downloadFile(
        activity, font.getLetterBack(activity, true), font.getLetterBack(activity, false),
        onProgress, onComplete
    )

    fun downloadPlist(
        activity: FragmentActivity, id: String, type: ContentType,
        onProgress: (Int) -> Unit = {}, onComplete: (File) -> Unit
    ) = downloadFile(
        activity, Content.getPlist(activity, id, type, true),
        Content.getPlist(activity, id, type, false),
        onProgress, onComplete
    )

    /**
     * Same per-index pattern as downloadBackgrounds, applied to stickers.
     */
    fun downloadStickers(
        activity: FragmentActivity, sticker: Sticker, onProgress: (Int, Int) -> Unit,
        onComplete: (File) -> Unit
    ) = repeat(sticker.stickers.size) { position ->
        downloadFile(activity, sticker.getSticker(activity, position, true),
            sticker.getSticker(activity, position, false),
            { progress -> onProgress(position, progress) },
            onComplete
        )
    }

    /**
     * Forced like downloadAll, using the tag file paths.
     */
    fun downloadTags(
        activity: FragmentActivity, onProgress: (Int) -> Unit = {}, onComplete: (File) -> Unit
    ) = downloadFile(activity, Content.getAllTags(activity, true),
        Content.getAllTags(activity, false),
        onProgress, onComplete, true
    )

    fun downloadWebp(
        activity: FragmentActivity, font: StaticFont, onProgress: (Int) -> Unit,
        onComplete: (File) -> Unit
    ) = downloadFile(activity, font.getWebp(activity, true), font.getWebp(activity, false),
        onProgress, onComplete
    )

    fun getFile(
        activity: FragmentActivity, content: Content, onComplete: (File) -> Unit
    ) {
        // Only StaticFont (its webp) and TextFont (its font file) map to real paths; any other
        // content yields empty strings.
        val (originFile, targetFile) = when (content) {
            is StaticFont -> Pair(content.getWebp(activity, true), content.getWebp(activity, false))
            is TextFont -> Pair(
                content.getFontFile(activity, true), content.getFontFile(activity, false)
            )
            else -> Pair("", "")
        }

        val file = File(targetFile)
        // An existing local file is returned at once without any network call; otherwise it is
        // downloaded silently with no progress callback.
        if (file.exists()) onComplete(file)
        else downloadFile(activity, originFile, targetFile, {}, onComplete)
    }

    fun deleteContent(context: Context, content: Content) {
        // Deletes the content's local folder and everything beneath it.
        File(content.getContentFolder(context, false)).deleteRecursively()
    }

    val defaultImageFormat = Bitmap.CompressFormat.PNG
    /**
     * A new name is built on every read, e.g. a clock reading of 1000 ms gives "IMG_1000".
     */
    val defaultImageName: String
        get() = "IMG_" + System.currentTimeMillis()

    /**
     * Any other format value falls back to png, matching the fallback in mimeTypeForFormat.
     */
    private fun extensionForFormat(format: Bitmap.CompressFormat) = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> "png"
    }

    private fun getAppFolder(context: Context) = context.getString(R.string.app_name)

    private fun getParentFolder() = Environment.DIRECTORY_PICTURES

    fun Bitmap.saveImage(
        context: Context,
        name: String = defaultImageName,
        format: Bitmap.CompressFormat = defaultImageFormat
    ) {
        // A name that contains a dot is kept as given. "photo" with JPEG becomes "photo.jpg",
        // while "photo.v2" gets no extension added.
        val displayName = if (!name.contains("."))
            "$name.${extensionForFormat(format)}"
        else
            name

        val imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Entry stays pending until the bitmap has been written
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, mimeTypeForFormat(format))
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division
            // here only.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // The image lands in Pictures, in a subfolder named after the app_name string.
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                getParentFolder() + File.separator + getAppFolder(context)
            )
            put(MediaStore.Images.Media.IS_PENDING, true)
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        }
        val uri = context.contentResolver.insert(imageCollection, contentValues)
        // If the insert returns null, nothing is written and no error is raised.
        if (uri != null) {
            saveImageToStream(this, format, context.contentResolver.openOutputStream(uri))
            // Reusing contentValues sends every column again with IS_PENDING flipped to false,
            // which publishes the finished image.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
            context.contentResolver.update(uri, contentValues, null, null)
        }
    }

    /**
     * The JVM name keeps this from clashing with the extension, which compiles to the same static
     * signature (Bitmap, Context, String, CompressFormat).
     */
    @JvmName("saveImageOf")
    fun saveImage(
        bitmap: Bitmap,
        context: Context,
        name: String = defaultImageName,
        format: Bitmap.CompressFormat = defaultImageFormat
    ) = bitmap.saveImage(context, name, format)

    private fun mimeTypeForFormat(format: Bitmap.CompressFormat) = when (format) {
        Bitmap.CompressFormat.PNG -> "image/png"
        Bitmap.CompressFormat.JPEG -> "image/jpeg"
        Bitmap.CompressFormat.WEBP -> "image/webp"
        else -> "image/png"
    }

    /**
     * A null stream writes nothing. use closes the stream after compress, and quality 100 has no
     * effect for PNG. Exceptions are printed and swallowed, so saveImage still clears the pending
     * flag.
     */
    private fun saveImageToStream(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        outputStream: OutputStream?
    ) {
        outputStream?.let {
            try {
                outputStream.use { stream -> bitmap.compress(format, 100, stream) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Failed downloads, re-run when the user retries from the no-internet dialog
    private val listRetries = arrayListOf<() -> Unit>()
}
