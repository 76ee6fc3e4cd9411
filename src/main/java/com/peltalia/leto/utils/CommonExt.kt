/*
 * Top-level helpers for the app: logging and crash breadcrumbs, files under the app content root
 * and the external "recolored" folder, mapping between content models and scene object types, and
 * small Fragment, FragmentManager, Rx and view helpers. Temp files live in a "temp" folder under
 * LetoApp.APP_CONTENT_BASE_ROOT_PATH. createRootTempFolder creates it, or empties it if it already
 * exists. It has to exist before copyFileToTempFolder or createTempFolder runs, because neither
 * creates parent folders. Imported fonts go into "userFonts" under random UUID names, and
 * getAllFontsName rejects duplicates by the font's full name. Recolored assets sit in one folder
 * per id and content type, which is written, listed and removed by the three recolored-asset
 * functions.
 */
package com.peltalia.leto.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.LetoApp
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.font.FontFileReader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

const val BUNDLE_INITIAL_ARGS = "INITIAL_ARGS"

private const val USER_FONTS_FOLDER = "userFonts"

/**
 * Shows a short toast prefixed with the tag. A null tag prints as "null" through the string
 * template.
 */
val onErrorHandler = { tag: String?, context: Context ->
    Toast.makeText(context, "$tag: Something went wrong, please try again later.", Toast.LENGTH_SHORT).show()
}
/**
 * Full names of the fonts already imported, or an empty list when the folder does not exist. The
 * font picker handler uses it to refuse a font whose name is already present.
 */
private fun getAllFontsName(): List<String> = File(LetoApp.APP_CONTENT_BASE_ROOT_PATH + "/${USER_FONTS_FOLDER}/").run {
    if(!exists()) return emptyList()
    val fonts = ArrayList<String>()

    // A file that FontFileReader cannot parse is skipped, so the list can be shorter than the
    // folder. A null listFiles result skips the loop.
    listFiles()?.forEachIndexed { _, file ->
        try {
            val details = FontFileReader.readTTF(file.absolutePath)
            fonts.add(details.fullName)
        } catch (e: Exception) { } // to continue through for loop
    }
    return fonts
}

/**
 * Used as a delegate, e.g. `val item: Foo by argsParcelable("key")`. T is reified so getParcelable
 * can be called with the type. The value is not cached.
 */
@JvmName("argsParcelable")
inline fun <reified T : Parcelable> Fragment.argsParcelable(
    key: String,
    defaultValue: T? = null
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    // This is read on each access. It yields defaultValue when there are no arguments or the key
    // is absent, and fails when there is neither.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.getParcelable<T>(key) ?: defaultValue
            ?: throw IllegalStateException("Fragment argument $key is missing")
}

fun debugConsole(text: String?) {
    // These wrappers only go through Timber, so where the output ends up depends on which Timber
    // trees are planted.
    Timber.d("LetoAppLogger: $text")
}

fun debugConsoleError(text: String?) {
    Timber.e("LetoAppLogger: $text")
}

fun debugConsole(e : Exception) {
    Timber.e(e)
}

fun debugConsole(t: Throwable?) {
    Timber.e(t)
}

/**
 * Despite the name, this only logs through Timber. It makes no direct Crashlytics call.
 */
fun recordCrash(e: Exception) {
    Timber.e(e)
}

fun recordCrash(t: Throwable?) {
    Timber.e(t)
}

@JvmName("recordCrashOf")
fun Throwable?.recordCrash() = recordCrash(this)

fun recordCrashBreadCrumb(text: String?) {
    // The text is always logged locally, but a null text stops here and never reaches the
    // Crashlytics log.
    Timber.d("Crashlytics BreadCrumb Written: $text")
    if(text == null) return
    FirebaseCrashlytics.getInstance().log(text)
}

@JvmName("onErrorHandlerOf")
fun getOnErrorHandler() = onErrorHandler

/**
 * Uses mkdir, not mkdirs, so the temp root must already exist. Returns the path without a trailing
 * slash.
 */
