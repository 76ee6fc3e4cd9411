/*
 * Backs one sticker-pack row: it shows the pack name, a background, a promo preview and a
 * favourite toggle, and it either opens the pack or downloads it when tapped. setContent binds an
 * item and wires the click handlers. A download fetches each asset with at most
 * DOWNLOAD_CONCURRENCY requests in flight, writes a third-size PNG copy on the computation
 * scheduler, and then sets the button state from isStickersDownloaded on the main thread. Two
 * subscriptions coexist: dispose holds the tinted-preview work, and the base class's disposable
 * holds the download. packageState decides what a tap does.
 */
package com.peltalia.leto.features.fonts.presentation.adapters.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import androidx.core.widget.ImageViewCompat
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.BaseContentItemState
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.BaseSmallContentView
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.tools.ImageUtil
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.px
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.isImageLight
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

class MainSmallStickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSmallContentView(context, attrs, defStyleAttr) {

    /**
     * Holds the tinted-preview subscription only. It is disposed at the start of each setContent,
     * so a preview for a previously bound item cannot land in this view.
     */
    var dispose: Disposable? = null
    /**
     * Called with the bound item when a pack that is already downloaded is tapped.
     */
    private var stickerCallback: ((StickerItem) -> Unit)? = null

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        this.requestLayout()
        // Dispose pending work once the view leaves the window
        if (!this.isAttachedToWindow) {
            dispose?.safeDispose()
        } else {
            this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    this@MainSmallStickerView.removeOnAttachStateChangeListener(this)
                    dispose?.safeDispose()
                }
            })
        }

        // Posting defers this to a later main-loop turn, so the fixed 100.px container height is
        // applied after the layout requested above.
        post {
            binding.rootBaseContainer.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100.px)
            binding.rootBaseContainer.requestLayout()
        }

        setPadding(0.px, 0.px, 0.px, 0.px)

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        this.requestLayout()
    }

    /**
     * The single test used for the initial button state, the favourite icon and the state set
     * after a download ends.
     */
    fun isStickersDownloaded(item: StickerItem): Boolean {
        return item.isPackDownloaded(true)
    }

    /**
     * The cast fails with ClassCastException for any content that is not a StickerItem.
     */
    override fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        dispose?.safeDispose()

        super.setContent(content, isPremiumActive)
        val item = content as StickerItem
        binding.apply {
            // The pro badge is hidden when the content is free or premium is active.
            iconPro.visibility = if (content.free || isPremiumActive) View.GONE else View.VISIBLE

            // Remote path prefix built from the content_folder string and the content type's name.
            // Each asset URL becomes prefix/correctId/assetName.
            val pathCategory = context.getString(
                R.string.content_folder, context.getString(content.contentType.nameRes)
            )

            val correctId = item.getCorrectId(item.id)

            stickersName.text = item.localeName
            stickersName.setTextColor(item.getDescriptionColor(context))

            // Once the background loads, its brightness picks the download button tint: black on a
            // light image, white on a dark one.
            ImageUtil.loadImage(contentBack, content.getBack(context)) {
                it.isImageLight { isLight ->
                    ImageViewCompat.setImageTintList(
                        downloadBtn,
                        ContextCompat.getColorStateList(
                            context, if (isLight) android.R.color.black else android.R.color.white
                        )
                    )
                }
            }


            // With no colour effect the promo loads directly. Otherwise it is processed off the
            // main thread and the resulting bitmap is handed to Glide.
            if (colorEffect == null) {
                ImageUtil.loadImage(previewStickerPack, item.getPromo(context))
            } else {
                colorEffect?.let {
                    dispose = applyPackModifier(item.getPromo(context), it)
                        .subscribe({
                            Glide.with(context).load(it).into(previewStickerPack)
                        }) { recordCrash(it) }
                }
            }


            if (isStickersDownloaded(item)) {
                setButtonState(BaseContentItemState.DOWNLOADED)
            } else {
                setButtonState(BaseContentItemState.NOT_DOWNLOADED)
            }


            // The favourite icon is refreshed here only for downloaded packs.
            if (isStickersDownloaded(item)) {
                favoriteBtn.setImageResource(isFavorite())
            }

            // Toggles membership in contentStorage. When the storage is null, only the icon is
            // refreshed.
            favoriteBtn.setOnClickListener {
                if (contentStorage?.isContentFavorite(content) == true) {
                    contentStorage?.removeFromFavorites(content)
                } else {
                    contentStorage?.putToFavorites(content)
                }
                favoriteBtn.setImageResource(isFavorite())
            }

            // A tap is ignored while downloading and opens the pack once it is downloaded.
            // Otherwise it starts a download.
            root.setOnClickListener {
                if (packageState == BaseContentItemState.DOWNLOADING) {
                    return@setOnClickListener
                }

                if (packageState == BaseContentItemState.DOWNLOADED) {
                    stickerCallback?.invoke(item)
                    return@setOnClickListener
                }

                setButtonState(BaseContentItemState.DOWNLOADING)
                debugConsole("PACK_DIAG start download: ${item.buildPackDiagnostic(true)}")
                item.clearPackCache()

                // flatMap with delayErrors false and maxConcurrency 3 keeps at most three
                // downloads running, and the first failure cancels the rest. A null
                // downloadHandler turns every asset into an IllegalStateException.
                val stickerDownloadObservable =
                    Observable.fromIterable(item.stickers).flatMap({ assetName ->
                        debugConsole("ADFA Download Current Thread:, " + Thread.currentThread().name)
                        downloadHandler
                            ?.downloadfile(
                                "$pathCategory/$correctId/$assetName",
                                "${item.rootContentFolder.absolutePath}/$assetName"
                            )
                            ?.toObservable() ?: Observable.error(
                            IllegalStateException("Downloader is null")
                        )
                    }, false, DOWNLOAD_CONCURRENCY)
                        .observeOn(Schedulers.computation())
                        .map { sourceFile ->
                            debugConsole("ADFA Map scaled image Current Thread:, " + Thread.currentThread().name)
                            // Store a third-size copy of each sticker in the scaled folder
                            val scaledFile = File(
                                "${item.scaledContentFolder.absolutePath}/${sourceFile.name}"
                            )
                            if (!scaledFile.exists()) {
                                scaledFile.createNewFile()
                            }

                            // A file that cannot be decoded throws, which ends the whole stream
                            // through onError.
                            val originalBitmap =
                                BitmapFactory.decodeFile(sourceFile.absolutePath)
                                    ?: throw IllegalStateException(
                                        "Unable to decode sticker ${sourceFile.absolutePath}"
                                    )
                            // The size is one third per side, never below 1: 512x300 gives
                            // 170x100, and 2x2 gives 1x1 instead of an invalid 0x0.
                            val scaledBitmap = originalBitmap.scale(
                                (originalBitmap.width / 3).coerceAtLeast(1),
                                (originalBitmap.height / 3).coerceAtLeast(1)
                            )

                            // Both bitmaps are recycled even if compress throws. The isRecycled
                            // checks matter because scaling to the same size, as with 1x1, can
                            // return the original bitmap, which would otherwise be recycled twice.
                            try {
                                FileOutputStream(scaledFile).use { out ->
                                    scaledBitmap.compress(
                                        Bitmap.CompressFormat.PNG, 100, out
                                    )
                                    out.flush()
                                }
                            } finally {
                                if (!originalBitmap.isRecycled) {
                                    originalBitmap.recycle()
                                }
                                if (!scaledBitmap.isRecycled) {
                                    scaledBitmap.recycle()
                                }
                            }
                            // Passes the source file downstream. Only completion and error are
                            // acted on.
                            sourceFile
                        }
                        .observeOn(AndroidSchedulers.mainThread())

                // The download subscription is stored in the base class's disposable, separate
                // from dispose.
                disposable = (
                    stickerDownloadObservable.subscribe({
                    }, {
                        // On error the state is read back from storage rather than assumed, so a
                        // pack that already counts as downloaded stays DOWNLOADED.
                        setButtonState(if (isStickersDownloaded(item)) BaseContentItemState.DOWNLOADED else BaseContentItemState.NOT_DOWNLOADED)
                        debugConsole("ADFA Map scaled image Error:, $it")
                        debugConsole("PACK_DIAG download error: ${item.buildPackDiagnostic(true)}")
                        Toast.makeText(
                            context,
                            context.getText(R.string.stickers_download_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }) {
                        // Completing without an error does not prove the pack is usable. If
                        // storage still reports it as not downloaded, the user gets the same error
                        // toast.
                        setButtonState(if (isStickersDownloaded(item)) BaseContentItemState.DOWNLOADED else BaseContentItemState.NOT_DOWNLOADED)
                        if (packageState == BaseContentItemState.NOT_DOWNLOADED) {
                            debugConsole(
                                "PACK_DIAG download incomplete: ${
                                    item.buildPackDiagnostic(
                                        true
                                    )
                                }"
                            )
                            Toast.makeText(
                                context,
                                context.getText(R.string.stickers_download_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }

        }

    }

    /**
     * Replaces any earlier callback; only the latest one is invoked.
     */
    fun setStickerCallback(fontCallback: (StickerItem) -> Unit) {
        stickerCallback = fontCallback
    }

    /**
     * Glide's submit().get() blocks, so subscribeOn(io) keeps it off the main thread. An exception
     * thrown by get() outside the try is still delivered as onError by Single.create.
     */
    private fun applyPackModifier(
        url: String, effect: Pair<ColorEffect, BlendMode?>
    ): Single<Bitmap> {
        return Single.create<Bitmap> {
            val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
            try {
                it.onSuccess(
                    // Without a blend mode the picture is shown unprocessed.
                    effect.second?.let { GraphicsUtils.applyBlendModeOnImageWithMask(bitmap, it, effect.first) } ?: bitmap
                )
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Maximum number of asset downloads in flight at once for one pack.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
    }
}
