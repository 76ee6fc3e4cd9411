/*
 * A list item view that previews one static font pack and shows a download button, a progress
 * spinner or a favorite toggle, depending on whether the pack's local content verifies. Tapping an
 * unverified item downloads a glyph sheet, slices it on an io thread into one image per letter,
 * writes a JSON mapping from letter to file name, optionally fetches a letter background, and then
 * calls processPack again on the main thread. setContentStorage and setFileDownloader must be
 * called before setFont. The running download is shared through the adapter's static
 * disposeLoader, so starting a new download disposes the previous one.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views.item

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewEditorPreviewStaticFontBinding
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

class PreviewStaticFontItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    private val binding: ViewEditorPreviewStaticFontBinding
    /**
     * Assigned only by setFont, so calling setSelectedFontId or processPack earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var font : StaticFontItem
    private var contentStorage : ContentStorage? = null

    private var listener: OnPreviewStaticFontItemViewEventListener? = null
    /**
     * processPack reads this to decide whether the progress bar stays visible when the item is
     * rebound.
     */
    private var isDownloading: Boolean = false
    private lateinit var fileHandler: FileDownloadHandler
    /**
     * Holds this view's own download subscription; it is null until the first download, which
     * isDownloadDisposed treats as disposed.
     */
    private var localDispose: Disposable? = null

    /**
     * Empties the pack's root folder but keeps the folder itself, so a failed or cancelled
     * download leaves no partial sheet, slices or mapping behind.
     */
    private fun clearContentfolder() {
        if (font.rootContentFolder.isDirectory) {
            // listFiles returns null on an I/O error, and the safe call then skips the loop.
            font.rootContentFolder.listFiles()?.forEach {
                if (it.isDirectory) {
                    it.deleteRecursively()
                } else {
                    it.delete()
                }
            }
        }
    }

    private fun downloadPack() {
        isDownloading = true

        binding.favoriteBtn.visibility = GONE
        binding.downloadBtn.visibility = GONE
        binding.progressBar.visibility = if (isDownloading) VISIBLE else GONE

        // Disposing another item's download runs that item's doOnDispose, which resets its buttons
        // and clears its folder, so only one pack downloads at a time across the adapter.
        PreviewEditorStaticFontsAdapter.disposeLoader?.let { disposeLoader ->
            if(!disposeLoader.isDisposed) disposeLoader.dispose()
        }

        val folderInRemote = context.getString(R.string.content_folder, context.getString((font.contentType.nameRes)))
        // dirName serves as both the remote subfolder and the file stem, giving a remote path of
        // folderInRemote/dirName/dirName.webp.
        val dirName = font.getCorrectId(font.id)
        val fontSheetLocalPath = "${font.rootContentFolder.absolutePath}/$dirName$WEBP_FORMAT"
        val letterBackLocalPath = "${font.rootContentFolder.absolutePath}/$LETTER_BACK_NAME"

        debugConsole("PACK_DIAG start download: ${font.buildPackDiagnostic(context)}")

        val result =
            fileHandler.downloadfile("$folderInRemote/$dirName/$dirName$WEBP_FORMAT", fontSheetLocalPath)
                .observeOn(Schedulers.io())
                .map { file ->

                    val cropJpgOriginal = BitmapFactory.decodeFile(file.absolutePath)

                    // After observeOn(Schedulers.io()), decoding and slicing run off the main
                    // thread, as this log line reports.
                    debugConsole("123D Before slice Current Thread:, ${Thread.currentThread().name}")
                    val fonts = font.slicesContentFolder
                    val mappingPacks = ArrayList<StaticChar>()
                    var currentIndex = 0

                    // The sheet is a grid of 200x200 glyphs, 10 per row
                    font.letters.forEach { glyph ->
                        val x: Int = currentIndex % ContentParams.GLYPHS_PER_ROW * ContentParams.LETTER_SIZE
                        // For example, with 10 glyphs per row and a size of 200, index 13 gives x
                        // = (13 % 10) * 200 = 600 and y = (13 / 10) * 200 = 200, which is row 1,
                        // column 3.
                        val y: Int = currentIndex / ContentParams.GLYPHS_PER_ROW * ContentParams.LETTER_SIZE

                        debugConsole("Current glyph is $glyph ($x, $y) index is $currentIndex")
                        // If the sheet holds fewer cells than there are letters, createBitmap
                        // throws for an out-of-bounds cell, and the error reaches the subscribe
                        // error handler.
                        val glyphFontImage = Bitmap.createBitmap(cropJpgOriginal, x, y, ContentParams.LETTER_SIZE, ContentParams.LETTER_SIZE)
                        // Only the bare file name goes into the mapping, not the full path.
                        val fileName = Paths.get(font.writeGlyphToFile(glyphFontImage, currentIndex.toString()).absolutePath).fileName.toString()
                        mappingPacks.add(StaticChar(
                            glyph,
                            fileName
                        ))
                        currentIndex += 1
                    }
                    // The slices folder must contain exactly one file per letter; leftover or
                    // missing files make the counts differ and abort the chain before any mapping
                    // is written.
                    val staticFileCount = (fonts.listFiles()?.size ?: 0)
                    if (staticFileCount != font.letters.length) {
                        val fileOccurs =
                            NoSuchElementException("Chars count: ${font.letters.length} Files counts: $staticFileCount in $dirName")
                        debugConsole(fileOccurs)
                        throw fileOccurs
                    }

                    val mappingJSON = GsonBuilder().setPrettyPrinting().create().toJson(mappingPacks)
                    font.writeMappingFile(mappingJSON)
                    // The sheet file passes through unchanged, so the next step still receives a
                    // File.
                    file
                }.flatMap {file ->
                    debugConsole("456D Letter back Thread:, ${Thread.currentThread().name}")
                    // When no letter background is used, the sheet file is forwarded through
                    // Single.just so the chain's type stays the same.
                    if (font.useLetterBack) fileHandler.downloadfile(
                        "$folderInRemote/$dirName/$dirName$LETTER_BACK_NAME",
                        letterBackLocalPath
                    ) else Single.just(file)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    // This runs only when the subscription is disposed before it finishes, whether
                    // by another item's download or by detaching, and it undoes the download
                    // state.
                    isDownloading = false
                    binding.downloadBtn.visibility = VISIBLE
                    binding.progressBar.visibility = GONE
                    clearContentfolder()
                }
                .subscribe ({file ->
                    debugConsole("456D Result thread (Main) Thread:, ${Thread.currentThread().name}")
                    // This verification sets the final buttons, and processPack then verifies
                    // again and rewires the click listeners for the new state.
                    val verified = font.verifyContent(context)
                    binding.progressBar.visibility = GONE
                    binding.downloadBtn.visibility = if (!verified) VISIBLE else GONE
                    binding.favoriteBtn.visibility = if (verified) VISIBLE else GONE
                    binding.favoriteBtn.setImageResource(isFavorite)
                    isDownloading = false
                    if (!verified) debugConsole("PACK_DIAG download incomplete: ${font.buildPackDiagnostic(context)}")
                    processPack()
                }, { throwable ->
                    isDownloading = false
                    // Any failure in downloading, slicing, the count check or the letter
                    // background lands here; clearing the folder lets the next tap start from
                    // scratch.
                    binding.downloadBtn.visibility = VISIBLE
                    binding.progressBar.visibility = GONE
                    clearContentfolder()
                    debugConsole("PACK_DIAG download error: ${font.buildPackDiagnostic(context)}")
                    recordCrash(throwable)
                })
        // The subscription is stored statically so that the next downloadPack in any item can
        // cancel this one.
        PreviewEditorStaticFontsAdapter.disposeLoader = result
        localDispose = result
    }

    private val isDownloadDisposed: Boolean get() {
        // A finished subscription also reports disposed, so a tap can start another download after
        // success or failure.
        return localDispose?.isDisposed ?: true
    }

    /**
     * Returns a drawable resource id, not a boolean.
     */
    private val isFavorite: Int get() {
        val fav = (contentStorage?.isContentFavorite(font) ?: false)
        return if (fav) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
    }

    /**
     * True only when the root folder exists and holds at least one entry.
     */
    private val isPackDownloaded get() = font.rootContentFolder.listFiles()?.isNotEmpty() == true


    private fun processPack() {
        // Requires setContentStorage to have been called first.
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")

        val verified = font.verifyContent(context)
        if (!verified) debugConsole("PACK_DIAG not ready: ${font.buildPackDiagnostic(context)}")
        binding.favoriteBtn.visibility = if (verified) VISIBLE else GONE
        binding.downloadBtn.visibility = if (!verified) VISIBLE else GONE
        // Keeps the spinner visible if the item is rebound while a download is running.
        binding.progressBar.visibility = if (!isDownloading) GONE else VISIBLE

        if (verified) {
            binding.favoriteBtn.setImageResource(isFavorite)
            binding.root.setOnClickListener {
                listener?.onFontClicked(font)
            }

            binding.favoriteBtn.setOnClickListener {
                contentStorage?.let { storage ->
                    if(storage.isContentFavorite(font))
                        storage.removeFromFavorites(font)
                    else
                        storage.putToFavorites(font)
                }
                binding.favoriteBtn.setImageResource(isFavorite)
            }
        } else {
            binding.root.setOnClickListener {
                // Ignores taps while this item's own download is still running.
                if (isDownloadDisposed) {
                    downloadPack()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing triggers doOnDispose, which resets the buttons and clears the partly written
        // folder.
        if (!isDownloadDisposed) localDispose?.dispose()
        super.onDetachedFromWindow()
    }

    fun setContentStorage(contentStorage: ContentStorage){
        this.contentStorage = contentStorage
    }

    fun setFileDownloader(fileHandler: FileDownloadHandler) {
        this.fileHandler = fileHandler
    }

    fun setFont(font: StaticFontItem, isPremiumActive: Boolean) {
        this.font = font

        // The font is assigned before this check, so it stays set even when the check throws.
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")
        // The pro badge appears only for paid fonts when premium is inactive.
        binding.iconPro.visibility = if(!font.free && !isPremiumActive) VISIBLE else GONE


        ImageUtil.loadImage(binding.textSamplePreview, font.getPromo(context))
        // Tints the download button black on a light background and white on a dark one, so it
        // stays visible.
        ImageUtil.loadImage(binding.contentBack, font.getBack(context)) {
            it.isImageLight { it ->
                ImageViewCompat.setImageTintList(binding.downloadBtn, ContextCompat.getColorStateList(context, if (it) android.R.color.black else android.R.color.white))
            }
        }
        processPack()
    }

    fun setOnPreviewStaticFontItemViewEventListener(listener: OnPreviewStaticFontItemViewEventListener) {
        this.listener = listener
    }

    fun setSelectedFontId(id: String?){
        // Shows the selection marker only on the item whose font id matches.
        binding.fontSelection.visibility = if (font.id == id) VISIBLE else GONE
    }

    companion object {


        /**
         * Serves as both the local file name and the remote suffix after dirName.
         */
        private const val LETTER_BACK_NAME = "LetterBack.png"
        private const val WEBP_FORMAT = ".webp"
    }

    init {
        // Inflate view via binding, then set concrete layout params
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching to this view, so the next lines can add it with
        // match_parent width and wrap_content height.
        binding = ViewEditorPreviewStaticFontBinding.inflate(inflater, this, false)
        removeAllViews()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
    }
}
