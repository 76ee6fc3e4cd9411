/*
 * Gathers app-wide helpers for sharing images, showing and hiding the soft keyboard, importing
 * user font files, managing temporary folders, rendering text into bitmaps and turning picked
 * photos into upright local files. Most helpers hold no state. The state they share is the file
 * tree under LetoApp.APP_CONTENT_BASE_ROOT_PATH: addUserFont writes into the user font folder, and
 * getAllFontsName scans that folder so duplicate font names can be rejected. The temp folder holds
 * per-session subfolders, which clearTempFolder and getTempCacheFolder empty. The nested Files
 * object center-crops photos and normalises content URIs into PNG files, while
 * SceneObjectContentSerializer lets Gson round-trip SceneObjectContent subtypes through a
 * contentDataType discriminator. File failures are mostly caught and reported, so callers learn of
 * them through callbacks or null results rather than exceptions.
 */
package com.peltalia.leto.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import androidx.exifinterface.media.ExifInterface
import com.peltalia.leto.LetoApp
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.utils.font.FontFileReader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt

object CommonAppUtil {
    /**
     * Name of the temp folder under the content root; createIfMissingRootTempFolder,
     * getTempCacheFolder and getTempSessionFolder all resolve this same directory.
     */
    private const val TEMP_FOLDER_NAME = "TEMP_CONTENT"
    /**
     * Subfolder under the content root where imported fonts are copied and from which
     * getAllFontsName reads existing names.
     */
    private const val USER_FONTS_FOLDER = "userFonts"

