/*
 * Binds a static font item to a card and, on tap, either reports the font as chosen or downloads
 * it. setContent fills the text, images and pro badge, then shows the download button or the
 * favorite button depending on whether the content verifies. Tapping an unverified card downloads
 * a glyph sheet and cuts it into one image per letter on an IO thread. It then writes a JSON
 * mapping of characters to file names, optionally fetches a letter background, and updates the
 * buttons on the main thread.
 */
package com.peltalia.leto.features.fonts.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticChar
import com.peltalia.leto.tools.ImageUtil
import com.peltalia.leto.utils.Constants.ContentParams.Companion.GLYPHS_PER_ROW
import com.peltalia.leto.utils.Constants.ContentParams.Companion.LETTER_SIZE
import com.peltalia.leto.utils.debugConsole
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.file.Paths

class FontContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseContentView(context, attrs, defStyleAttr) {
    /**
     * Stays null until setFontClickListener is called, so taps on ready content do nothing before
     * that.
     */
    private var listener: StaticFontClickListener? = null

    /**
     * Deletes everything inside the root folder but keeps the folder itself; does nothing if it is
     * not a directory.
     */
    internal fun clearContentfolder(content: BaseContent) {
        if (content.rootContentFolder.isDirectory) content.rootContentFolder.listFiles()?.forEach {
            if (it.isDirectory) it.deleteRecursively()
            else it.delete()
        }
    }

    override fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        super.setContent(content, isPremiumActive)
        // Any other BaseContent subtype fails here with a ClassCastException.
        content as StaticFontItem
        val contentTypeStr = context.getString(content.contentType.nameRes)
        val contentFolderStr = context.getString(R.string.content_folder, contentTypeStr)
        val id = content.id

        binding.description.text = content.getDescription(context)
        binding.description.setTextColor(content.getDescriptionColor(context))
        ImageUtil.loadImage(binding.textSamplePreview, content.getPromo(context))
        ImageUtil.loadImage(binding.contentBack, content.getBack(context))
        // The pro badge shows only for paid content while premium is inactive.
        binding.iconPro.visibility =
            if (content.free || isPremiumActive) View.GONE else View.VISIBLE
        // Local sheet path is the root folder plus the id and ".webp", for example id "abc" gives
        // "<root>/abc.webp".
        val contentImagePath = content.rootContentFolder.absolutePath + "/$id$WEBP_FORMAT"

        val isContentExist = content.verifyContent(context)
        if (!isContentExist) {
            debugConsole("PACK_DIAG not ready: ${content.buildPackDiagnostic(context)}")
        }
        binding.downloadBtn.visibility = if (isContentExist) View.GONE else View.VISIBLE
        binding.favoriteBtn.visibility = if (isContentExist) View.VISIBLE else View.GONE

        // The favorite icon is refreshed only once the sheet file is on disk.
        if (File(contentImagePath).exists()) {
            binding.favoriteBtn.setImageResource(isFavorite(content))
        }

        binding.favoriteBtn.setOnClickListener {
            if (contentStorage?.isContentFavorite(content) == true) contentStorage?.removeFromFavorites(
                content
            )
            else contentStorage?.putToFavorites(content)
            binding.favoriteBtn.setImageResource(isFavorite(content))
        }

        binding.root.setOnClickListener {
            if (content.verifyContent(context)) {
                listener?.onFontClick(content)
            } else {
                // A live subscription means a download is already running, so repeated taps are
                // ignored.
                if (disposable != null && !disposable!!.isDisposed) return@setOnClickListener
                // The button is visible only when the content did not verify at bind time or the
                // last attempt failed.
                if (binding.downloadBtn.visibility == View.VISIBLE) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.downloadBtn.visibility = View.GONE
                    if (disposable?.isDisposed == false) disposable?.dispose()
                    debugConsole("PACK_DIAG start download: ${content.buildPackDiagnostic(context)}")
                    // The remote path repeats the id as folder and file name, for example
                    // "<folder>/abc/abc.webp".
                    disposable = downloadHandler?.downloadfile(
                        "$contentFolderStr/$id/$id".plus(WEBP_FORMAT), contentImagePath
                    )?.observeOn(Schedulers.io())?.map { file ->
                        // Slice the downloaded sheet into one file per glyph and write the char mapping
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        debugConsole("123D Before slice Current Thread:, ${Thread.currentThread().name}")
                        var index = 0

                        val folderChar = content.slicesContentFolder
                        val list = ArrayList<StaticChar>()
                        content.letters.forEach { char ->
                            val offsetX = (index % GLYPHS_PER_ROW) * LETTER_SIZE
                            val offsetY = (index / GLYPHS_PER_ROW) * LETTER_SIZE

                            debugConsole("Current glyph is $char ($offsetX, $offsetY) index is $index")

                            val charBitmap =
                                Bitmap.createBitmap(bitmap, offsetX, offsetY, LETTER_SIZE, LETTER_SIZE)
                            val glyphPath =
                                content.writeGlyphToFile(charBitmap, index.toString()).absolutePath
                            // The mapping stores only the file name, not the full path.
                            val fileName = Paths.get(glyphPath).fileName.toString()
                            list.add(StaticChar(char, fileName))
                            index++
                        }
                        bitmap.recycle()
                        val countChars = folderChar.listFiles()?.size ?: 0

                        // A count mismatch throws, so the error callback runs and clears the
                        // folder instead of leaving a half-written pack.
                        if (countChars != content.letters.length) {
                            val exc = NoSuchElementException("Chars count: ${content.letters.length} Files counts: $countChars in $id")
                            debugConsole(exc)
                            throw exc
                        }
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        val jsonString = gson.toJson(list)
                        content.writeMappingFile(jsonString)
                        return@map file
                    }?.flatMap { file ->
                        if (content.useLetterBack) {
                            val pathBack =
                                content.rootContentFolder.absolutePath + "/${LETTER_BACK_NAME}"
                            downloadHandler?.downloadfile(
                                "$contentFolderStr/$id/${id + LETTER_BACK_NAME}", pathBack
                            )
                        } else Single.just(file)
                    }?.observeOn(
                        AndroidSchedulers.mainThread()
                    )?.doOnDispose {
                        // Restores the download button if the chain is disposed before it
                        // finishes.
                        binding.downloadBtn.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }?.subscribe({
                        debugConsole("123D Result thread (Main) Thread:, ${Thread.currentThread().name}")
                        // Content is verified again because a finished chain does not guarantee
                        // all files are present; if they are not, the download button returns.
                        val contentExists = content.verifyContent(context)
                        binding.progressBar.visibility = View.GONE
                        binding.downloadBtn.visibility = if (contentExists) View.GONE else View.VISIBLE
                        binding.favoriteBtn.visibility = if (contentExists) View.VISIBLE else View.GONE
                        binding.favoriteBtn.setImageResource(isFavorite(content))
                        if (!contentExists) {
                            debugConsole("PACK_DIAG download incomplete: ${content.buildPackDiagnostic(context)}")
                        }
                    }, {
                        binding.downloadBtn.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // Removes whatever was written so far, so the next tap starts from an
                        // empty folder.
                        clearContentfolder(content)
                        debugConsole("PACK_DIAG download error: ${content.buildPackDiagnostic(context)}")
                        debugConsole(it)
                    })
                }
            }
        }
    }

    /**
     * The listener is only called from the card tap, and only when the content verifies.
     */
    fun setFontClickListener(listener: StaticFontClickListener) {
        this.listener = listener
    }

    companion object {
        private const val LETTER_BACK_NAME = "LetterBack.png"
        private const val WEBP_FORMAT = ".webp"
    }
}
