/*
 * A LinearLayout row that shows one background pack: its title, an author link, a pro badge, a
 * preview list, and download / show-all buttons. setContent binds a BackgroundItem, starts a
 * background fetch of any missing preview thumbnails, and gives BackgroundItemsAdapter a tap
 * lambda. Tapping an item before the pack is on disk downloads every original and then its
 * preview, with bounded concurrency. If a preview fails, it is rebuilt from the original. The
 * main-thread callbacks then restore the buttons and open the tapped item through
 * backdropCallback. isDownloading and the two disposables are shared by the tap lambda, setContent
 * and onDetachedFromWindow, which cancels both streams.
 */
package com.peltalia.leto.features.fonts.presentation.adapters.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewItemContentBackgroundBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.views.BackgroundItemsAdapter
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import kotlin.math.max

class MainSmallBackdropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init; the inflated layout is attached to this view, so every child view is
     * reached through it.
     */
    val binding: ViewItemContentBackgroundBinding
    private var showAllCallback: ((BackgroundItem) -> Unit)? = null
    private var backdropCallback: ((BackgroundItem, Int) -> Unit)? = null
    var downloadHandler: FileDownloadHandler? = null
    private var contentStorage: ContentStorage? = null
    var disposable: Disposable? = null
    private var previewWarmupDisposable: Disposable? = null
    /**
     * Key of the pack whose thumbnails were last checked or fetched, built as corrected id plus
     * asset count, for example "abc_12"; it lets repeated binds of the same pack skip the check.
     */
    private var previewWarmupPackId: String? = null
    /**
     * Blocks a second pack download from starting while one stream is live; setContent,
     * onDetachedFromWindow and both terminal callbacks reset it to false.
     */
    internal var isDownloading = false

    companion object {
        /**
         * Upper bound on assets downloaded at once by flatMap in the tap lambda; the warmup stream
         * uses the bound below.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
        private const val PREVIEW_WARMUP_CONCURRENCY = 4
    }

    init {
        binding = ViewItemContentBackgroundBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        // Both stay hidden until setContent checks the pack's disk state.
        binding.progressBar.visibility = View.GONE
        binding.downloadBtn.visibility = View.GONE
    }

    /**
     * Decodes at RGB_565 with inSampleSize 4, so each side is about a quarter. An integer scale
     * factor is then applied: an 8000x6000 file decodes near 2000x1500, giving factor
     * max(2000/512, 1500/512) = 3 and a 666x500 preview. A 1000x750 decode gives factor 1 and is
     * kept as is. It throws IllegalStateException when decoding fails.
     */
    @Throws(IOException::class)
    internal fun buildPreviewFromOriginal(sourceFile: File, targetPreview: File) {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            inSampleSize = 4
        }
        val decoded = BitmapFactory.decodeFile(sourceFile.absolutePath, options)
                ?: throw IllegalStateException("Unable to decode background ${sourceFile.absolutePath}")

        // Shrink so the longer side ends up at roughly 512 px
        val scaleFactor = max(1, max(decoded.width / 512, decoded.height / 512))
        val preview = Bitmap.createScaledBitmap(
                decoded,
                max(1, decoded.width / scaleFactor),
                max(1, decoded.height / scaleFactor),
                true
        )

        // Creates missing parent folders and the file before the stream is opened.
        if (!targetPreview.exists()) {
            targetPreview.parentFile?.mkdirs()
            targetPreview.createNewFile()
        }
        try {
            targetPreview.outputStream().use { out ->
                preview.compress(
                        if (targetPreview.extension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                        90,
                        out
                )
                out.flush()
            }
        } finally {
            // The isRecycled checks skip a second recycle when createScaledBitmap returns the
            // source bitmap itself.
            if (!decoded.isRecycled) decoded.recycle()
            if (!preview.isRecycled) preview.recycle()
        }
    }

    /**
     * Delegates to the pack's own check with true; every button and adapter decision in this class
     * goes through here.
     */
    internal fun isBackgroundsDownloaded(background: BackgroundItem): Boolean {
        return background.isPackDownloaded(true)
    }

    private fun warmupPreviewThumbsIfNeeded(background: BackgroundItem, contentFolderName: String, packId: String) {
        // An empty pack has nothing to warm up, and its key is left unchanged.
        if (background.backgrounds.isEmpty()) return
        val currentPackId = "${background.getCorrectId(background.id)}_${background.backgrounds.size}"
        // Returns early only while the earlier stream for this same pack is still live. Once it
        // completes or is disposed, isDisposed is true and the check runs again.
        if (previewWarmupPackId == currentPackId && previewWarmupDisposable?.isDisposed == false) return

        // Each preview must exist and be non-empty. If all are, the key is recorded and no stream
        // is started.
        val allPreviewsReady = background.backgrounds.all { asset ->
            val previewFile = File(background.scaledContentFolder, background.getPreviewAssetName(asset))
            previewFile.exists() && previewFile.length() > 0L
        }
        if (allPreviewsReady) {
            previewWarmupPackId = currentPackId
            return
        }

        // Cancels the warmup of any previously bound pack before this pack's stream replaces it.
        previewWarmupDisposable?.dispose()
        previewWarmupPackId = currentPackId

        // Missing thumbnails are fetched in the background; failures are ignored
        previewWarmupDisposable = Observable.fromIterable(background.backgrounds)
                .flatMap({ asset ->
                             val previewName = background.getPreviewAssetName(asset)
                             val previewFile = File(background.scaledContentFolder, previewName)
                             // Previews already on disk are emitted as they are, with no request.
                             if (previewFile.exists() && previewFile.length() > 0L) {
                                 Single.just(previewFile).toObservable()
                             } else {
                                 val previewUrl = "$contentFolderName/$packId/$previewName"
                                 (downloadHandler?.downloadfile(previewUrl, previewFile.absolutePath)
                                     ?.onErrorResumeNext { Single.just(previewFile) }
                                     ?: Single.just(previewFile)).toObservable()
                             }
                         }, false, PREVIEW_WARMUP_CONCURRENCY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               // Runs once per asset, so the list redraws as each thumbnail
                               // arrives; it is skipped if the adapter is not a
                               // BackgroundItemsAdapter.
                               val adapter = binding.previewList.adapter
                               if (adapter is BackgroundItemsAdapter) {
                                   adapter.notifyDataSetChanged()
                               }
                           }, { throwable ->
                               debugConsole("AGFA thumb warmup error: $throwable")
                           })
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        previewWarmupDisposable?.dispose()
        // A download cut off by detaching gets its download button back, so a reattached or
        // rebound row can start again.
        if (isDownloading) {
            isDownloading = false
            binding.progressBar.visibility = View.GONE
            binding.downloadBtn.visibility = View.VISIBLE
        }
        super.onDetachedFromWindow()
    }

    fun setBackdropCallback(backdropCallback: (background: BackgroundItem, position: Int) -> Unit) {
        this.backdropCallback = backdropCallback
    }

    fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        // The row can be rebound to a new pack, so any running download is cancelled and its flag
        // and spinner are reset first.
        disposable?.dispose()
        isDownloading = false
        binding.progressBar.visibility = View.GONE
        // Throws ClassCastException for any content that is not a BackgroundItem.
        val background = content as BackgroundItem
        // The folder name from resources is the first segment of every remote path,
        // "$contentTypeName/$packId/$asset".
        val contentTypeName = context.getString(R.string.content_folder, context.getString(content.contentType.nameRes))
        val packId = background.getCorrectId(background.id)
        warmupPreviewThumbsIfNeeded(background, contentTypeName, packId)
        binding.backgroundTitle.text = content.content?.localeName

        val author = content.authorName
        // Hidden when the name is null or holds the text "null"; otherwise shown, with its text
        // set below.
        binding.author.visibility = if (author != null && !author.contains("null")) View.VISIBLE else View.GONE
        content.authorName?.let {
            binding.author.text = it
        }
        // The badge shows only for paid content while premium is inactive.
        binding.iconPro.visibility = if (content.free || isPremiumActive) View.GONE else View.VISIBLE

        if (isBackgroundsDownloaded(background)) {
            binding.downloadBtn.visibility = View.GONE
            binding.showAllBtn.visibility = View.VISIBLE
        } else {
            binding.downloadBtn.visibility = View.VISIBLE
            binding.showAllBtn.visibility = View.GONE
        }
        binding.showAllBtn.setOnClickListener {
            showAllCallback?.invoke(background)
        }

        // The view is rebound, so the old link listener is cleared first; a new one is set only
        // when authorURL is non-null.
        binding.author.setOnClickListener(null)
        content.authorURL?.apply {
            binding.author.setOnClickListener {
                this.let {
                    SocialProvider.goToInstagramUrl(context, it)
                }
            }
        }

        // Receives the tapped index from the adapter. It either starts a full pack download, then
        // opens that index, or opens it at once if the pack is already on disk.
        val selectBg: (Int) -> Unit = selectBg@{ pos ->
            if (isDownloading) {
                return@selectBg
            }
            val isDownload = isBackgroundsDownloaded(background)
            if (!isDownload) {
                if (!isDownloading) {
                    debugConsole("PACK_DIAG start download: ${background.buildPackDiagnostic(true)}")
                    // Cached pack state is cleared before downloading, so the checks made after
                    // the download read fresh state.
                    background.clearPackCache()
                    isDownloading = true
                    binding.progressBar.visibility = View.VISIBLE
                    binding.downloadBtn.visibility = View.GONE
                    // Download each original, then its preview; if the preview fails, build it from the original
                    disposable = Observable.fromIterable(background.backgrounds)
                            .flatMap({ str ->
                                         debugConsole("AGFA Download background Current Thread:, ${Thread.currentThread().name}")
                                         // Originals go under rootContentFolder with their asset
                                         // name; previews go under scaledContentFolder with the
                                         // derived preview name.
                                         val previewName = background.getPreviewAssetName(str)
                                         val originalFile = "${background.rootContentFolder.absolutePath}/$str"
                                         val file = "${background.scaledContentFolder.absolutePath}/$previewName"
                                         // The original must finish before its preview is
                                         // requested. map then returns the original file, so each
                                         // emission is the source, not the preview.
                                         downloadHandler?.downloadfile("$contentTypeName/$packId/$str", originalFile)
                                             ?.flatMap { sourceFile ->
                                                 downloadHandler?.downloadfile("$contentTypeName/$packId/$previewName", file)
                                                     ?.onErrorResumeNext { _ ->
                                                         debugConsole("AGFA Preview fallback for $previewName")
                                                         // Inside fromCallable, a decode or IO failure in
                                                         // buildPreviewFromOriginal becomes an error. With
                                                         // delayErrors false, that error cancels the
                                                         // remaining assets and goes to the error callback.
                                                         Single.fromCallable {
                                                             buildPreviewFromOriginal(sourceFile, File(file))
                                                             File(file)
                                                         }
                                                     }
                                                     ?.map { sourceFile }
                                                     ?: Single.error<File>(IllegalStateException("Downloader is null"))
                                             }
                                             ?.toObservable()
                                        ?: Observable.error(IllegalStateException("Downloader is null"))
                                     }, false, DOWNLOAD_CONCURRENCY)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ },
                                       { t ->
                                           val success = isBackgroundsDownloaded(background)
                                           binding.downloadBtn.visibility = if (success) View.GONE else View.VISIBLE
                                           binding.showAllBtn.visibility = if (success) View.VISIBLE else View.GONE
                                           binding.progressBar.visibility = View.GONE
                                           isDownloading = false
                                           (binding.previewList.adapter as BackgroundItemsAdapter).showFavoriteBtn(isBackgroundsDownloaded(background))
                                           debugConsole("AGFA Map scaled image Error:, $t")
                                           debugConsole("PACK_DIAG download error: ${background.buildPackDiagnostic(true)}")
                                           Toast.makeText(context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT).show()
                                       },
                                       {
                                           // Logs the asset count against how many files are in
                                           // the original folder; listFiles returning null counts
                                           // as 0.
                                           debugConsole("AGFA Map scaled image Summary:, ${background.backgrounds.size} from ${background.rootContentFolder.listFiles()?.size ?: 0}")
                                           val success = isBackgroundsDownloaded(background)
                                           binding.downloadBtn.visibility = if (success) View.GONE else View.VISIBLE
                                           binding.showAllBtn.visibility = if (success) View.VISIBLE else View.GONE
                                           binding.progressBar.visibility = View.GONE
                                           (binding.previewList.adapter as BackgroundItemsAdapter).showFavoriteBtn(isBackgroundsDownloaded(background))
                                           isDownloading = false
                                           // A stream can finish without errors and the pack still
                                           // not count as downloaded, for example when
                                           // downloadHandler's files fail the check; the user then
                                           // gets a toast and nothing opens.
                                           if (!isBackgroundsDownloaded(background)) {
                                               Toast.makeText(context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT).show()
                                               debugConsole("PACK_DIAG download incomplete: ${background.buildPackDiagnostic(true)}")
                                           } else {
                                               // The index captured at tap time is used: tapping
                                               // item 3 on an unloaded pack opens item 3 after the
                                               // download. getOrNull returns null for an index out
                                               // of range.
                                               val previewAsset = background.backgrounds.getOrNull(pos)
                                               if (previewAsset != null && background.isBackgroundAssetDownloaded(previewAsset, true)) {
                                                   backdropCallback?.invoke(background, pos)
                                               } else {
                                                   debugConsole("PACK_DIAG blocked open background item=$pos ${background.buildPackDiagnostic(true)}")
                                                   Toast.makeText(context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT).show()
                                               }
                                           }
                                           // Redraws the list so the newly downloaded items
                                           // appear.
                                           if (binding.previewList.adapter is BackgroundItemsAdapter) (binding.previewList.adapter as BackgroundItemsAdapter).notifyDataSetChanged()
                                       })
                } else {
                    return@selectBg
                }
            } else {
                // Pack already on disk: the item still opens only if this one asset passes its own
                // check.
                val previewAsset = background.backgrounds.getOrNull(pos)
                if (previewAsset != null && background.isBackgroundAssetDownloaded(previewAsset, true)) {
                    backdropCallback?.invoke(background, pos)
                } else {
                    debugConsole("PACK_DIAG blocked open background item=$pos ${background.buildPackDiagnostic(true)}")
                    Toast.makeText(context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A new adapter is made on each bind. It gets contentStorage as set at this moment, which
        // is null if setContentStorage has not been called yet.
        val adapter = BackgroundItemsAdapter(background, contentStorage, selectBg)
        adapter.showFavoriteBtn(isBackgroundsDownloaded(background))
        binding.previewList.adapter = adapter
    }

    fun setContentStorage(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    fun setFileDownloader(handler: FileDownloadHandler) {
        // downloadHandler is read when the streams run, not at bind time, so setting it after
        // setContent still takes effect.
        this.downloadHandler = handler
    }

    fun setShowAllCallback(callback: (BackgroundItem) -> Unit) {
        showAllCallback = callback
    }
}
