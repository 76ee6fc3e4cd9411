/*
 * A list row that shows a static font pack's promo and background images, and either a favorite
 * toggle or a download button depending on whether the pack's content verifies on disk.
 * setContentStorage must be called before setFont, and setFileDownloader before a download can
 * start. Tapping a row whose pack is not ready downloads a glyph sheet on an IO thread, slices it
 * into one file per glyph plus a JSON mapping, optionally fetches a letter background, then calls
 * processPack again on the main thread. The subscription is kept both locally and in a static
 * field of PreviewEditorStaticFontsAdapter, so starting a download on any row disposes the one
 * that was running.
 */
package com.peltalia.leto.features.fonts.presentation.adapters.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.peltalia.leto.R
import com.peltalia.leto.databinding.MainItemContentStaticFontBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.PreviewEditorStaticFontsAdapter
import com.peltalia.leto.features.fonts.presentation.model.StaticChar
import com.peltalia.leto.tools.ImageUtil
import com.peltalia.leto.utils.Constants.ContentParams
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.isImageLight
import com.peltalia.leto.utils.recordCrash
import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.nio.file.Paths
import java.util.NoSuchElementException

class MainSmallStaticFontView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        MainItemContentStaticFontBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called with the font when the root of a ready row is tapped; while it is null, such taps do
     * nothing.
     */
    private var fontCallback: ((font: StaticFontItem) -> Unit)? = null
    private lateinit var fileHandler: FileDownloadHandler
    private lateinit var font: StaticFontItem

    /**
     * Decides whether processPack shows the progress bar; only downloadPack sets it true, and
     * setFont and every end of the download reset it.
     */
    private var isDownloading = false
    private var localDispose: Disposable? = null
    private var contentStorage: ContentStorage? = null

    companion object {
        private const val WEBP_FORMAT = ".webp"
        private const val LETTER_BACK_NAME = "LetterBack.png"
    }

    /**
     * Returns true when no download has been started on this row or its last subscription reports
     * disposed; tapping the root uses this so a second download is not stacked on a running one.
     */
    private fun isDownloadDisposed(): Boolean {
        return localDispose == null || localDispose!!.isDisposed
    }

    /**
     * Deletes everything inside the root content folder but keeps the folder itself, so a partly
     * written pack cannot pass verifyContent later; it does nothing if the folder is not a
     * directory.
     */
    private fun clearContentfolder() {
        if (font.rootContentFolder.isDirectory) {
            font.rootContentFolder.listFiles()?.forEach {
                if (it.isDirectory) it.deleteRecursively() else it.delete()
            }
        }
    }

    /**
     * Despite its name, this returns a drawable resource id, and a missing storage counts as not
     * favorite.
     */
    private fun isFavorite(): Int {
        val isFavorite = contentStorage?.isContentFavorite(font) ?: false
        return if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
    }

    private fun isPackDownloaded(): Boolean {
        return font.verifyContent(context)
    }

    fun setFileDownloader(fileHandler: FileDownloadHandler) {
        this.fileHandler = fileHandler
    }

    fun setFont(font: StaticFontItem, isPremiumActive: Boolean) {
        // This runs before the font is replaced, so the dispose handler of a running download
        // clears the previous font's folder, not the new one's.
        localDispose?.dispose()
        this.font = font
        isDownloading = false

        // Precondition: setContentStorage must already have been called, or binding fails with
        // this exception.
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")

        binding.apply {
            // The pro badge shows only when premium is inactive and the font is not free; an
            // active premium hides it for every font.
            if (!isPremiumActive) {
                iconPro.visibility = if (font.free) GONE else VISIBLE
            } else {
                iconPro.visibility = GONE
            }
            ImageUtil.loadImage(textSamplePreview, font.getPromo(context))
            // The download button is tinted black on a light background and white on a dark one,
            // so it stays visible.
            ImageUtil.loadImage(contentBack, font.getBack(context)) { bitmap ->
                bitmap.isImageLight { isLight ->
                    ImageViewCompat.setImageTintList(
                        downloadBtn, ContextCompat.getColorStateList(
                            context,
                            if (isLight) android.R.color.black else android.R.color.white
                        )
                    )
                }
            }
            processPack()
        }
    }

    private fun processPack() {
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")

        binding.apply {
            // The pack counts as ready only when its files verify; otherwise a diagnostic is
            // logged and the row offers a download.
            val packReady = isPackDownloaded()
            if (!packReady) {
                debugConsole("PACK_DIAG not ready: ${font.buildPackDiagnostic(context)}")
            }
            favoriteBtn.visibility = if (packReady) VISIBLE else GONE
            downloadBtn.visibility = if (packReady) GONE else VISIBLE
            progressBar.visibility = if (isDownloading) VISIBLE else GONE

            if (packReady) {
                favoriteBtn.setImageResource(isFavorite())

                root.setOnClickListener {
                    fontCallback?.invoke(font)
                }

                // The stored state is read again at tap time rather than cached, so the icon
                // follows whatever the storage now reports.
                favoriteBtn.setOnClickListener {
                    if (contentStorage?.isContentFavorite(font) == true) {
                        contentStorage?.removeFromFavorites(font)
                    } else {
                        contentStorage?.putToFavorites(font)
                    }
                    favoriteBtn.setImageResource(isFavorite())
                }
            } else {
                // On a row that is not ready, a tap starts a download only if none is running for
                // this row.
                root.setOnClickListener {
                    if (isDownloadDisposed()) downloadPack()
                }
            }

        }
    }

    private fun downloadPack() {
        isDownloading = true
        binding.apply {
            favoriteBtn.visibility = GONE
            downloadBtn.visibility = GONE
            progressBar.visibility = if (isDownloading) VISIBLE else GONE

            // This loader is shared by every row, so only one pack downloads at a time; disposing
            // it triggers that chain's doOnDispose, which resets its row and clears its folder.
            PreviewEditorStaticFontsAdapter.disposeLoader?.let {
                if (!it.isDisposed) it.dispose()
            }

            val typeName =
                context.getString(R.string.content_folder, context.getString(font.contentType.nameRes))
            val fontID = font.getCorrectId(font.id)
            // Remote path is "type folder/id/id.webp" and the local target is "root
            // folder/id.webp"; the same id names both.
            PreviewEditorStaticFontsAdapter.disposeLoader =
                fileHandler.downloadfile("$typeName/$fontID/$fontID$WEBP_FORMAT", "${font.rootContentFolder?.absolutePath}/$fontID$WEBP_FORMAT")
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .map {
                        val bitmap = BitmapFactory.decodeFile(it.absolutePath)
                        debugConsole("123D Before slice Current Thread:, ${Thread.currentThread().name}")
                        font.slicesContentFolder?.let { folder ->
                            val charList = mutableListOf<StaticChar>()
                            // The index decides the glyph's cell in the sheet and also names its
                            // file.
                            var index = 0
                            // The sheet holds 200x200 glyph cells, ten per row
                            font.letters.forEach { char ->
                                val column = index % ContentParams.GLYPHS_PER_ROW
                                // Worked example with ten cells per row of 200 pixels: index 23
                                // gives column 3, row 2, so x = 600 and y = 400.
                                val row = index / ContentParams.GLYPHS_PER_ROW
                                val x = column * ContentParams.LETTER_SIZE
                                val y = row * ContentParams.LETTER_SIZE
                                debugConsole("Current glyph is $char ($x, $y) index is $index")
                                val img = Bitmap.createBitmap(bitmap, x, y, ContentParams.LETTER_SIZE, ContentParams.LETTER_SIZE)
                                // Files are named by index, so the mapping below is what links
                                // each character back to its file; the order of letters must match
                                // the sheet.
                                val file = font.writeGlyphToFile(img, index.toString())
                                charList.add(
                                    StaticChar(
                                        char,
                                        Paths.get(file.absolutePath).fileName.toString()
                                    )
                                )
                                index++
                            }
                            // Every file in the slices folder is counted, so leftover files or a
                            // failed write make this differ from the letter count.
                            var counts = 0
                            folder.listFiles()?.let { counts = it.size }

                            if (counts != font.letters.length) {
                                val exception =
                                    NoSuchElementException("Chars count: ${font.letters.length} Files counts: $counts in $fontID")
                                debugConsole(exception)
                                // Throwing here sends the chain to the error handler, which clears
                                // the content folder.
                                throw exception
                            } else {
                                val gsonPretty = GsonBuilder().setPrettyPrinting().create()
                                val json: String = gsonPretty.toJson(charList)
                                font.writeMappingFile(json)
                            }
                        }
                        // When slicesContentFolder is null, slicing is skipped and the downloaded
                        // sheet passes on unchanged.
                        it
                    }.flatMap {
                        // Packs that use a letter background need a second download; the result
                        // emitted from here is the file the subscriber receives.
                        return@flatMap if (font.useLetterBack) {
                            fileHandler.downloadfile(
                                "$typeName/$fontID/$fontID$LETTER_BACK_NAME",
                                "${font.rootContentFolder.absolutePath}/$LETTER_BACK_NAME"
                            )
                        } else {
                            Single.just(it)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        isDownloading = false
                        downloadBtn.visibility = VISIBLE
                        progressBar.visibility = GONE
                        clearContentfolder()
                    }
                    .subscribe({ file: File ->
                        debugConsole("456D Result thread (Main) Thread:, ${Thread.currentThread().name}")
                        // Content is checked again rather than assumed, since a finished download
                        // may still fail verification.
                        val packReady = font.verifyContent(context)
                        progressBar.visibility = GONE
                        downloadBtn.visibility = if (packReady) GONE else VISIBLE
                        favoriteBtn.visibility = if (packReady) VISIBLE else GONE
                        favoriteBtn.setImageResource(isFavorite())
                        isDownloading = false
                        if (!packReady) {
                            debugConsole("PACK_DIAG download incomplete: ${font.buildPackDiagnostic(context)}")
                        }
                        // processPack replaces the download click listener with the font callback
                        // and favorite handling once the pack verifies.
                        processPack()
                    }, {
                        // Errors from the download, slicing or count check all land here; the row
                        // goes back to showing the download button.
                        isDownloading = false
                        downloadBtn.visibility = VISIBLE
                        progressBar.visibility = GONE
                        clearContentfolder()
                        debugConsole("PACK_DIAG download error: ${font.buildPackDiagnostic(context)}")
                        recordCrash(it)
                    }
                    )

            // The local copy lets this row check and dispose its own download even after another
            // row replaces the shared loader.
            localDispose = PreviewEditorStaticFontsAdapter.disposeLoader
        }
    }

    fun setFontCallback(fontCallback: (font: StaticFontItem) -> Unit) {
        this.fontCallback = fontCallback
    }

    fun setContentStorage(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    override fun onDetachedFromWindow() {
        // A download still running when the row leaves the window is disposed, which clears its
        // partly written folder.
        if (!isDownloadDisposed()) localDispose?.dispose()
        super.onDetachedFromWindow()
    }
}