fun createTempFolder(folderName: String): String {
    val directory = File(getTempFolderPath().absolutePath + "/" + folderName + "/")
    if (!directory.isDirectory) {
        directory.mkdir()
    }
    return directory.absolutePath
}

/**
 * Calling this when the folder exists wipes every earlier temp file and subfolder.
 * deleteRecursively already removes each entry, so the following delete does nothing.
 */
fun createRootTempFolder() {
    val directory = getTempFolderPath()
    if (!directory.isDirectory) {
        directory.mkdir()
    } else {
        directory.listFiles()?.forEach { it.deleteRecursively(); it.delete() }
    }
}

private fun getTempFolderPath(): File = File(LetoApp.APP_CONTENT_BASE_ROOT_PATH + "/temp/")

/**
 * The name is a random UUID plus the dotted extension from this package's File.extension, e.g.
 * "photo.png" gives "<temp>/<uuid>.png". Files.copy throws if the temp folder is missing.
 */
fun copyFileToTempFolder(sourcePath: String) = run {
    val extensionFile = File(sourcePath).extension

    val path = Paths.get(getTempFolderPath().absolutePath + File.separator + UUID.randomUUID().toString() + extensionFile)
    val source = Paths.get(sourcePath)

    Files.copy(source, path, StandardCopyOption.REPLACE_EXISTING)
    return@run path.toAbsolutePath().toString()
}

/**
 * Returns the path with a trailing slash so callers can append a folder name directly.
 */
fun createRecoloredFolder(context: Context): String {
    val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/recolored/")
    if (!directory.isDirectory) {
        directory.mkdir()
    }
    return directory.absolutePath + "/"
}

fun saveRecoloredAssets(
    context: Context,
    path: String,
    id: String,
    contentType: ContentType
) {
    // Folder name uses the content type's toString, e.g. id "42" with type X gives "42_X/".
    val folderName = "${id}_${contentType}/"
    val parentPath = createRecoloredFolder(context)
    val assetsDir = File(parentPath + folderName)

    if (assetsDir.isDirectory) {
        // Only the files directly inside the folder are cleared before copying. A subfolder would
        // stay and make its delete fail.
        assetsDir.listFiles()?.forEach { it.delete() }
    } else {
        assetsDir.mkdir()
    }
    // Copies the top-level entries of path. createNewFile does no harm because this package's
    // File.copyTo truncates the target through an output stream.
    File(path).listFiles()?.forEach {
        val file = File(assetsDir.absolutePath + "/" + it.name)
        if (!file.exists()) file.createNewFile()
        it.copyTo(file)
    }
}

/**
 * Null when nothing was saved for this id and type. The order of the list is whatever listFiles
 * returns.
 */
fun getRecoloredAssets(
    context: Context,
    id: String,
    contentType: ContentType
): List<File>? {
    val folderName = "${id}_${contentType}/"
    val assetsDir = File(createRecoloredFolder(context) + folderName)

    return if (assetsDir.isDirectory) {
        assetsDir.listFiles().toList()
    } else null
}

/**
 * Files are deleted first because File.delete removes a folder only once it is empty.
 */
fun resetRecoloredAssets(
    context: Context,
    id: String,
    contentType: ContentType
) {
    val folderName = "${id}_${contentType}/"
    val assetsDir = File(createRecoloredFolder(context) + folderName)
    if (assetsDir.isDirectory) {
        assetsDir.listFiles()?.forEach { it.delete() }
        assetsDir.delete()
    }
}

/**
 * The receiver pairs a color id with a blend mode. The global palette is checked first, then the
 * user colors stored in AppSettings. Null when the receiver is null or neither source has the id.
 * A new AppSettings is built on each call.
 */
fun Pair<String, BlendMode>?.toEffectMode(context: Context): Pair<ColorEffect, BlendMode>? {
    if(this ==null) return  null
    val settings = AppSettings(context, Gson())
    val effectMode = com.peltalia.leto.features.fonts.domain.model.ColorPallet.findColorGlobal(first, settings)
    if (effectMode != null) return effectMode to second
    val userColors = settings.getUserColors()
    val userEffect = userColors.find { it.id == first }
    return if (userEffect != null) userEffect to second else null
}

