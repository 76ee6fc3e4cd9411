/*
 * Binds a sticker pack to a list card and, on tap, either hands an already downloaded pack to a
 * click listener or downloads every sticker file and writes a one-third-size PNG copy of each.
 * setContent fills the labels, background, preview and pro badge. It then picks download or
 * favorite button visibility from the pack's downloaded state and installs the favorite and card
 * click handlers. The download is an RxJava chain: files are fetched at most three at a time,
 * scaled on the computation scheduler, and the buttons are restored on the main thread. The
 * isDownloading flag, shared by the click handler and the chain's end callbacks, blocks a second
 * download while one runs.
 */
package com.peltalia.leto.features.fonts.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.tools.ImageUtil.loadImage
import com.peltalia.leto.tools.ImageUtil.loadImageWithModifier
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

class StickerContentView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseContentView(context, attrs, defStyleAttr) {

    // Set to true when a download starts and reset to false only in the error or completion
    // callback; while true, taps on the card are ignored.
    private var isDownloading = false

    // Gets the pack only for taps made after all stickers are downloaded; if
    // setStickerClickListener was never called, such taps do nothing.
    private var listener: StickerClickListener? = null

    fun setStickerClickListener(listener: StickerClickListener) {
        this.listener = listener
    }

    // This one check decides button visibility, whether a tap opens or downloads the pack, and
    // whether completion still shows an error toast.
    private fun isStickersDownloaded(contentItem: StickerItem): Boolean {
        return contentItem.isPackDownloaded(true)
    }

    override fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        super.setContent(content, isPremiumActive)
        // The cast throws ClassCastException if a different BaseContent subtype is passed in.
        val contentItem = content as StickerItem

