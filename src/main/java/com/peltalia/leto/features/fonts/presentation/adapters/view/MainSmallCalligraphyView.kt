/*
 * Shows a preview row for one calligraphy font and downloads the font file when it is missing or
 * empty, running the download on an IO thread and updating the UI on the main thread. Callers set
 * the content storage and file downloader first, then call setFont, which resets download state,
 * fills the preview, badges and author, and runs processPack. processPack picks one of two states:
 * ready, with a favorite toggle and a click that passes the font to the callback, or pending, with
 * a download button or progress bar and a download started at once. Detaching cancels a running
 * download and flags it, so reattaching runs processPack again.
 */
package com.peltalia.leto.features.fonts.presentation.adapters.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.MainItemContentCalligraphyBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.utils.debugConsole
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class MainSmallCalligraphyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(
        context, attrs,
        defStyleAttr
    ) {

    private val binding: MainItemContentCalligraphyBinding =
        MainItemContentCalligraphyBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var font : TextFontItem
    private lateinit var fileHandler: FileDownloadHandler
    private var contentStorage: ContentStorage? = null

    private var localDispose : Disposable? = null
    private var fontCallback: ((TextFontItem) -> Unit)? = null
    /**
     * Guards against starting a second download while one is in flight; it also chooses between
     * the download button and the progress bar.
     */
    private var isDownloading: Boolean = false
    /**
     * Set only when a detach interrupts a download, so onAttachedToWindow knows to restart it.
     */
    private var resumeDownload: Boolean = false

    /**
     * The click reads the favorite state from storage at tap time rather than caching it. With no
     * storage, the state reads as not favorite and the safe calls do nothing.
     */
    private fun enableFavorite(){
        binding.favoriteBtn.setImageResource(isFavorite())
        binding.favoriteBtn.setOnClickListener{
            val isFavorite = contentStorage?.isContentFavorite(font)
            if (isFavorite==true){
                contentStorage?.removeFromFavorites(font)
            }else{
                contentStorage?.putToFavorites(font)
            }
            binding.favoriteBtn.setImageResource(isFavorite())
        }
    }

    /**
     * A null storage or a null answer both map to the unchecked icon.
     */
    private fun isFavorite() : Int{
        val value = contentStorage?.isContentFavorite(font)
        return if (value==true){
            R.drawable.ic_favorite
        }else{
            R.drawable.ic_favorite_uncheck
        }
    }

    private fun processPack(){
        // Fails fast when setContentStorage was never called, before any view state changes.
        if (contentStorage==null) throw NoSuchFieldException("ContentStorage")
        val packPath = font.fontFilePath
        // The pack counts as ready only when its file exists and is non-empty
        val isReady = File(packPath).exists() && File(packPath).length() > 0
        if (!isReady) {
            debugConsole(
                "PACK_DIAG not ready: ${font.buildPackDiagnostic()}"
            )
        }
        binding.favoriteBtn.visibility = if (isReady) View.VISIBLE else View.GONE
        // Visibility table: a ready pack shows only the favorite button; a pack that is not ready
        // and idle shows the download button; one that is downloading shows the progress bar.
        binding.downloadBtn.visibility = if (!isReady && !isDownloading) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (!isReady && isDownloading) View.VISIBLE else View.GONE
        if (isReady){
            enableFavorite()
            binding.root.setOnClickListener {
                fontCallback?.invoke(font)
            }
        }else{
            binding.root.setOnClickListener {
                if (!isDownloading){
                    startDownloadPack()
                }
            }
            // Binding a pack that is not ready starts fetching it without a tap; the flag keeps
            // this from doubling a download already running.
            if (!isDownloading){
                startDownloadPack()
            }
        }
    }

    private fun startDownloadPack(){
        val packFolderName = context.getString(R.string.content_folder, context.getString(font.contentType.nameRes))
        val id = font.getCorrectId(font.id)
        // The remote path is folder/id/fileName, built from the content type's folder string,
        // while the local target sits under rootContentFolder.
        val packFolderPath = "${font.rootContentFolder.absolutePath}/${font.fontFileName}"
        isDownloading = true
        binding.downloadBtn.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        debugConsole("PACK_DIAG start download: ${font.buildPackDiagnostic()}")
        // Drops any earlier subscription so only one download can update this view.
        localDispose?.dispose()
        val downloader = fileHandler.downloadfile("$packFolderName/$id/${font.fontFileName}", packFolderPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        localDispose = downloader.subscribe({ file ->
            isDownloading = false
            // A zero-length file counts as a failed download, the same rule processPack uses, so
            // the button comes back for a retry.
            if (file.exists() && file.length() > 0) {
                binding.calligraphyPreviewText.typeface = font.typeface
                binding.calligraphyPreviewText.text = font.localeName
                // Runs the state check again against the file on disk to switch the row to its
                // ready state.
                processPack()
            } else {
                debugConsole("PACK_DIAG download incomplete: ${font.buildPackDiagnostic()}")
                binding.progressBar.visibility = View.GONE
                binding.downloadBtn.visibility = View.VISIBLE
            }
        },{ error ->
            isDownloading = false
            debugConsole("PACK_DIAG download error: ${font.buildPackDiagnostic()}")
            debugConsole(error)
            binding.progressBar.visibility = View.GONE
            binding.downloadBtn.visibility = View.VISIBLE
        })
    }

    override fun onDetachedFromWindow() {
        // Disposing stops the subscribe callbacks, so a detached or recycled view is not updated.
        if (localDispose!=null && !localDispose!!.isDisposed) localDispose?.dispose()
        if (isDownloading) {
            isDownloading = false
            resumeDownload = true
        }
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeDownload) {
            resumeDownload = false
            processPack()
        }
    }

    fun setContentStorage(contentStorage: ContentStorage){
        this.contentStorage = contentStorage
    }

    fun setFileDownloader(fileHandler: FileDownloadHandler){
        this.fileHandler = fileHandler
    }

    /**
     * The view can be rebound to another font, so the old subscription and flags are cleared
     * first; otherwise a late result for the previous font would overwrite this one's UI.
     */
    fun setFont(font: TextFontItem, isPremiumActive: Boolean){
        this.font = font
        localDispose?.dispose()
        isDownloading = false
        resumeDownload = false
        if (contentStorage==null) throw NoSuchFieldException("ContentStorage")
        binding.iconCustom.visibility = if (font.isUserFont) View.VISIBLE else View.GONE
        binding.iconPro.visibility = if (!font.isUserFont && !isPremiumActive && !font.free) View.VISIBLE else View.GONE
        // When the file is absent, the name is still shown in the default typeface until a
        // download completes.
        if (File(font.fontFilePath).exists()){
            binding.calligraphyPreviewText.typeface = font.typeface
            binding.calligraphyPreviewText.text = font.localeName
        }else{
            binding.calligraphyPreviewText.typeface = Typeface.DEFAULT
            binding.calligraphyPreviewText.text = font.localeName
        }
        // An author string containing "null", such as the literal "null", is treated as no author.
        val haveAuthor = font.authorName!=null && !font.authorName!!.contains("null")
        binding.author.visibility = if (haveAuthor) View.VISIBLE else View.GONE
        if (haveAuthor) binding.author.text = font.authorName
        font.authorURL?.let { url ->
            binding.author.setOnClickListener {
                SocialProvider.goToInstagramUrl(context, url)
            }
        } ?: binding.author.setOnClickListener(null)
        processPack()
    }

    fun setFontCallback(fontCallback: (TextFontItem) -> Unit){
        this.fontCallback = fontCallback
    }
}