/**
 * position indexes the sticker or background list, so an out-of-range value throws. Other content
 * types give "".
 */
private fun BaseContent.getContentAssetName(position: Int): String {
    val assetName =
        if (this is StickerItem) this.stickers[position]
        else if (this is BackgroundItem) this.backgrounds[position]
        else ""
    return assetName
}

fun BaseContent.toContentPackageInfo(position: Int): ContentPackageInfo {
    val sceneObjectType = this.contentType.toSceneObjectType()
    val title = this.localeName
    val contentId = getCorrectId(this.id)
    val assetName = getContentAssetName(position)
    // Content marked free maps to FREE, and everything else to PREMIUM.
    val limitation =
        if (this.free) ContentLimitation.FREE
        else ContentLimitation.PREMIUM

    return ContentPackageInfo(
        sceneObjectType,
        title,
        null,
        contentId,
        position,
        assetName,
        limitation
    )
}

/**
 * Three screens fall back to EMPTY, so a round trip is not the identity: ANIMATED_FONT → EMPTY →
 * FAVORITES.
 */
fun TypeContentScreen.toSceneObjectType(): SceneObjectType = when (this) {
    TypeContentScreen.STATIC_FONT -> SceneObjectType.FONTS
    TypeContentScreen.ANIMATED_FONT -> SceneObjectType.EMPTY
    TypeContentScreen.TEXT_FONT -> SceneObjectType.CALLIGRAPHY
    TypeContentScreen.STICKER -> SceneObjectType.STICKERS
    TypeContentScreen.ANIMATED_STICKER -> SceneObjectType.EMPTY
    TypeContentScreen.BACKGROUND -> SceneObjectType.BACKDROP
    TypeContentScreen.FAVORITES -> SceneObjectType.EMPTY
}

@JvmName("toTypeContentScreenOf")
fun toTypeContentScreen(type: SceneObjectType): TypeContentScreen = type.toTypeContentScreen()

/**
 * PHOTO and DRAWING have no screen of their own and open the sticker screen. The when has no else,
 * so a new enum value is a compile error here.
 */
fun SceneObjectType.toTypeContentScreen(): TypeContentScreen = when (this) {
    SceneObjectType.EMPTY -> TypeContentScreen.FAVORITES
    SceneObjectType.FONTS -> TypeContentScreen.STATIC_FONT
    SceneObjectType.CALLIGRAPHY -> TypeContentScreen.TEXT_FONT
    SceneObjectType.STICKERS -> TypeContentScreen.STICKER
    SceneObjectType.PHOTO -> TypeContentScreen.STICKER
    SceneObjectType.BACKDROP -> TypeContentScreen.BACKGROUND
    SceneObjectType.DRAWING -> TypeContentScreen.STICKER
}

// Fragment helpers

fun Fragment.getFileFontHandler(
    onSuccess: () -> Unit,
    onError: () -> Unit,
    onWrongFormat: (() -> Unit)? = null
): ActivityResultLauncher<String> = run {
    // Like any registerForActivityResult call, this must run while the fragment initializes, e.g.
    // as a property initializer or in onCreate. The returned launcher is then started with a MIME
    // type. A null uri (picker cancelled) does nothing.
    registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            try {
                val fileInfo = DocumentFile.fromSingleUri(requireContext(), uri)
                val fileName = fileInfo?.name ?: ""
                // Takes the last dotted suffix: "My.Font.TTF" gives ".TTF", which is accepted
                // after lowercasing. A name without a dot gives "" and counts as the wrong format.
                val fileExtension = fileName.lastIndexOf(".").let { index ->
                     if (index >= 0) fileName.substring(index) else ""
                }
                if(fileExtension.lowercase() != ".ttf" && fileExtension.lowercase() != ".otf") {
                    // If onWrongFormat is null, invoke yields null and onError runs instead. A
                    // non-null callback returns Unit, so onError is skipped.
                    onWrongFormat?.invoke() ?: onError()
                    return@registerForActivityResult
                }

                val rootPath = LetoApp.APP_CONTENT_BASE_ROOT_PATH + "/${USER_FONTS_FOLDER}/"
                // The stream is read once only to get the font name. Copying needs a second
                // openInputStream because this one is used up and closed.
                val fontName = requireContext().contentResolver.openInputStream(uri)?.use { input ->
                    FontFileReader.readTTF(input).fullName
                }
                if(fontName.isNullOrBlank()) {
                    onWrongFormat?.invoke() ?: onError()
                    return@registerForActivityResult
                } else if(getAllFontsName().contains(fontName)) {
                    return@registerForActivityResult onError()
                }
                val file = CommonAppUtil.createFile(
                    "$rootPath${UUID.randomUUID()}$fileExtension"
                )

                requireContext().contentResolver.openInputStream(uri).use { inputStream ->
                    file.outputStream().use { outputStream ->
                        inputStream?.copyTo(outputStream)
                    }
                }
                onSuccess()
            } catch (e: Exception) {
                recordCrash(e)
                onError()
            }
        }
    }
}