        with(binding) {
            // The pro badge shows only when the pack is not free and premium is not active.
            iconPro.visibility = if (content.free || isPremiumActive) View.GONE else View.VISIBLE
            val parentFolderName = context.getString(content.contentType.nameRes)
            // Remote folder prefix from the content type's name resource; joined with contentId
            // and each sticker name, it forms the remote path used in the download step.
            val contentFolderName = context.getString(R.string.content_folder, parentFolderName)

            val contentId = contentItem.getCorrectId(contentItem.id)

            // The count is passed as both quantity and format argument, so the plural form and the
            // shown number match, e.g. 1 or 12.
            stickerCount.text = context.resources.getQuantityString(
                R.plurals.sticker_cnt,
                contentItem.stickers.size,
                contentItem.stickers.size
            )
            stickerCount.setTextColor(contentItem.getDescriptionColor(context))
            stickersName.text = contentItem.localeName
            stickersName.setTextColor(contentItem.getDescriptionColor(context))

            contentBack.loadImage(content.getBack(context))

            // With no contentStorage or no stored modifier, the preview loads without a modifier.
            val contentModifier = contentStorage?.getModifier(contentId, contentItem.contentType)
            if (contentModifier == null) {
                previewStickerPack.loadImage(contentItem.getPromo(context))
            } else {
                previewStickerPack.loadImageWithModifier(
                    contentItem.getPromo(context),
                    contentModifier,
                    true
                )
            }
            // Download and favorite buttons are set as opposites, so exactly one of them is
            // visible.
            downloadBtn.visibility = if (isStickersDownloaded(contentItem)) View.GONE else View.VISIBLE
            favoriteBtn.visibility = if (isStickersDownloaded(contentItem)) View.VISIBLE else View.GONE
            if (isStickersDownloaded(contentItem)) {
                favoriteBtn.setImageResource(isFavorite(content))
            }
            // Favorite state is read from storage at click time, so each tap toggles from the
            // current stored value and then refreshes the icon.
            favoriteBtn.setOnClickListener {
                val isFavorite = contentStorage?.isContentFavorite(content) ?: false
                if (isFavorite) {
                    contentStorage?.removeFromFavorites(content)
                } else {
                    contentStorage?.putToFavorites(content)
                }
                favoriteBtn.setImageResource(isFavorite(content))
            }

            if (isStickersDownloaded(contentItem)) {
                favoriteBtn.setImageResource(isFavorite(content))
            }

            // Tap order: ignore while a download runs, open the pack if it is downloaded,
            // otherwise start a download.
            root.setOnClickListener {
                if (isDownloading) {
                    return@setOnClickListener
                }

                if (isStickersDownloaded(contentItem)) {
                    listener?.onStickerClick(contentItem)
                    return@setOnClickListener
                }

                if (!isDownloading) {
                    debugConsole("PACK_DIAG start download: ${contentItem.buildPackDiagnostic(true)}")
                    contentItem.clearPackCache()
                    isDownloading = true
                    progressBar.visibility = View.VISIBLE
                    downloadBtn.visibility = View.GONE


                    // Each sticker name becomes one download. With delayErrors false and
                    // DOWNLOAD_CONCURRENCY in flight, the first failure ends the stream and goes
                    // to the error callback. Files reach the map in the order they finish, not
                    // list order.
                    Observable.fromIterable(contentItem.stickers)
                        .flatMap({
                            debugConsole("ADFA Download Current Thread:, ${Thread.currentThread().name}")
                            val downloader = downloadHandler
                                ?: return@flatMap Observable.error<File>(IllegalStateException("Downloader is null"))
                            val remoteStickerPath = "$contentFolderName/$contentId/$it"
                            val localStickerPath = "${contentItem.rootContentFolder.absolutePath}/$it"
                            return@flatMap downloader.downloadfile(
                                remoteStickerPath,
                                localStickerPath
                            )
                                ?.toObservable()
                                ?: Observable.error<File>(IllegalStateException("Downloader is null"))
                        }, false, DOWNLOAD_CONCURRENCY)
                        .observeOn(Schedulers.computation())
                        .map {
                            debugConsole("ADFA Map scaled image Current Thread:, ${Thread.currentThread().name}")
                            // The scaled copy keeps the downloaded file's name but goes in
                            // scaledContentFolder.
                            val scaledFile = File("${contentItem.scaledContentFolder.absolutePath}/${it.name}")
                            if (!scaledFile.exists()) {
                                scaledFile.createNewFile()
                            }

                            val sourceBitmap = BitmapFactory.decodeFile(it.absolutePath)
                                ?: throw IllegalStateException("Unable to decode sticker ${it.absolutePath}")
                            // Integer division by three, clamped to at least 1: 300x200 becomes
                            // 100x66, and 2x2 becomes 1x1.
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                sourceBitmap,
                                max(1, sourceBitmap.width / 3),
                                max(1, sourceBitmap.height / 3),
                                true
                            )
                            // finally recycles both bitmaps even when writing fails; the exception
                            // still reaches the error callback.
                            try {
                                FileOutputStream(scaledFile).use { outputStream ->
                                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                    outputStream.flush()
                                }
                            } finally {
                                sourceBitmap.safeRecycle()
                                scaledBitmap.safeRecycle()
                            }
                            // Emits the original downloaded file; the scaled file is written only
                            // as a side effect.
                            return@map it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {
                            // The error path rechecks the downloaded state from disk instead of
                            // assuming failure, so the buttons match whatever was saved before the
                            // error.
                            val isFavorite = isStickersDownloaded(contentItem)
                            downloadBtn.visibility = if (isFavorite) View.GONE else View.VISIBLE
                            progressBar.visibility = View.GONE
                            favoriteBtn.visibility = if (isFavorite) View.VISIBLE else View.GONE

                            isDownloading = false
                            debugConsole("ADFA Map scaled image Error:, $it")
                            debugConsole("PACK_DIAG download error: ${contentItem.buildPackDiagnostic(true)}")
                            Toast.makeText(
                                context,
                                context.getText(R.string.stickers_download_error),
                                Toast.LENGTH_SHORT
                            ).show()

                        }, {
                            // Completion without an error can still leave the pack incomplete, so
                            // the state is rechecked and the error toast is shown if the pack is
                            // still not downloaded.
                            val isFavorite = isStickersDownloaded(contentItem)
                            debugConsole(
                                "ADFA Map scaled image Error:, ${contentItem.stickers.size} from ${
                                    contentItem.rootContentFolder.listFiles()?.size ?: 0
                                }"
                            )
                            downloadBtn.visibility = if (isFavorite) View.GONE else View.VISIBLE
                            progressBar.visibility = View.GONE
                            favoriteBtn.visibility = if (isFavorite) View.VISIBLE else View.GONE
                            isDownloading = false
                            if (!isStickersDownloaded(contentItem)) {
                                debugConsole("PACK_DIAG download incomplete: ${contentItem.buildPackDiagnostic(true)}")
                                Toast.makeText(
                                    context,
                                    context.getText(R.string.stickers_download_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                        .apply {
                            // The subscription is kept in the inherited disposable field.
                            disposable = this
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Upper limit on simultaneous sticker downloads, passed to flatMap.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
    }
}