    /**
     * Stores the bitmap in the device image collection through MediaStore, then fires an
     * ACTION_SEND intent carrying the resulting content URI.
     */
    fun shareAction(
        activity: Activity,
        bitmap: Bitmap,
        fileName: String,
        isInstagram: Boolean = false,
        showToast: Boolean = true,
        onError: (() -> Unit)? = null
    ) {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        try {
            // insertImage titles the entry with the part of fileName before the first dot, so
            // "card.final.jpg" becomes "card"; a failed insert or a missing target activity both
            // end in the catch block.
            val uriImage = Uri.parse(
                MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    bitmap,
                    fileName.substringBefore("."),
                    null
                )
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uriImage)
                // With isInstagram set, the intent is pinned to a single package and opened as a
                // new document; if that package is absent, startActivity throws and the catch
                // picks the matching message.
                if (isInstagram) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    setPackage("com.instagram.android")
                }
            }
            activity.startActivity(shareIntent)
        } catch (ex: Exception) {
            // The toast is optional, but onError runs after every failure, so callers can react
            // even when showToast is false.
            if (showToast) {
                Toast.makeText(
                    activity,
                    if (isInstagram) activity.getText(R.string.no_instagram) else activity.getText(R.string.format_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            onError?.invoke()
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.hide(WindowInsets.Type.ime())
        }
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val isKeyboardUp = inputManager != null && inputManager.isActive
        if (isKeyboardUp) {
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // Starts the retry chain at attempt 0; since attempts above 3 stop it, at most four show
        // requests are made, 350 ms apart.
        showKeyboardInternal(view, 0)
    }

    private fun showKeyboardInternal(view: View, attempt: Int) {
        if (attempt > 3) return
        // A detached view has no window to show the IME in, so the chain ends there, both here and
        // in the delayed check.
        if (!view.isAttachedToWindow) return
        view.requestFocus()

        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.show(WindowInsets.Type.ime())
        }
        inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        // Below Android 12, a forced toggle is issued in addition to showSoftInput.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            inputManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        // Retry until the IME is reported visible or the attempts run out
        view.postDelayed({
            if (!view.isAttachedToWindow) return@postDelayed
            // A null insets object counts as keyboard not visible, so it also triggers another
            // attempt.
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(view)
            val isKeyboardUp = insets?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true
            if (!isKeyboardUp) {
                showKeyboardInternal(view, attempt + 1)
            }
        }, 350)
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence, longToast: Boolean) {
        Toast.makeText(
            context,
            text,
            if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Imports a font from a picked URI into the user font folder under a random UUID name, keeping
     * the source extension. The URI is opened twice: once to read the font's full name and once to
     * copy the bytes. A null URI, a blank name, a name already among the stored fonts, or any
     * exception leads to onError; only a finished copy reaches onSuccess.
     */
    @Suppress("SameParameterValue")
    fun addUserFont(
        uri: Uri?,
        context: Context,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        uri ?: run {
            onError()
            return
        }

        try {
            val fileName = DocumentFile
                .fromSingleUri(context, uri)?.name.orEmpty()
            // The extension keeps its dot: "Serif.otf" gives ".otf", while a name without a dot,
            // including an empty name when the document name is unknown, falls back to ".ttf".
            val extension = fileName
                .lastIndexOf(".")
                .takeIf { it >= 0 }
                ?.let { lastDotIndex ->
                    fileName.substring(lastDotIndex)
                } ?: ".ttf"
            val fontsDirectoryPath = "${LetoApp.APP_CONTENT_BASE_ROOT_PATH}/$USER_FONTS_FOLDER/"
            val fontName = context.contentResolver.openInputStream(uri)
                ?.use { FontFileReader.readTTF(it).fullName }.orEmpty()

            // The duplicate check parses every stored font file through getAllFontsName, so each
            // import costs one read per installed font.
            if (fontName.isBlank() || getAllFontsName().contains(fontName)) {
                onError()
                return
            }

            val resultFontFile = createFile(
                path = "$fontsDirectoryPath${UUID.randomUUID()}$extension"
            )

            // FileOutputStream truncates the newly created file, and both streams are closed by
            // use even if the copy throws.
            context.contentResolver.openInputStream(uri).use { input ->
                FileOutputStream(resultFontFile).use { output -> input?.copyTo(output) }
            }

            onSuccess()
        } catch (e: Exception) {
            recordCrash(e)
            onError()
        }
    }

    /**
     * Returns true when the active network has a capabilities object, without looking at which
     * capabilities it lists; with no active network, the lookup yields null and the result is
     * false.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities != null
    }

    /**
     * Empties the root temp folder, deleting session subfolders recursively but keeping the folder
     * itself; a missing folder is created first. Exceptions go to Crashlytics and are not
     * rethrown.
     */
    fun clearTempFolder(context: Context) {
        try {
            val cache = createIfMissingRootTempFolder(context = context)

            cache.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each value becomes only the alpha byte of a black pixel: 255 * v is truncated and shifted
     * left 24. For v = 1.0 that gives 0xFF000000, opaque black; v = 0.5 gives alpha 127; v = 0
     * leaves the pixel fully transparent.
     */
    fun convertArrayToBitmap(arr: FloatArray, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // The loop reads arr[h * width + i] and writes pixel (i, h), so arr must hold at least
        // width * height values.
        for (h in 0 until height) {
            for (i in 0 until width) {
                bitmap.setPixel(
                    i,
                    h,
                    (255 * arr[h * width + i]).toInt() shl 24
                )
            }
        }

        return bitmap
    }

    @Throws(IOException::class)
    fun createFile(path: String): File {
        val file = File(path)

        val directory = file.parentFile
        if (directory != null && !directory.exists()) {
            directory.mkdirs()
        }

        if (!file.exists()) {
            file.createNewFile()
        }

        return file
    }

    fun createIfMissingRootTempFolder(context: Context): File {
        // mkdir creates only the last path segment, so the content root must already exist for the
        // folder to appear.
        return File("${LetoApp.APP_CONTENT_BASE_ROOT_PATH}/$TEMP_FOLDER_NAME/").run {
            if (!exists()) mkdir()
            this
        }
    }

    /**
     * Compares lists element by element in order, recursing when both elements are lists and using
     * equals otherwise. Two nulls or the same instance match, but a single null does not. Example:
     * [[1, 2], 3] matches [[1, 2], 3], while against [[2, 1], 3] it fails inside the recursion.
     */
    fun <T> deepEquals(list1: List<T>?, list2: List<T>?): Boolean {
        if (list1 === list2) return true
        if (list1 == null || list2 == null) return false
        if (list1.size != list2.size) return false

        for (i in list1.indices) {
            val item1 = list1[i]
            val item2 = list2[i]

            if (item1 is List<*> && item2 is List<*>) {
                if (!deepEquals(item1, item2)) return false
            } else if (item1 != item2) {
                return false
            }
        }
        return true
    }

    /**
     * Binds the scan to the app content root; addUserFont uses this overload to detect duplicate
     * names.
     */
    private fun getAllFontsName(): List<String> = getAllFontsName(LetoApp.APP_CONTENT_BASE_ROOT_PATH)

    /**
     * Returns the full names of the readable fonts in appPath's user font folder, in listing
     * order. A missing folder yields an empty list, files that throw or parse to null are skipped,
     * and two files carrying the same name both contribute an entry.
     */
    fun getAllFontsName(appPath: String): List<String> {
        val userFontFolder = File("$appPath/$USER_FONTS_FOLDER/")

        return if (!userFontFolder.exists()) {
            emptyList()
        } else {
            val names = mutableListOf<String>()

            userFontFolder
                .listFiles()
                ?.forEach { file ->
                    try {
                        FontFileReader.readTTF(file.absolutePath)?.run {
                            names.add(fullName)
                        }
                    } catch (e: Exception) {
                        // unreadable font files are skipped
                    }
                }

            names
        }
    }

    /**
     * Returns a new instance on each call; the class implements both Gson interfaces, so one
     * registered object handles both directions.
     */
    fun getSceneObjectContentDeserializer(): SceneObjectContentSerializer = SceneObjectContentSerializer()

    /**
     * Lists only the plain files directly inside the temp folder, leaving out session subfolders;
     * a null listing gives an empty list.
     */
    fun getTempCacheFiles(context: Context): List<File> {
        return getTempCacheFolder(context)
            .listFiles()
            ?.filter { file -> !file.isDirectory }
            .orEmpty()
    }

    /**
     * Resolves the same folder as createIfMissingRootTempFolder. removeAllFiles only takes effect
     * when the folder already existed, since a newly made folder is empty.
     */
    fun getTempCacheFolder(context: Context, removeAllFiles: Boolean = false): File {
        return File("${LetoApp.APP_CONTENT_BASE_ROOT_PATH}/$TEMP_FOLDER_NAME/").run {
            if (!exists()) {
                mkdir()
            } else if (removeAllFiles) {
                listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        file.deleteRecursively()
                    } else {
                        file.delete()
                    }
                }
            }
            this
        }
    }

    /**
     * Makes a fresh UUID-named subfolder inside the root temp folder for one session's files;
     * clearTempFolder and getTempCacheFolder with removeAllFiles both delete it along with its
     * contents.
     */
    fun getTempSessionFolder(context: Context): File {
        return File(
            "${createIfMissingRootTempFolder(context).path}${File.separator}${UUID.randomUUID()}${File.separator}"
        ).run {
            if (!exists()) mkdir()
            this
        }
    }

    /**
     * The bitmap is sized to the text's tight glyph bounds plus 10 px on every side.
     */
    fun getTextImage(tf: Typeface, text: String, textSize: Int, usrColor :Int): Bitmap {
        // Manually renders a text string with the given typeface into a bitmap
        val textPaint = Paint()
        textPaint.setTypeface(tf)
        textPaint.setTextSize(textSize.toFloat())
        textPaint.setColor(usrColor)
        textPaint.setAntiAlias(true)

        val canvasSize = Rect()
        textPaint.getTextBounds(text, 0, text.length, canvasSize)

        val padding = 10

        val dp = Bitmap.createBitmap(
            canvasSize.width() + padding * 2,
            canvasSize.height() + padding * 2,
            Bitmap.Config.ARGB_8888
        )
        val cdp = Canvas(dp)
        cdp.drawColor(Color.TRANSPARENT) // get a transparent background
        // Bounds are measured from the baseline, so top is negative; drawing at y = padding - top
        // puts the highest glyph pixel at the padding. Example: top -30 and bottom 8 give a 58 px
        // tall bitmap with the baseline at y 40.
        cdp.drawText(text, padding.toFloat(), (padding - canvasSize.top).toFloat(), textPaint)

        return dp
    }

    /**
     * Re-renders a TextView's text at scale times its size through StaticLayout, copying typeface,
     * colour, letter spacing, shadow, alignment, line spacing, padding and background. Empty text
     * returns a 1x1 bitmap, because a zero-sized bitmap cannot be created.
     */
    fun getTextImage(tv: TextView, scale: Float = 2f): Bitmap {
        val text = tv.text.toString()
        if (text.isEmpty()) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val textPaint = TextPaint().apply {
            typeface = tv.typeface
            textSize = tv.textSize * scale
            color = tv.currentTextColor
            isAntiAlias = true
            letterSpacing = tv.letterSpacing

            if (tv.shadowRadius > 0) {
                setShadowLayer(
                    tv.shadowRadius * scale,
                    tv.shadowDx * scale,
                    tv.shadowDy * scale,
                    tv.shadowColor
                )
            }

            // A bold typeface makes the paint stroke glyphs as well as fill them.
            style = if (tv.typeface?.isBold == true) {
                Paint.Style.FILL_AND_STROKE
            } else {
                Paint.Style.FILL
            }
            textAlign = when (tv.textAlignment) {
                TextView.TEXT_ALIGNMENT_CENTER -> Paint.Align.CENTER
                TextView.TEXT_ALIGNMENT_TEXT_END,
                TextView.TEXT_ALIGNMENT_VIEW_END -> Paint.Align.RIGHT

                else -> Paint.Align.LEFT
            }
        }

        // The layout width is the view's inner width times the scale truncated to Int: width 300,
        // padding 20 on each side and scale 2 give 520. An unmeasured view with width 0 instead
        // uses the text's single-line width plus 20.
        val availWidth = if (tv.width > 0) {
            (tv.width - tv.paddingLeft - tv.paddingRight) * scale.toInt()
        } else {
            (textPaint.measureText(text).toInt() + 20)
        }

        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availWidth)
            .setAlignment(
                when (tv.textAlignment) {
                    TextView.TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
                    TextView.TEXT_ALIGNMENT_TEXT_END,
                    TextView.TEXT_ALIGNMENT_VIEW_END -> Layout.Alignment.ALIGN_OPPOSITE

                    else -> Layout.Alignment.ALIGN_NORMAL
                }
            )
            .setLineSpacing(tv.lineSpacingExtra * scale, tv.lineSpacingMultiplier)
            .setIncludePad(tv.includeFontPadding)
            .build()

        // Scaled padding is added around the wider of layout width and availWidth; continuing the
        // example, 520 plus 20 * 2 on each side gives a canvas 600 wide.
        val canvasWidth = maxOf(staticLayout.width, availWidth) + tv.paddingLeft * scale + tv.paddingRight * scale
        val canvasHeight = staticLayout.height + tv.paddingTop * scale + tv.paddingBottom * scale

        val bitmap = Bitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The background is stretched over the whole bitmap before the translation, so it covers
        // the padding while the text is drawn shifted inside it.
        tv.background?.apply {
            setBounds(0, 0, canvasWidth.toInt(), canvasHeight.toInt())
            draw(canvas)
        }

        canvas.translate(tv.paddingLeft * scale, tv.paddingTop * scale)
        staticLayout.draw(canvas)

        return bitmap
    }

    // Replaces the default insets handling so the view applies no inset padding
    fun BottomNavigationView.hackInsets() {
        setOnApplyWindowInsetsListener { v, insets ->
            insets
        }
    }

    fun isPackageInstalled(
        packageName: String,
        context: Context,
    ): Boolean {
        // getPackageInfo throws NameNotFoundException for an unknown package, which maps to false;
        // other exceptions propagate.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Utility functions for file operations.
     */
    object Files {
        /**
         * Maps a MIME type to an extension without the leading dot; getExtensionFromMIMEType
         * returns null for types not listed here.
         */
        private val mimeTypeToExtension = mapOf(
            "image/jpeg" to "jpg",
            "image/png" to "png",
            "image/gif" to "gif",
            "text/plain" to "txt",
            "application/pdf" to "pdf",
        )

        /**
         * Scales by the larger of the two ratios so the image covers the canvas, then cuts out the
         * centre. Example: a 4000x3000 photo for a 1080x1920 canvas gives ratios 0.27 and 0.64;
         * scale 0.64 yields 2560x1920, offsets 740 and 0, and a 1080x1920 crop saved as JPEG at
         * outputPath. Errors are passed to recordCrash, and none leave the method.
         */
        fun createCenterCroppedImage(
            photoPath: String,
            canvasWidth: Int,
            canvasHeight: Int,
            outputPath: String
        ) {
            try {
                // Load the original bitmap
                val originalBitmap = BitmapFactory.decodeFile(photoPath)
                    ?: throw Exception("Can't load backdrop user photo")

                // Calculate the scale to fill the canvas
                val originalWidth = originalBitmap.width.toFloat()
                val originalHeight = originalBitmap.height.toFloat()
                val scale = max(
                    canvasWidth / originalWidth,
                    canvasHeight / originalHeight
                )

                // Scale the bitmap
                val scaledWidth = (originalWidth * scale).roundToInt()
                val scaledHeight = (originalHeight * scale).roundToInt()
                val scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    scaledWidth,
                    scaledHeight,
                    true
                )

                // Calculate crop rectangle (center crop)
                val xOffset = (scaledWidth - canvasWidth) / 2
                val yOffset = (scaledHeight - canvasHeight) / 2

                // Crop the bitmap to fill the canvas
                val croppedBitmap = Bitmap.createBitmap(
                    scaledBitmap,
                    xOffset,
                    yOffset,
                    canvasWidth,
                    canvasHeight
                )

                // Save the result to a file
                val outputFile = File(outputPath)
                val outputStream = FileOutputStream(outputFile)
                outputStream.use { croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

            } catch (e: Exception) {
                recordCrash(e)
            }
        }

        private fun getExtensionFromFileName(fileName: String): String? {
            // Returns the text after the last dot: "a.tar.gz" gives "gz", while "notes" and
            // "notes." give null.
            val lastIndex = fileName.lastIndexOf('.')
            return if (lastIndex != -1 && lastIndex < fileName.length - 1) {
                fileName.substring(lastIndex + 1)
            } else {
                null
            }
        }

        private fun getExtensionFromMIMEType(mimeType: String?): String? {
            return mimeType?.let { mimeTypeToExtension[it] }
        }

        /**
         * Reads DISPLAY_NAME from the first row. A null cursor, an empty result or a missing
         * column leaves the result null, and a cursor that was returned is closed before
         * returning.
         */
        private fun getFileNameFromContentURI(context: Context, uri: Uri): String? {
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
            var displayName: String? = null

            cursor?.let {
                if (it.count > 0) {
                    val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex != -1) {
                        it.moveToFirst()
                        displayName = it.getString(columnIndex)
                    }
                }
                it.close()
            }

            return displayName
        }

        /**
         * Copies the URI's bytes into a raw temp file, reads its EXIF orientation, decodes the
         * image, applies the matching rotation or mirror, and writes an upright PNG to a new temp
         * file in cacheDir, which it returns. A null URI, an undecodable image or any exception
         * gives null.
         */
        fun uriToTempFile(context: Context, uri: Uri?): File? {
            uri ?: return null

            // 1. Create files for storage
            val outputFile = File.createTempFile("temp", ".png", context.cacheDir)

            return try {
                val tempRawFile = File.createTempFile("raw_temp", ".jpg", context.cacheDir)

                // 2. Copy to temp file
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(tempRawFile).use { output ->
                        input.copyTo(output)
                    }
                }

                // 3. Get orientation from EXIF
                val rotation = try {
                    // Orientation is folded into one float: real angles for pure rotations and the
                    // codes -1 to -4 for the flip and transpose cases, so a single value drives
                    // step 5. An unreadable EXIF block means no change.
                    val exif = ExifInterface(tempRawFile.absolutePath)
                    when (exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )) {
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> -1f
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> -2f
                        ExifInterface.ORIENTATION_TRANSPOSE -> -3f
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                        ExifInterface.ORIENTATION_TRANSVERSE -> -4f
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                        else -> 0f
                    }
                } catch (e: Exception) {
                    0f
                }

                // 4. Decode the bitmap with explicit options
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                val decodedBitmap = BitmapFactory.decodeFile(
                    tempRawFile.absolutePath,
                    options
                )

                // Clean up the raw temp file
                tempRawFile.delete()

                // The raw file is already deleted at this point, so a failed decode just returns
                // null.
                val bitmap = decodedBitmap ?: return null

                // 5. Apply rotation and mirroring if necessary
                val finalBitmap = if (rotation != 0f) {
                    val matrix = Matrix()
                    when (rotation) {
                        // Transpose mirrors horizontally and then rotates by 270 degrees, which
                        // maps (x, y) to (y, x); transverse mirrors and then rotates by 90
                        // degrees, mapping (x, y) to (-y, -x).
                        90f, 180f, 270f -> matrix.postRotate(rotation)
                        -1f -> matrix.preScale(-1f, 1f) // Flip horizontal
                        -2f -> matrix.preScale(1f, -1f) // Flip vertical
                        -3f -> { // Transpose
                            matrix.preScale(-1f, 1f)
                            matrix.postRotate(270f)
                        }

                        -4f -> { // Transverse
                            matrix.preScale(-1f, 1f)
                            matrix.postRotate(90f)
                        }
                    }

                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    ).also {
                        // createBitmap may return the source bitmap itself, so the original is
                        // recycled only when a new one was made.
                        if (it != bitmap) bitmap.recycle()
                    }
                } else {
                    bitmap
                }

                // 6. Save final result
                FileOutputStream(outputFile).use { output ->
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }

                // The bitmap is no longer needed once it is saved; the caller owns the returned
                // PNG file.
                finalBitmap.recycle()
                outputFile
            } catch (e: Exception) {
                recordCrash(e)
                null
            }
        }
    }

    /**
     * Lets Gson handle the SceneObjectContent hierarchy by writing a contentDataType discriminator
     * on serialize and dispatching on it on deserialize.
     */
    class SceneObjectContentSerializer : JsonDeserializer<SceneObjectContent>, JsonSerializer<SceneObjectContent> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SceneObjectContent? {
            val jsonObject = json?.asJsonObject
            // The discriminator must equal the Java class name of one of the four subtypes. A null
            // json or a missing field returns null, a null context also ends in null, and any
            // other value throws IllegalArgumentException.
            val type = jsonObject?.get("contentDataType")?.asString

            return when (type) {
                SceneObjectContent.StaticFont::class.java.name ->
                    context?.deserialize(
                        /* json = */ json,
                        /* typeOfT = */ SceneObjectContent.StaticFont::class.java
                    )
                SceneObjectContent.CalligraphyFont::class.java.name ->
                    context?.deserialize(
                        /* json = */ json,
                        /* typeOfT = */ SceneObjectContent.CalligraphyFont::class.java
                    )
                SceneObjectContent.Sticker::class.java.name ->
                    context?.deserialize(
                        /* json = */ json,
                        /* typeOfT = */ SceneObjectContent.Sticker::class.java
                    )
                SceneObjectContent.Backdrop::class.java.name ->
                    context?.deserialize(
                        /* json = */ json,
                        /* typeOfT = */ SceneObjectContent.Backdrop::class.java
                    )
                null -> null
                else -> throw IllegalArgumentException("Unknown type: $type")
            }
        }

        override fun serialize(
            src: SceneObjectContent?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null src or context gives JsonNull. Each branch writes contentDataType and then
            // only the non-null fields: strings as primitives, and metadata and colours through
            // the context. deserialize can dispatch on the result only if src.contentDataType
            // holds the subtype's class name.
            return if (src == null || context == null) {
                JsonNull.INSTANCE
            } else {
                JsonObject().apply {
                    when (src) {
                        is SceneObjectContent.StaticFont -> {
                            addProperty("contentDataType", src.contentDataType)

                            src.text?.also { str ->
                                addProperty("text", str)
                            }

                            src.metadata?.also { metadata ->
                                add("metadata", context.serialize(metadata))
                            }
                        }
                        is SceneObjectContent.CalligraphyFont -> {
                            addProperty("contentDataType", src.contentDataType)

                            src.text?.also { str ->
                                addProperty("text", str)
                            }

                            src.metadata?.also { metadata ->
                                add("metadata", context.serialize(metadata))
                            }

                            src.userFontAssetPath?.also { assetPath ->
                                addProperty("userFontAssetPath", assetPath)
                            }
                        }
                        is SceneObjectContent.Sticker -> {
                            addProperty("contentDataType", src.contentDataType)

                            src.color?.also { color ->
                                add("color", context.serialize(color))
                            }
                        }
                        is SceneObjectContent.Backdrop -> {
                            addProperty("contentDataType", src.contentDataType)

                            src.color?.also { color ->
                                add("color", context.serialize(color))
                            }

                            src.colorLayer?.also { color ->
                                add("colorLayer", context.serialize(color))
                            }
                        }
                    }
                }
            }
        }
    }
}
