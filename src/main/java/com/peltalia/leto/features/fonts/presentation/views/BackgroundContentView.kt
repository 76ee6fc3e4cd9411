/*
 * Shows one background pack as a card with a title, an author link, a pro badge, a download button
 * and a horizontal preview list, and on a tap downloads the whole pack before opening the tapped
 * image. setContent fills the card, starts a background fetch of missing preview thumbnails and
 * installs an adapter whose tap callback drives the download. Each file is fetched as an original
 * followed by its preview, and the preview is rebuilt locally from the original when its fetch
 * fails. The isDownloading flag, the two Disposables and the UI visibility are shared between the
 * tap callback, the Rx callbacks and onDetachedFromWindow. The download handler must be set before
 * content is shown, or every fetch fails.
 */
package com.peltalia.leto.features.fonts.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewItemContentBackgroundBinding
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream

class BackgroundContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init with this view as parent, so the card's children are attached at
     * construction.
     */
    val binding: ViewItemContentBackgroundBinding
    private var listener: BackgroundClickListener? = null
    private var downloadHandler: FileDownloadHandler? = null
    /**
     * Holds the running thumbnail prefetch, kept apart from the pack download so each can be
     * cancelled on its own.
     */
    private var previewWarmupDisposable: Disposable? = null
    /**
     * Key of the last pack whose thumbnails were checked or fetched, in the form "id_count", used
     * to skip a repeat prefetch when the same pack is bound again.
     */
    private var previewWarmupPackId: String? = null
    /**
     * Holds the pack download started from a tap; disposed on detach.
     */
    var disposable: Disposable? = null
    /**
     * True from the start of a pack download until its error or completion callback runs; taps are
     * ignored while it is set.
     */
    private var isDownloading = false

    companion object {
        /**
         * At most three files are fetched at once, and each one is an original followed by its
         * preview.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
        /**
         * At most four thumbnails are fetched at once during prefetch.
         */
        private const val PREVIEW_WARMUP_CONCURRENCY = 4
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewItemContentBackgroundBinding.inflate(inflater, this, true)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // Progress and download button start hidden; setContent decides on the button once it
        // knows whether the pack is on disk.
        binding.progressBar.visibility = GONE
        binding.downloadBtn.visibility = GONE
    }

    /**
     * Builds a thumbnail no larger than about 512 px per side from a downloaded original; it runs
     * inside Single.fromCallable, so a decode failure becomes a stream error.
     */
    private fun buildPreviewFromOriginal(sourceFile: File, targetPreview: File) {
        val sampleOptions = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            // Decodes at a quarter of the size in RGB_565 to limit memory before the exact scaling
            // below.
            inSampleSize = 4
        }
        val source = BitmapFactory.decodeFile(sourceFile.absolutePath, sampleOptions)
            ?: throw IllegalStateException("Unable to decode background ${sourceFile.absolutePath}")

        val maxSide = 512
        // Integer division gives the shrink factor, which is at least 1. For example, 8000x6000 is
        // decoded at about 2000x1500, giving 2000/512=3 and 1500/512=2, so the ratio is 3 and the
        // output is 666x500. At 1000x750 the ratio is 1 and the size is kept.
        val ratio = maxOf(1, maxOf(source.width / maxSide, source.height / maxSide))
        val scaled = Bitmap.createScaledBitmap(
            source,
            maxOf(1, source.width / ratio),
            maxOf(1, source.height / ratio),
            true
        )

        if (!targetPreview.exists()) {
            targetPreview.parentFile?.mkdirs()
            targetPreview.createNewFile()
        }

        try {
            // The format follows the target's extension: PNG for .png and JPEG at quality 90 for
            // anything else.
            FileOutputStream(targetPreview).use { out ->
                val isPng = targetPreview.extension.equals("png", ignoreCase = true)
                scaled.compress(
                    if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                    90,
                    out
                )
                out.flush()
            }
        } finally {
            if (!source.isRecycled) {
                source.recycle()
            }
            if (!scaled.isRecycled) {
                scaled.recycle()
            }
        }
    }

    /**
     * True only when the pack's files count as downloaded, including their scaled previews.
     */
    private fun isBackgroundsDownloaded(item: BackgroundItem): Boolean {
        return item.isPackDownloaded(true)
    }

    @SuppressLint("CheckResult")
    private fun warmupPreviewThumbsIfNeeded(
        background: BackgroundItem,
        contentFolderName: String,
        packId: String
    ) {
        // An empty pack has nothing to prefetch.
        if (background.backgrounds.isEmpty()) return

        val warmupKey = "${background.getCorrectId(background.id)}_${background.backgrounds.size}"
        // Returns when the same pack with the same file count is already being prefetched, so
        // rebinding while scrolling does not restart the fetch.
        if (previewWarmupPackId == warmupKey && previewWarmupDisposable?.isDisposed == false) {
            return
        }

        // A preview counts as missing when its file is absent or empty.
        val missingCount = background.backgrounds.count { fileName ->
            val previewName = background.getPreviewAssetName(fileName)
            val previewFile = File(background.scaledContentFolder, previewName)
            !(previewFile.exists() && previewFile.length() > 0L)
        }
        // With nothing missing, the key is recorded and no stream is started.
        if (missingCount == 0) {
            previewWarmupPackId = warmupKey
            return
        }

        // Cancels the prefetch of a previously bound pack before starting this one.
        previewWarmupDisposable?.dispose()
        previewWarmupPackId = warmupKey
        previewWarmupDisposable = Observable.fromIterable(background.backgrounds)
            .flatMap({ fileName ->
                val previewName = background.getPreviewAssetName(fileName)
                val previewFile = File(background.scaledContentFolder, previewName)
                if (previewFile.exists() && previewFile.length() > 0L) {
                    Single.just(previewFile).toObservable()
                } else {
                    getDownloadHandler()
                        ?.downloadfile(
                            fileUrl = "$contentFolderName/$packId/$previewName",
                            filePath = previewFile.absolutePath
                        )
                        ?.onErrorResumeNext {
                            // A failed thumbnail fetch is turned into a plain emission, so one bad
                            // file never ends the prefetch; the missing file just stays missing.
                            Single.just(previewFile)
                        }
                        ?.toObservable()
                        ?: Single.just(previewFile).toObservable()
                }
            }, false, PREVIEW_WARMUP_CONCURRENCY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each finished thumbnail refreshes the whole list so it picks up files now on
                // disk.
                val adapter = binding.previewList.adapter as? BackgroundItemsAdapter
                adapter?.notifyDataSetChanged()
            }, { error ->
                debugConsole("AGFA thumb warmup error: $error")
            })
    }

    /**
     * Disposing stops the Rx callbacks, so the download UI is reset here or it would stay stuck
     * showing progress.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        previewWarmupDisposable?.dispose()
        if (isDownloading) {
            isDownloading = false
            binding.progressBar.visibility = GONE
            binding.downloadBtn.visibility = VISIBLE
        }
        super.onDetachedFromWindow()
    }

    fun setBackgroundClickListener(listener: BackgroundClickListener) {
        this.listener = listener
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        // Only BackgroundItem content is supported; any other BaseContent throws
        // ClassCastException.
        val background = content as BackgroundItem
        val contentType = context.getString(content.contentType.nameRes)
        val contentFolderName = context.getString(R.string.content_folder, contentType)
        val packId = background.getCorrectId(background.id)
        // Prefetch starts on every bind, before the UI is filled, and its own key check prevents
        // duplicate work.
        warmupPreviewThumbsIfNeeded(background, contentFolderName, packId)

        binding.backgroundTitle.text = background.content?.localeName

        // The author line is hidden when the name is null or contains the text "null" anywhere.
        content.authorName.apply {
            binding.author.visibility =
                if (this == null || this.contains("null")) GONE else VISIBLE
            if (this != null) binding.author.text = this
        }
        // The pro badge shows only for paid packs when premium is not active.
        binding.iconPro.visibility =
            if (!background.free && !isPremiumActive) VISIBLE else GONE
        binding.downloadBtn.visibility =
            if (isBackgroundsDownloaded(background)) GONE
            else VISIBLE

        // A listener left over from a previously bound pack is cleared when this one has no author
        // URL.
        content.authorURL?.let { url ->
            binding.author.setOnClickListener {
                SocialProvider.goToInstagramUrl(context, url)
            }
        } ?: binding.author.setOnClickListener(null)


        // The tap callback gets the tapped position and either opens the image or first downloads
        // the whole pack.
        val adapter = BackgroundItemsAdapter(background, null) { pos ->
            if (isDownloading) {
                return@BackgroundItemsAdapter
            }
            // The pack cache is cleared before downloading so the download starts from a fresh
            // state.
            if (!isBackgroundsDownloaded(background)) {
                if (isDownloading) return@BackgroundItemsAdapter
                debugConsole("PACK_DIAG start download: ${background.buildPackDiagnostic(true)}")
                background.clearPackCache()
                isDownloading = true

                binding.progressBar.visibility = VISIBLE
                binding.downloadBtn.visibility = GONE
                // flatMap without delayed errors ends the whole download at the first failed file
                // and cancels the files still in flight.
                disposable = Observable.fromIterable(background.backgrounds)
                    .flatMap({ item ->
                        debugConsole("AGFA Download background Current Thread:, ${Thread.currentThread().name}")
                        val originalItem = item
                        val previewName = background.getPreviewAssetName(item)
                        val savePath =
                            "${background.rootContentFolder.absolutePath}/${originalItem}"
                        val previewDir = background.scaledContentFolder
                        val previewPath = "${previewDir.absolutePath}/${previewName}"

                        // The original is saved to the root folder and its preview to the scaled
                        // folder, both fetched from "folder/packId/name".
                        getDownloadHandler()?.downloadfile(
                            fileUrl = "$contentFolderName/$packId/${originalItem}",
                            filePath = savePath
                        )?.flatMap { sourceFile ->
                            val previewTask = getDownloadHandler()?.downloadfile(
                                fileUrl = "$contentFolderName/$packId/${previewName}",
                                filePath = previewPath
                            )
                            // When the preview can't be downloaded, build it locally from the original
                            previewTask?.onErrorResumeNext {
                                debugConsole("AGFA Preview fallback for ${previewName}")
                                // Fallback: when the preview download fails, the preview is built
                                // from the original just saved.
                                Single.fromCallable {
                                    buildPreviewFromOriginal(sourceFile, File(previewPath))
                                    File(previewPath)
                                }
                            }?.map {
                                // The stream emits the original file, but the subscriber ignores
                                // values and reacts only to error or completion.
                                sourceFile
                            } ?: Single.error(IllegalStateException("Downloader is null"))
                        }?.toObservable() ?: Observable.error(IllegalStateException("Downloader is null"))
                    }, false, DOWNLOAD_CONCURRENCY)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { error ->
                        binding.downloadBtn.visibility =
                            if (!isBackgroundsDownloaded(background)) VISIBLE
                            else GONE
                        // On error the button is shown again only if the pack still looks
                        // incomplete, and the flag is cleared so taps work again.
                        binding.progressBar.visibility =
                            GONE
                        isDownloading = false
                        debugConsole("AGFA Map scaled image Error:, $error")
                        debugConsole("PACK_DIAG download error: ${background.buildPackDiagnostic(true)}")
                        Toast.makeText(
                            context,
                            context.getText(R.string.background_error_download),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, {
                        // On completion the pack is checked again, because fallback previews or
                        // partial files may still leave it incomplete.
                        debugConsole("AGFA Map scaled image Summary:, ${background.backgrounds.size} from ${background.rootContentFolder.listFiles()?.size ?: 0}")
                        binding.downloadBtn.visibility =
                            if (!isBackgroundsDownloaded(background)) VISIBLE
                            else GONE
                        binding.progressBar.visibility =
                            GONE
                        isDownloading = false
                        if (!isBackgroundsDownloaded(background)) {
                            Toast.makeText(
                                context,
                                context.getText(R.string.background_error_download),
                                Toast.LENGTH_SHORT
                            ).show()
                            debugConsole("PACK_DIAG download incomplete: ${background.buildPackDiagnostic(true)}")
                        } else {
                            // The tapped image opens only if its own asset is on disk; a position
                            // outside the list gives null and shows the error toast.
                            val selectedFileName = background.backgrounds.getOrNull(pos)
                            if (selectedFileName != null && background.isBackgroundAssetDownloaded(selectedFileName, true)) {
                                listener?.onBackgroundClick(background, pos)
                            } else {
                                debugConsole("PACK_DIAG blocked open background item=$pos ${background.buildPackDiagnostic(true)}")
                                Toast.makeText(
                                    context,
                                    context.getText(R.string.background_error_download),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        (binding.previewList.adapter as? BackgroundItemsAdapter)?.notifyDataSetChanged()
                    })
            } else {
                // Same gate for a pack that is already downloaded: the image opens only if its own
                // file is present.
                val selectedFileName = background.backgrounds.getOrNull(pos)
                if (selectedFileName != null && background.isBackgroundAssetDownloaded(selectedFileName, true)) {
                    listener?.onBackgroundClick(background, pos)
                } else {
                    debugConsole("PACK_DIAG blocked open background item=$pos ${background.buildPackDiagnostic(true)}")
                    Toast.makeText(
                        context,
                        context.getText(R.string.background_error_download),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // A new adapter is set on every bind, so the list always reflects the current pack and
        // callback.
        binding.previewList.adapter = adapter
    }

    /**
     * Nullable setter; passing null makes every later download fail with "Downloader is null".
     */
    fun setHandler(handler: FileDownloadHandler?) {
        this.downloadHandler = handler
    }

    /**
     * Read on each fetch, so a handler swapped during a download is used for the files that have
     * not started yet.
     */
    fun getDownloadHandler(): FileDownloadHandler? = downloadHandler

    /**
     * Non-null variant that writes the same field as setHandler.
     */
    fun setFileDownloader(handler: FileDownloadHandler) {
        this.downloadHandler = handler
    }
}
