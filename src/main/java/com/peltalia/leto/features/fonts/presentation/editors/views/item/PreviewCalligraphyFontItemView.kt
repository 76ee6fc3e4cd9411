/*
 * A list cell that previews one calligraphy font with a pro badge, a selection mark and a favorite
 * toggle, and downloads the font file first when it is missing or empty. Callers inject a
 * ContentStorage and a FileDownloadHandler and then call setFont, which fills the preview and
 * passes control to processPack. The storage must be set before setFont, or a NoSuchFieldException
 * is thrown. processPack either enables favorites and click-through to the listener, or starts a
 * download whose subscription is kept in localDispose. Detaching disposes that subscription but
 * leaves isDownloading true, so attaching again restarts the download.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewEditorPreviewCalligraphyFontBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.utils.debugConsole

import io.reactivex.disposables.Disposable

import java.io.File

class PreviewCalligraphyFontItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, because init adds the root to this layout itself.
     */
    private val binding: ViewEditorPreviewCalligraphyFontBinding = ViewEditorPreviewCalligraphyFontBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Disposed on detach and at the start of every processPack call, so only the newest download
     * callback can touch the views.
     */
    private var localDispose: Disposable? = null
    /**
     * Set when a download starts and cleared by its success or error callback. Disposing on detach
     * does not clear it, and onAttachedToWindow relies on that.
     */
    private var isDownloading = false
    private var contentStorage: ContentStorage? = null
    private var listener: OnPreviewCalligraphyItemViewEventListener? = null
    /**
     * Assigned by setFont, which must run before enableFavorite, isFavorite, processPack or
     * setSelectedFontId, or the lateinit access throws.
     */
    internal lateinit var font: TextFontItem
    /**
     * Read only when a download starts, so setFileDownloader must be called before setFont for
     * fonts that are not on disk.
     */
    private lateinit var fileHandler: FileDownloadHandler
    /**
     * Each click toggles membership in storage and then re-reads the state, so the icon always
     * shows what the storage reports. If the storage is null, clicks change nothing and the icon
     * stays unchecked.
     */
    internal fun enableFavorite() {
        binding.favoriteBtn.setImageResource(isFavorite())

        binding.favoriteBtn.setOnClickListener {
            if (contentStorage?.isContentFavorite(font) == true) {
                contentStorage?.removeFromFavorites(font)
            } else {
                contentStorage?.putToFavorites(font)
            }

            binding.favoriteBtn.setImageResource(isFavorite())
        }
    }

    // Returns the drawable matching the current favorite state of the font
    private fun isFavorite(): Int {
        return if (contentStorage?.isContentFavorite(font) == true) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
    }

    private fun processPack() {
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")
        localDispose?.dispose()
        isDownloading = false
        val path = font.fontFilePath
        // A file that exists but has zero bytes counts as not ready and is downloaded again.
        val ready = File(path).exists() && File(path).length() > 0L

        if (!ready) {
            debugConsole("PACK_DIAG not ready: ${font.buildPackDiagnostic()}")
        }

        // Resets all three controls first, so state left by an earlier call does not carry over.
        binding.favoriteBtn.visibility = if (ready) View.VISIBLE else View.GONE
        binding.downloadBtn.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        if (ready) {
            enableFavorite()
            binding.root.setOnClickListener { listener?.onFontClicked(font) }
        } else {
            // Removes the click handler so a font that is not yet downloaded cannot be picked.
            binding.root.setOnClickListener(null)
            val destinationFolder =
                context.getString(R.string.content_folder, context.getString(font.contentType.nameRes))
            val id = font.getCorrectId(font.id)
            val diskLocalPath = font.rootContentFolder.absolutePath + '/' + font.fontFileName

            binding.progressBar.visibility = View.VISIBLE
            isDownloading = true
            debugConsole("PACK_DIAG start download: ${font.buildPackDiagnostic()}")

            // The remote path is folder/id/fileName; for example, folder "f", id "7" and "a.ttf"
            // give "f/7/a.ttf".
            localDispose = fileHandler.downloadfile("$destinationFolder/$id/${font.fontFileName}", diskLocalPath).subscribe({
                isDownloading = false
                // The downloaded file is checked again, because a finished download can still
                // leave an empty file.
                val exists = it.exists() && it.length() > 0L
                if (exists) {
                    binding.root.setOnClickListener { listener?.onFontClicked(font) }
                    // Fills the preview here, because setFont left it blank when the file was
                    // missing.
                    binding.calligraphyPreviewText.typeface = font.typeface
                    binding.calligraphyPreviewText.text = font.localeName
                    binding.progressBar.visibility = View.GONE
                    binding.favoriteBtn.visibility = if (it.exists() && it.length() > 0L) View.VISIBLE else View.GONE
                    enableFavorite()
                } else {
                    debugConsole("PACK_DIAG download incomplete: ${font.buildPackDiagnostic()}")
                    binding.progressBar.visibility = View.GONE
                    binding.downloadBtn.visibility = View.VISIBLE
                    // Retry calls processPack, which disposes the old subscription and checks the
                    // disk again before downloading.
                    binding.downloadBtn.setOnClickListener { processPack() }
                }
            }, {
                debugConsole("PACK_DIAG download error: ${font.buildPackDiagnostic()}")
                debugConsole(it)
                isDownloading = false
                binding.progressBar.visibility = View.GONE
                binding.downloadBtn.visibility = View.VISIBLE
                binding.downloadBtn.setOnClickListener { processPack() }
            })
        }
    }

    init {
        removeAllViews()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        initItemCell()
    }

    fun initItemCell() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a download that was cut off by detaching; finished or never-started
        // downloads are not retried.
        if (isDownloading && localDispose?.isDisposed == true) processPack()
    }

    override fun onDetachedFromWindow() {
        if (localDispose != null && localDispose?.isDisposed == false) {
            localDispose?.dispose()
        }
        super.onDetachedFromWindow()
    }

    fun setContentStorage(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    fun setFileDownloader(fileHandler: FileDownloadHandler) {
        this.fileHandler = fileHandler
    }

    fun setFont(font: TextFontItem, isPremiumActive: Boolean) {
        this.font = font

        // This check comes after font is assigned but before any view changes, so a missing
        // storage leaves the badge and preview untouched.
        if (contentStorage == null) throw NoSuchFieldException("ContentStorage")

        binding.iconPro.visibility = if (font.free || isPremiumActive) View.GONE else View.VISIBLE

        val file = File(font.fontFilePath)
        // Only existence is checked here; an empty file still gets its typeface, and processPack
        // then downloads it again.
        if (file.exists()) {
            binding.calligraphyPreviewText.typeface = font.typeface
            binding.calligraphyPreviewText.text = font.localeName
        } else {
            binding.calligraphyPreviewText.typeface = null
            binding.calligraphyPreviewText.text = ""
        }

        processPack()
    }

    fun setOnPreviewStaticFontItemViewEventListener(listener: OnPreviewCalligraphyItemViewEventListener) {
        this.listener = listener
    }

    fun setSelectedFontId(id: String?) {
        // The mark is shown only when the given id equals this font's id.
        binding.fontSelection.visibility = if (font.id == id) View.VISIBLE else View.GONE
    }
}