/**
 * Replaces any existing arguments and returns the same fragment for chaining, e.g.
 * `MyFragment().withArgs("id" to 5)`. bundleOf throws for value types a Bundle cannot hold.
 */
fun <T : Fragment> T.withArgs(vararg args: Pair<String, Any?>) = apply {
    arguments = bundleOf(*args)
}

// FragmentManager helpers

fun <T : FragmentManager> T.setFragmentResultWithArgs(requestKey: String, vararg args: Pair<String, Any?>) {
    setFragmentResult(requestKey, bundleOf(*args))
}

/**
 * The block must return the transaction, as replace and add do. commit schedules it asynchronously
 * rather than running it at once.
 */
fun FragmentManager.transaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

// View helpers

fun View.setOnClickListener(debounceInterval: Long, listenerBlock: (View) -> Unit) {
    setOnClickListener(DebounceOnClickListener(debounceInterval, listenerBlock))
}

// RX Java helpers

@JvmName("safeDisposeOf")
fun safeDispose(disposable: Disposable?) = disposable.safeDispose()

/**
 * Handles null and skips a disposable that is already disposed, so it can be called repeatedly.
 */
fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) {
        dispose()
    }
}

// Android framework helpers

fun RecyclerView.smoothScrollHorizontal(position: Int) {
    // The scroll starts 250 ms after posting. The cast throws unless the layout manager is a
    // LinearLayoutManager. SNAP_TO_START brings the target item to the leading edge.
    postDelayed({
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        (layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }, 250)
}

// Other helpers

fun String?.getAppVersionAsInt(): Int {
    // Removes the dots and parses the rest: "1.2.3" gives 123, and null gives 0. Any other
    // non-digit throws NumberFormatException.
    return if (this != null) {
        var formattedVersionNum = this.replace(".", "")
        Integer.parseInt(formattedVersionNum)
    } else {
        0
    }
}

@JvmName("getAppVersionAsIntOf")
fun getAppVersionAsInt(version: String?): Int = version.getAppVersionAsInt()

fun String.convertISO8601ToDate(): Date? {
    // The pattern needs milliseconds and a numeric offset such as "+0000". A mismatch throws
    // ParseException instead of returning null. A new formatter is made per call because
    // SimpleDateFormat is not thread-safe.
    val tf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    var time = tf.parse(this)
    return time
}

/**
 * The file's extension with its dot (".png"), or "" when the name has none, so it can follow a
 * new base name directly.
 */
val File.extension: String
    get() = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }

/**
 * The files whose names end with [suffix] (".json"); a null list gives an empty one.
 */
fun filterByFileName(files: List<File>?, suffix: String): List<File> =
    files.orEmpty().filter { it.isFile && it.name.endsWith(suffix) }

/**
 * Replaces every occurrence of [oldValue] in the file's text with [newValue].
 */
fun replaceContents(file: File, oldValue: String, newValue: String) {
    // The whole file is read into memory and rewritten as UTF-8.
    file.writeText(file.readText().replace(oldValue, newValue))
}

