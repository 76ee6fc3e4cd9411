/*
 * Binds a sticker pack entry to a list row: name, background, promo preview, premium badge,
 * favourite toggle and download button. setContent must run first, since it installs the click
 * handlers that capture the StickerItem. The preview is loaded directly, or through
 * applyPackModifier when colorEffect is set, and that subscription is kept in dispose. Clicking
 * the row opens a downloaded pack through the listener; otherwise it downloads every sticker file,
 * writes a one-third-scale copy of each, and sets the button state from isPackDownloaded(true)
 * when the stream ends or fails.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.tools.ImageUtil
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.debugConsole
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
import kotlin.math.max

@SuppressLint("ViewConstructor")
class SmallStickerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSmallContentView(context, attrs, defStyleAttr) {

    /**
     * Receives onStickerClick only when the row is clicked while packageState is DOWNLOADED; while
     * it is null, such clicks do nothing.
     */
    private var listener: OnStickerPackClickListener? = null

    /**
     * Holds only the colour-effect preview subscription; the download stream is stored in the
     * separate disposable property.
     */
    internal var dispose: Disposable? = null

    init {
        // Full width and wrap-content height, so the row sizes to its content inside a
        // LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        requestLayout()
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    dispose?.safeDispose()
                }
            })
        } else {
            dispose?.safeDispose()
        }
    }

    /**
     * Fetches the promo image with a blocking Glide call on the io scheduler, blends it with the
     * effect's BlendMode and ColorEffect, and delivers the bitmap on the main thread.
     */
    private fun applyPackModifier(url: String, effect: Pair<ColorEffect, BlendMode>): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
            val imageBitmap = Glide.with(context).asBitmap().load(url).submit().get()
            try {
                emitter.onSuccess(GraphicsUtils.applyBlendModeOnImageWithMask(imageBitmap!!, effect.second, effect.first))
            } catch (throwable: Exception) {
                emitter.onError(throwable)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes true to isPackDownloaded and is called both before and after downloads, so the button
     * state always comes from the pack's files.
     */
    internal fun isStickersDownloaded(itemStickers: StickerItem): Boolean {
        return itemStickers.isPackDownloaded(true)
    }

    /**
     * Binding resets the preview subscription and replaces both click listeners, so a reused row
     * does not keep handlers for an earlier item.
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    override fun setContent(content: BaseContent, isPremiumActive: Boolean) {
        super.setContent(content, isPremiumActive)

        // Smart-casts content to StickerItem for the rest of the method; any other BaseContent
        // subclass throws ClassCastException here.
        content as StickerItem

        // With premium active the badge is not touched here, so its visibility stays as it was.
        if(!isPremiumActive){
            binding.iconPro.visibility = if(!content.free) VISIBLE else GONE
        }

        // Remote folder name built from the content type's name resource; each sticker URL is this
        // folder, then contentName, then the file name.
        val serverFolder = context.getString(R.string.content_folder, context.getString(content.contentType.nameRes))

        val contentName = content.getCorrectId(content.id)

        binding.stickersName.text = content.localeName
        binding.stickersName.setTextColor(content.getDescriptionColor(context))

        // After the background loads, the download icon is tinted black on a light image and white
        // on a dark one so it stays visible.
        ImageUtil.loadImage(binding.contentBack, content.getBack(context)) { bitmap ->
            bitmap.isImageLight {
                ImageViewCompat.setImageTintList(
                    binding.downloadBtn,
                    ContextCompat.getColorStateList(
                        context,
                        if (it) android.R.color.black else android.R.color.white
                    )
                )
            }
        }

        // Disposes any earlier preview subscription before a new one can start, so a late result
        // cannot overwrite this item's preview.
        dispose?.safeDispose()
        if (colorEffect == null) ImageUtil.loadImage(binding.previewStickerPack, content.getPromo(context))
        else {
            colorEffect?.let { effect ->
                dispose = applyPackModifier(content.getPromo(context), effect).subscribe({ bitmap ->
                    Glide.with(context).load(bitmap).into(binding.previewStickerPack)
                }, { recordCrash(it) })
            }
        }

        if (isStickersDownloaded(content)) {
            setButtonState(BaseContentItemState.DOWNLOADED)
        } else {
            setButtonState(BaseContentItemState.NOT_DOWNLOADED)
        }

        // The favourite icon is set here only for downloaded packs, but the click handler below
        // updates it for any pack.
        if (isStickersDownloaded(content)) binding.favoriteBtn.setImageResource(isFavorite())

        binding.favoriteBtn.setOnClickListener {
            // Toggles membership: removes the pack if it is already a favourite, otherwise adds
            // it, then refreshes the icon.
            if (contentStorage?.isContentFavorite(content) == true)
                contentStorage?.removeFromFavorites(content)
            else contentStorage?.putToFavorites(content)
            binding.favoriteBtn.setImageResource(isFavorite())
        }

        binding.root.setOnClickListener {
            // Clicks during a download are ignored, so a second download of the same pack cannot
            // start.
            if (packageState == BaseContentItemState.DOWNLOADING) {
                return@setOnClickListener
            } else if (packageState == BaseContentItemState.DOWNLOADED) {
                listener?.onStickerClick(content)
                return@setOnClickListener
            } else {
                setButtonState(BaseContentItemState.DOWNLOADING)
                debugConsole("PACK_DIAG start download: ${content.buildPackDiagnostic(true)}")
                // Clears the pack cache before fetching so the new download starts from an empty
                // cache.
                content.clearPackCache()
                // Downloads up to DOWNLOAD_CONCURRENCY stickers at once; with delayErrors false
                // the first failure, including a null downloadHandler, ends the whole stream.
                disposable = (Observable.fromIterable(content.stickers).flatMap({
                    debugConsole("ADFA Download Current Thread:, " + Thread.currentThread().name)
                    val source = "$serverFolder/$contentName/$it"
                    downloadHandler?.downloadfile(
                        source, "${content.getRootContentFolder().absolutePath}/$it"
                    )?.toObservable() ?: Observable.error(IllegalStateException("Downloader is null"))
                }, false, DOWNLOAD_CONCURRENCY).observeOn(Schedulers.computation())
                    .map { sourceFile ->
                        debugConsole("ADFA Map scaled image Current Thread:, " + Thread.currentThread().name)
                        // Keep a copy scaled to a third of the original size next to the downloaded sticker
                        val scaledTarget = File("${content.getScaledContentFolder().absolutePath}/${sourceFile.name}")
                        // Creates the target file if needed; FileOutputStream below overwrites any
                        // existing content.
                        if (!scaledTarget.exists()) {
                            scaledTarget.createNewFile()
                        }
                        val sourceBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath)
                            ?: throw IllegalStateException("Unable to decode sticker ${sourceFile.absolutePath}")
                        // Each side is divided by three with a floor of one pixel: 512x300 becomes
                        // 170x100, and a 2x2 image becomes 1x1.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            sourceBitmap,
                            max(1, sourceBitmap.width / 3),
                            max(1, sourceBitmap.height / 3),
                            true
                        )
                        // The finally block frees both bitmaps even when writing the PNG fails,
                        // and the error still reaches onError.
                        try {
                            FileOutputStream(scaledTarget).use { outputStream ->
                                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                outputStream.flush()
                            }
                        } finally {
                            if (!sourceBitmap.isRecycled) {
                                sourceBitmap.recycle()
                            }
                            if (!scaledBitmap.isRecycled) {
                                scaledBitmap.recycle()
                            }
                        }
                        // Passes the original file downstream; the scaled copy is only written as
                        // a side effect.
                        sourceFile
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        // On error the state is computed again, because some files may already
                        // exist, and a download error toast is shown.
                        setButtonState(if (isStickersDownloaded(content)) { BaseContentItemState.DOWNLOADED } else { BaseContentItemState.NOT_DOWNLOADED })
                        debugConsole("ADFA Map scaled image Error:, $it")
                        debugConsole("PACK_DIAG download error: ${content.buildPackDiagnostic(true)}")
                        Toast.makeText(context, context.getText(R.string.stickers_download_error), Toast.LENGTH_SHORT).show()
                    }) {
                        // On completion the state is checked again; if the pack still does not
                        // count as downloaded, the same error toast is shown.
                        setButtonState(if (isStickersDownloaded(content)) { BaseContentItemState.DOWNLOADED } else { BaseContentItemState.NOT_DOWNLOADED })
                        if (packageState == BaseContentItemState.NOT_DOWNLOADED) {
                            debugConsole("PACK_DIAG download incomplete: ${content.buildPackDiagnostic(true)}")
                            Toast.makeText(context, context.getText(R.string.stickers_download_error), Toast.LENGTH_SHORT).show()
                        }
                    })
            }
        }

    }

    fun setOnStickerPackClickListener(listener: OnStickerPackClickListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Limits how many sticker downloads run at once in the flatMap above.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
    }

}
