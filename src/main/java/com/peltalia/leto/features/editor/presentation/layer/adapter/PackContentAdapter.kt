/*
 * Shows the images of one content package as tiles in a RecyclerView and can tint them with a
 * color effect. setContentPackage decodes the package's sticker files on a new thread and swaps
 * the resulting (path, bitmap) list in on the main thread. A tile is drawn as selected only while
 * selectionMode is on and its index equals selectedPosition. When a tile is clicked, its
 * ViewHolder decodes the full asset for that index and applies the current colorMode. It then
 * moves the selection and passes the result to the registered click callback.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.presentation.layer.adapter.view.ContentItemView
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.StickersContent
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.safeRecycle
import com.peltalia.leto.utils.setOnClickListener
import com.peltalia.leto.utils.toContentPackageInfo
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Optional

class PackContentAdapter(
    private val context: Context
) : RecyclerView.Adapter<PackContentAdapter.ViewHolder>() {

    companion object {
        const val NON_SELECTED = -1
    }

    /**
     * Holds the package-decoding subscription. It is disposed before each new package, so an
     * earlier decode that finishes late cannot replace newer items.
     */
    private var dispose: Disposable? = null
    /**
     * Holds the asset load started by a click. Each click disposes the previous one, so after
     * rapid clicks only the last tile reaches the callback.
     */
    var rawAssetDispose: Disposable? = null

    private var currentPackage: BaseContent? = null
    private var onContentClick: ((ContentPackageInfo, Bitmap) -> Unit)? = null

    /**
     * A null value means no effect. It is passed to every bound tile and read again at click time
     * to tint the full asset.
     */
    var colorMode: Pair<ColorEffect, BlendMode>? = null
        private set
    private var items: List<Pair<String, Bitmap>> = emptyList()

    /**
     * Either an index into items or NON_SELECTED. The click handler also writes it directly.
     */
    var selectedPosition: Int = NON_SELECTED

    private var selectionMode: Boolean = false

    // --- Public Methods ---
    fun setContentPackage(content: BaseContent) {
        this.currentPackage = content

        dispose?.safeDispose()

        dispose = processContentPackage(content).subscribe({ t ->
            val oldList = items
            items = t
            notifyDataSetChanged()
            // The old bitmaps are recycled only after items points at the new list, so the adapter
            // no longer reaches them.
            oldList.forEach { pair -> pair.second.safeRecycle() }
        }, { it.recordCrash() })
        // This rebinds the existing tiles at once with the new currentPackage while decoding is
        // still running.
        notifyDataSetChanged()
    }

    fun setOnContentClick(onContentClick: (ContentPackageInfo, Bitmap) -> Unit) {
        this.onContentClick = onContentClick
    }

    fun setColorMode(color: ColorEffect, mode: BlendMode? = null) {
        // When no mode is given, BlendMode.COLOR is used.
        colorMode = Pair(color, if (mode == null) BlendMode.COLOR else mode)
        notifyDataSetChanged()
    }

    fun setColorMode(colorMode: Pair<String, BlendMode>?) {
        if (colorMode == null) this.colorMode = null
        else {
            // The color is looked up by its string key. If the key is not found, the color mode is
            // cleared instead of keeping the previous one.
            val colorEffect = ColorPallet.findColorGlobal(
                colorMode.first,
                AppSettings(context, Gson())
            )

            if (colorEffect == null) this.colorMode = null
            else
                this.colorMode = Pair(colorEffect, colorMode.second)
        }

        notifyDataSetChanged()
    }

    fun setSelection(contentPosition: Int) {
        selectedPosition = contentPosition
        notifyDataSetChanged()
    }

    fun resetSelection() {
        selectedPosition = NON_SELECTED
        notifyDataSetChanged()
    }

    fun setSelectionMode(selection: Boolean) {
        this.selectionMode = selection
        // Turning selection mode off also drops the index, so turning it on again shows no
        // highlight from before.
        if (!selection) selectedPosition = NON_SELECTED

        notifyDataSetChanged()
    }

    // --- RecyclerView Overrides ---
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The highlight needs both the matching index and selectionMode. For example, with
        // selectedPosition 2 and selectionMode false, no tile is highlighted.
        holder.bind(
            colorMode,
            items[position].second,
            position == selectedPosition && selectionMode,
            currentPackage,
            onContentClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each tile fills the parent's width, and its height follows its content.
        val view = ContentItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(view)
    }

    // --- Private Logic ---

    // Decodes every clean sticker file of the package into (path, bitmap) pairs
    private fun processContentPackage(content: BaseContent): Single<List<Pair<String, Bitmap>>> {
        return Single.create<List<Pair<String, Bitmap>>> { emitter ->
            try {
                // Only a StickerItem emits a list. For any other package type the Single emits
                // nothing, so items stay as they were.
                when (content) {
                    is StickerItem -> emitter.onSuccess(
                        content.cleanSticker.map {
                            // A file that cannot be decoded gets a 1×1 bitmap. This keeps one
                            // entry per path, so the indexes stay aligned with the path list.
                            Pair(
                                it,
                                BitmapFactory.decodeFile(it)
                                    ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            )
                        }
                    )

                    else -> {}
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs GraphicsUtils' blend on a new thread and delivers the blended bitmap on the main
     * thread.
     */
    private fun applyEffect(
        b: Bitmap,
        color: ColorEffect,
        mode: BlendMode
    ): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
            try {
                emitter.onSuccess(GraphicsUtils.applyBlendModeOnImageWithMask(b, mode, color))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // --- ViewHolder ---

    inner class ViewHolder(private val view: ContentItemView) :
        RecyclerView.ViewHolder(view) {

        fun bind(
            mode: Pair<ColorEffect, BlendMode>?,
            bm: Bitmap,
            isSelected: Boolean,
            content: BaseContent?,
            onContentClick: ((ContentPackageInfo, Bitmap) -> Unit)?
        ) {
            view.setColorMode(mode)
            view.setBitmap(bm)
            view.setIsSelected(isSelected)


            view.setOnClickListener(800L) {
                if (content == null || onContentClick == null) return@setOnClickListener
                rawAssetDispose?.safeDispose()
                // The package info is built from the holder's position at click time, not at bind
                // time.
                val contentInfoItem = content.toContentPackageInfo(position)
                // This passes the adapter's current colorMode rather than the mode given to bind,
                // so a color change made after binding still applies.
                rawAssetDispose = getRawAssetAsync(content, colorMode, position)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newItem ->
                        if (newItem.isPresent) {
                            // The previous index is kept so that both the old and the new tile are
                            // rebound.
                            val p = selectedPosition
                            selectedPosition = position
                            notifyItemChanged(p)
                            notifyItemChanged(position)
                            // The callback runs only when the asset decoded. A missing or
                            // unreadable file ends the click without any callback.
                            onContentClick(contentInfoItem, newItem.get())
                        }
                    }, { it.recordCrash() })
            }
        }

        /**
         * Decodes the ORIGINAL sticker, or the clean backdrop, at the given index. Other content
         * types give an empty Optional. An index outside the list throws inside create and reaches
         * recordCrash as an error.
         */
        fun getRawAssetAsync(
            content: BaseContent,
            mode: Pair<ColorEffect, BlendMode>?,
            position: Int
        ): Single<Optional<Bitmap>> {
            return Single.create<Optional<Bitmap>> { emitter ->
                try {
                    val bitmap = when (content) {
                        is StickerItem -> BitmapFactory.decodeFile(content.getStickers(StickersContent.ORIGINAL)[position])
                        is BackgroundItem -> BitmapFactory.decodeFile(content.getCleanBackdrops()[position])
                        else -> null
                    }
                    // A null result from decodeFile becomes an empty Optional instead of an error.
                    emitter.onSuccess(Optional.ofNullable(bitmap))
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }.flatMap { optional ->
                if (!optional.isPresent || mode == null) {
                    // When there is no bitmap or no color mode, the value is passed through
                    // unchanged.
                    Single.just(optional)
                } else {
                    applyEffect(optional.get(), mode.first, mode.second)
                        .map { Optional.ofNullable(it) }
                }
            }
        }
    }

}