/**
 * Writes [content] into this file as JSON.
 */
fun File.toJson(content: Any) {
    // Overwrites any existing content.
    writeText(Gson().toJson(content))
}

/**
 * Copies this file under its own name into the document tree folder [treeUri] picked by the user.
 */
fun File.saveToFolder(contentResolver: ContentResolver, treeUri: Uri) {
    val folderUri = DocumentsContract.buildDocumentUriUsingTree(
        treeUri,
        DocumentsContract.getTreeDocumentId(treeUri)
    )
    val documentUri = DocumentsContract.createDocument(
        contentResolver,
        folderUri,
        "application/octet-stream",
        name
    ) ?: throw IOException("Cannot create $name in $treeUri")
    // A null output stream from the provider is turned into an IOException.
    contentResolver.openOutputStream(documentUri)?.use { output ->
        inputStream().use { input -> input.copyTo(output) }
    } ?: throw IOException("Cannot write $documentUri")
}

/**
 * The destination is truncated when opened, then filled through a channel-to-channel transfer.
 */
fun copy(src: File, dst: File) {
    FileInputStream(src).use { inStream ->
        FileOutputStream(dst).use { outStream ->
            val inChannel: FileChannel = inStream.getChannel()
            val outChannel: FileChannel = outStream.getChannel()
            inChannel.transferTo(0, inChannel.size(), outChannel)
        }
    }
}

/**
 * Declared in this package, so it takes precedence in these files over the standard library's
 * copyTo(target, overwrite). It always overwrites the target.
 */
fun File.copyTo(file: File) {
    this.inputStream().use { input ->
        file.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}

fun Context.createDrawableAndApplyColor(
    color: Int,
    resId: Int
): Drawable? {
    val drawable: Drawable? = AppCompatResources.getDrawable(this, resId)
    if (drawable != null) {
        // SRC_ATOP paints the color only where the drawable has pixels, keeping its alpha shape.
        // BlendModeColorFilter needs API 29.
        drawable.colorFilter = BlendModeColorFilter(
            color,
            BlendMode.SRC_ATOP
        )
    }

    return drawable;
}
@JvmName("createDrawableAndApplyColorOf")
fun createDrawableAndApplyColor(context: Context, color: Int, resId: Int): Drawable? =
    context.createDrawableAndApplyColor(color, resId)

/**
 * Each source path is decoded, recolored and saved as a PNG named "<uuid>.png" under imagesDir.
 * imagesDir needs its trailing separator, as createRecoloredFolder gives. The returned paths keep
 * the input order.
 */
fun List<String>.bulkApplyEffect(
    imagesDir: String,
    color: ColorPallet,
    mode: BlendMode? = null,
    modeOld: PorterDuff.Mode? = null
): List<String> {
    val newList = arrayListOf<String>()
    this.forEach {
        val fileName = UUID.randomUUID().toString() + ".png"
        val filePath = imagesDir + fileName

        // Get Image Bitmap
        val bitmap = BitmapFactory.decodeFile(it)!!

        // Recolor bitmap
        val recoloredBitmap = applyEffectForPreviewAndCrop(
            bitmap,
            getMaskedBitmap(bitmap),
            color,
            mode,
            modeOld = modeOld
        )

        // A write error is only printed and does not stop the loop.
        try {
            FileOutputStream(filePath).use { out ->
                recoloredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Clean up
        bitmap.recycle()
        // Both bitmaps are recycled after compression, so neither may be used afterwards.
        recoloredBitmap.recycle()

        // Store path
        newList.add(filePath)
    }
    return newList
}

/**
 * Runs the copy on whichever scheduler the subscriber chooses. Any exception, such as a missing
 * temp folder, is passed to onError.
 */
fun copyFileToTempFolderAsync(sourcePath: String): Single<String> {
    return Single.create {
        try {
            it.onSuccess(copyFileToTempFolder(sourcePath))
        } catch (e: Exception) {
            it.onError(e)
        }
    }
}
