/*
 * A list row that shows one background pack with its title, a horizontal preview list and one of
 * three indicators: download button, progress or done. setContent casts the content to
 * BackgroundItem, sets the state from what is already on disk and builds a preview adapter. That
 * adapter's click callback starts a download, ignores the tap, or passes the tapped bitmap to the
 * click listener, depending on packageState. Downloading fetches every original and then its
 * preview, with at most three assets in flight, and on completion rechecks the disk on the main
 * thread. All paths change packageState through setButtonState, which also switches the visible
 * indicator.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewEditorLayerBackdropPackBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.presentation.layer.adapter.BackdropItemSmallPreviewAdapter
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.utils.debugConsole

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

open class SmallBackdropContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Called only from the DOWNLOADED branch of the adapter click, and only when the tapped asset
     * is on disk and the bitmap is non-null.
     */
    private var onBackdropClick: ((ContentPackageInfo, Bitmap) -> Unit)? =
        null
    private var _downloadHandler: FileDownloadHandler? = null
    /**
     * Read by the adapter click handler to pick its branch. Kept in step with the visible
     * indicator by setButtonState.
     */
    protected var packageState: BaseContentItemState = BaseContentItemState.NOT_DOWNLOADED
    private var contentPack: BaseContent? = null
    /**
     * Holds the running pack download so onDetachedFromWindow can dispose it. Each downloadPack
     * call overwrites it.
     */
    var disposable: Disposable? = null
    protected var contentStorage: ContentStorage? = null
    /**
     * Replaced by the current adapter's callback every time initPreviewAdapter runs.
     */
    var onResetCallback: (() -> Unit)? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    val binding = ViewEditorLayerBackdropPackBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initPreviewAdapter(model: BackgroundItem) {
        binding.previewList.let {
            val adapter = BackdropItemSmallPreviewAdapter(model, contentStorage)
            onResetCallback = adapter.onResetCallback
            adapter.setOnBackdropClick { contentPackageInfo, bitmap ->
                if (!isBackdropsDownloaded(model) && packageState == BaseContentItemState.DOWNLOADED) {
                    setButtonState(BaseContentItemState.NOT_DOWNLOADED)
                    debugConsole("PACK_DIAG stale state -> mark not downloaded: ${model.buildPackDiagnostic(true)}")
                }

                when (packageState) {
                    BaseContentItemState.NOT_DOWNLOADED -> {
                        // Selection stays off while the pack is not usable, so taps show no
                        // highlight.
                        adapter.selectionMode = false
                        downloadPack(model)
                    }

                    BaseContentItemState.DOWNLOADING -> {
                        adapter.selectionMode = false
                    }

                    BaseContentItemState.DOWNLOADED -> {
                        // Only the first tap in DOWNLOADED turns selection on and highlights the
                        // tapped position. Later taps leave the mode as it is.
                        if (!adapter.selectionMode) {
                            adapter.selectionMode = true
                            adapter.setSelection(contentPackageInfo.contentPosition)
                        }
                        val selectedAssetName = model.backgrounds.getOrNull(contentPackageInfo.contentPosition)
                        // Checks the single tapped asset as well as the whole pack. A position
                        // outside backgrounds gives null, skips this check and goes on to the
                        // bitmap.
                        if (selectedAssetName != null && !model.isBackgroundAssetDownloaded(selectedAssetName, true)) {
                            debugConsole(
                                "PACK_DIAG blocked open background item=${contentPackageInfo.contentPosition} ${model.buildPackDiagnostic(true)}"
                            )
                            Toast.makeText(
                                context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT
                            ).show()
                            setButtonState(BaseContentItemState.NOT_DOWNLOADED)
                            adapter.selectionMode = false
                            // Returns from the click lambda only. The adapter is still attached to
                            // the list below.
                            return@setOnBackdropClick
                        }
                        bitmap?.let { bitmap ->
                            onBackdropClick?.invoke(contentPackageInfo, bitmap)
                        }
                    }
                }

            }
            it.adapter = adapter
        }
    }

    private fun isBackdropsDownloaded(model: BackgroundItem): Boolean {
        return model.isPackDownloaded(requireScaled = true)
    }

    /**
     * Hides all three indicators, so updatePackageState can then show exactly one.
     */
    private fun resetButtonState() {
        binding.btnDownload.visibility = View.GONE
        binding.downloadProgress.visibility = View.GONE
        binding.packDownloaded.visibility = View.GONE
    }

    fun setHandler(handler: FileDownloadHandler?) {
        this._downloadHandler = handler
    }

    val downloadHandler: FileDownloadHandler?
        get() = _downloadHandler

    /**
     * Sets the field first and then the views, so the click handler and the UI always agree.
     */
    fun setButtonState(state: BaseContentItemState) {
        this.packageState = state
        updatePackageState(state)
    }

    private fun downloadPack(model: BackgroundItem) {
        // Remote folder is the content_folder string formatted with the content type's name. Each
        // asset URL is this folder, then the safe id, then the asset name.
        val folderPath: String? = context.getString(R.string.content_folder, context.getString(model.contentType.nameRes))
        val safeId: String = model.getCorrectId(model.id)

        setButtonState(BaseContentItemState.DOWNLOADING)
        debugConsole("PACK_DIAG start download: ${model.buildPackDiagnostic(requireScaled = true)}")
        model.clearPackCache()

        // flatMap has delayErrors false and at most DOWNLOAD_CONCURRENCY (3) inner streams. The
        // first failing asset cancels the others and goes straight to the error callback.
        disposable = Observable.fromIterable(model.backgrounds).flatMap(
            { backgroundAssetName ->
                debugConsole("AGFA Download background Current Thread:, " + Thread.currentThread().name)
                val previewAssetName = model.getPreviewAssetName(backgroundAssetName)
                // The original is saved in rootContentFolder and the preview in
                // scaledContentFolder under its preview name. isPackDownloaded(requireScaled =
                // true) later checks both.
                val localRootPath = model.rootContentFolder.absolutePath + "/" + backgroundAssetName
                val localPreviewPath = model.scaledContentFolder.absolutePath + "/" + previewAssetName

                _downloadHandler?.let { fileDownloader ->
                    fileDownloader.downloadfile(
                        "$folderPath/$safeId/$backgroundAssetName",
                        localRootPath
                    )?.flatMap { rootImageFile ->
                        _downloadHandler?.let { previewDownloader ->
                            previewDownloader.downloadfile(
                                "$folderPath/$safeId/$previewAssetName",
                                localPreviewPath
                            )?.onErrorResumeNext(Function<Throwable, SingleSource<File>> {
                                // No preview on the server: build it locally from the original image
                                debugConsole("AGFA Preview fallback for $previewAssetName")
                                // This fallback runs for any failure of the preview download. It
                                // uses the original file just saved by the outer Single.
                                Single.fromCallable {
                                    buildPreviewFromOriginal(rootImageFile, File(localPreviewPath))
                                    File(localPreviewPath)
                                }
                            })?.map {
                                // The emitted file is ignored by the subscriber. Only the
                                // completion or error of the whole stream matters.
                                rootImageFile
                            } ?: Single.error<File>(IllegalStateException("Downloader is null"))
                        } ?: Single.error<File>(IllegalStateException("Downloader is null"))
                    }?.toObservable() ?: Observable.error<File>(IllegalStateException("Downloader is null"))
                } ?: Observable.error<File>(IllegalStateException("Downloader is null"))
            },
            false,
            DOWNLOAD_CONCURRENCY
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { error ->
            setButtonState(BaseContentItemState.NOT_DOWNLOADED)
            debugConsole("AGFA Map scaled image Error:, $error")
            debugConsole("PACK_DIAG download error: ${model.buildPackDiagnostic(requireScaled = true)}")
            Toast.makeText(context, context.getText(R.string.background_error_download), Toast.LENGTH_SHORT)
                .show()
        }) {
            // Completion alone is not trusted: the pack counts as downloaded only if the disk
            // check, with scaled files required, passes.
            if (isBackdropsDownloaded(model)) {
                setButtonState(BaseContentItemState.DOWNLOADED)
            } else {
                setButtonState(BaseContentItemState.NOT_DOWNLOADED)
                debugConsole("PACK_DIAG download incomplete: ${model.buildPackDiagnostic(requireScaled = true)}")
            }
        }
    }

    init {
        // Full width and content height, so each pack takes one row.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    debugConsole("SmallBackdropContentView detach")
                    // The bitmap cache is flushed only when the list's adapter is a
                    // BackdropItemSmallPreviewAdapter. Any other adapter, or none, is left alone.
                    if (binding.previewList.adapter is BackdropItemSmallPreviewAdapter) {
                        (binding.previewList.adapter as BackdropItemSmallPreviewAdapter).flushBitmapCache()
                    }
                }
            })
        } else {
            debugConsole("SmallBackdropContentView detach")
            if (binding.previewList.adapter is BackdropItemSmallPreviewAdapter) {
                (binding.previewList.adapter as BackdropItemSmallPreviewAdapter).flushBitmapCache()
            }
        }
    }

    open fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        resetButtonState()
        // Any content that is not a BackgroundItem throws ClassCastException here.
        val backdropItem = content as BackgroundItem

        // State comes from the files on disk, not from earlier state, so a reused row shows the
        // right indicator for its new pack.
        if (isBackdropsDownloaded(backdropItem)) {
            setButtonState(BaseContentItemState.DOWNLOADED)
        } else {
            setButtonState(BaseContentItemState.NOT_DOWNLOADED)
        }

        contentPack = content

        binding.backgroundTitle.setText(content.localeName)
        // Creates a new adapter on every call, which also replaces onResetCallback.
        initPreviewAdapter(backdropItem)
    }

    /**
     * Example: an 8000×6000 original decodes at inSampleSize 4 as 2000×1500. The scale is then
     * max(1, max(2000/512 = 3, 1500/512 = 2)) = 3, giving a 666×500 preview. Because of integer
     * division, a side of the preview can be anything below 1024.
     */
    private fun buildPreviewFromOriginal(sourceFile: File, targetPreview: File) {
        val options = BitmapFactory.Options().apply {
            // RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
            // ARGB_8888.
            inPreferredConfig = Bitmap.Config.RGB_565
            inSampleSize = 4
        }
        val sourceBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, options)
            ?: throw IllegalStateException("Unable to decode background ${sourceFile.absolutePath}")

        val maxSize = 512
        val scale = max(1, max(sourceBitmap.width / maxSize, sourceBitmap.height / maxSize))
        val scaledWidth = max(1, sourceBitmap.width / scale)
        val scaledHeight = max(1, sourceBitmap.height / scale)
        val previewBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true)

        // Creates missing parent folders so the FileOutputStream below can open the file.
        if (!targetPreview.exists()) {
            targetPreview.parentFile?.mkdirs()
            targetPreview.createNewFile()
        }
        try {
            FileOutputStream(targetPreview).use { output ->
                val format = if (targetPreview.extension.equals("png", ignoreCase = true)) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
                previewBitmap.compress(format, 90, output)
                output.flush()
            }
        } finally {
            // Runs even if compress throws. The isRecycled checks matter because
            // createScaledBitmap can return the source bitmap itself when the size is unchanged.
            if (!sourceBitmap.isRecycled) {
                sourceBitmap.recycle()
            }
            if (!previewBitmap.isRecycled) {
                previewBitmap.recycle()
            }
        }
    }

    fun setContentStorages(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    var selectionMode: Boolean
        get() {
            // Reads false, and writes are dropped, while the list has no
            // BackdropItemSmallPreviewAdapter.
            return (binding.previewList.adapter as? BackdropItemSmallPreviewAdapter)?.selectionMode ?: false
        }
        set(value) {
            (binding.previewList.adapter as? BackdropItemSmallPreviewAdapter)?.selectionMode = value
        }

    override fun onDetachedFromWindow() {
        // Disposing stops the download so its callbacks no longer change views or show toasts for
        // a detached row.
        disposable?.let {
            if (!it.isDisposed) {
                disposable!!.dispose()
            }
        }
        super.onDetachedFromWindow()
    }

    open fun setFileDownloader(handler: FileDownloadHandler) {
        setHandler(handler)
    }

    fun setOnBackdropClick(onBackdropClick: (ContentPackageInfo, Bitmap) -> Unit) {
        this.onBackdropClick = onBackdropClick
    }

    /**
     * null clears the selection. A pair whose first item is not a BackgroundItem is ignored, and
     * so is any call while the list has another adapter.
     */
    fun setSelection(selected: Pair<BaseContent, Int>?) {
        if (binding.previewList.adapter is BackdropItemSmallPreviewAdapter) {
            if (selected == null) {
                (binding.previewList.adapter as BackdropItemSmallPreviewAdapter).resetSelection()
            } else if (selected.first is BackgroundItem) {
                (binding.previewList.adapter as BackdropItemSmallPreviewAdapter).setSelection(
                    selected.first as BackgroundItem,
                    selected.second
                )
            }
        }

    }

    /**
     * Changes only visibility. Subclasses that call it directly leave packageState as it was.
     */
    protected fun updatePackageState(state: BaseContentItemState) {
        resetButtonState()

        when (state) {
            BaseContentItemState.NOT_DOWNLOADED -> {
                binding.btnDownload.visibility = View.VISIBLE
            }

            BaseContentItemState.DOWNLOADING -> {
                binding.downloadProgress.visibility = View.VISIBLE
            }

            BaseContentItemState.DOWNLOADED -> {
                binding.packDownloaded.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Maximum number of assets whose original-plus-preview downloads run at the same time.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
    }

}
