/*
 * Shows small previews of every backdrop in one BackgroundItem, each with a favorite toggle, a
 * selection frame and an optional color tint. onBindViewHolder hands each row to ViewHolder.bind,
 * which sets the favorite icon and the frame, wires the click, and loads the preview. Local
 * previews are drawn plainly when no color mode is set; otherwise they are drawn from a shared
 * cache, or resized and blended off the main thread and then cached. A tap blends the full image
 * with the current color mode before it selects the row and calls the click callback. The
 * adapter-level fields selected, colorMode, the cache and the pending jobs are shared by all
 * holders, and detaching the adapter cancels the jobs and recycles the cached bitmaps.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemLayerEditorBackdropBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.BackdropFavoriteContent
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.utils.CommonException
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.SimpleWebMatcher
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.safeRecycle
import com.peltalia.leto.utils.setOnClickListener
import com.peltalia.leto.utils.toContentPackageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BackdropItemSmallPreviewAdapter(
    val background: BackgroundItem,
    private val contentStorage: ContentStorage?
) : RecyclerView.Adapter<BackdropItemSmallPreviewAdapter.ViewHolder>() {


    /**
     * Adapter position of the highlighted row; null means no row is selected.
     */
    var selected: Int? = null
        private set

    var selectionMode: Boolean = false
        set(value) {
            // Turning selection mode off also clears the selection and redraws that row; turning
            // it on redraws nothing until rows rebind.
            field = value
            if (!value) setSelection()
        }

    private var processImageDisposable: Disposable? = null
    private var onBackdropClick: ((ContentPackageInfo, Bitmap?) -> Unit)? = null
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Tinted previews keyed by backdrop path and color mode. Entries are only appended, and
     * recycled ones stay in the list until flushBitmapCache.
     */
    private val processedBitmap: MutableList<Triple<String, Pair<ColorEffect, BlendMode>?, Bitmap>> = mutableListOf()

    /**
     * Both the new and the old row are notified so the frame moves: with 2 selected,
     * setSelection(5) redraws rows 5 and 2, and calling it with no argument only clears.
     */
    fun setSelection(selection: Int? = null) {
        val oldSelection = selected
        selected = selection
        if (selection != null) notifyItemChanged(selection)
        if (oldSelection != null) notifyItemChanged(oldSelection)
    }

    /**
     * Clears the selection and rebinds every row.
     */
    val onResetCallback: () -> Unit = {
        setSelection()
        notifyDataSetChanged()
    }

    fun flushBitmapCache() {
        // Pending jobs are disposed before recycling so that no late result can add a bitmap to
        // the cache after it is cleared.
        disposables.forEach { it.safeDispose() }
        disposables.clear()
        processedBitmap.forEach { it.third.safeRecycle() }
        processedBitmap.clear()
    }

    inner class ViewHolder(
        private val binding: ItemLayerEditorBackdropBinding,
        private val contentStorage: ContentStorage?
    ) :

        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: BackgroundItem,
            position: Int,
            selectionMode: Boolean,
            onBackdropClick: ((ContentPackageInfo, Bitmap?) -> Unit)?
        ) {
            // The favorite key pairs the item's corrected id with the backdrop path at this
            // position.
            val currentContent = BackdropFavoriteContent(item.getCorrectId(item.id), item.backgrounds[position])
            val isFavorite = contentStorage?.isBackdropFavorite(currentContent) ?: false

            // The frame shows only when this row is selected and selection mode is on.
            binding.selectionFrame.isVisible = selected == position && selectionMode
            binding.favoriteBtn.setImageResource(
                isFavorite(isFavorite)
            )
            binding.favoriteBtn.setOnClickListener {
                // The icon follows what putToFavorites returns; with no storage it always shows
                // unchecked.
                binding.favoriteBtn.setImageResource(
                    isFavorite(contentStorage?.putToFavorites(currentContent) ?: false)
                )
            }

            binding.root.setOnClickListener(
                500
            ) {
                // Selection and the callback run only after processing delivers a result; a failed
                // or empty result leaves the selection unchanged.
                processBackdropImage(position) { processedBitmap ->
                    setSelection(position)
                    onBackdropClick?.invoke(
                        item.toContentPackageInfo(position),
                        processedBitmap
                    )
                }
            }

            processBackdropSmallPreview(binding.image, position)
        }

        private fun processBackdropSmallPreview(
            image: ImageView,
            position: Int
        ) {
            // The preview URI, not the full content URI, decides which branch loads the image.
            val imagePath = background.getPreviewContentItemUri(position)

            when {
                // Remote previews go through Glide with a quarter-size thumbnail, and the full
                // content URI is the fallback on error.
                SimpleWebMatcher.matches(imagePath) -> {
                    Glide.with(image.context)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .thumbnail(0.25f)
                        .dontAnimate()
                        .error(
                            Glide.with(image.context)
                                .load(background.getContentItemUri(position))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        )
                        .into(image)
                }

                // Without a color mode the untinted image is loaded through Glide with disk
                // caching off.
                colorMode == null -> {
                    loadImage(
                        target = image,
                        image = imagePath
                    )
                }

                // A live cached bitmap for this path and color mode is reused instead of being
                // blended again.
                checkIfNeedRedraw(background.backgrounds[position]).not() -> {
                    loadImage(
                        target = image,
                        image = processedBitmap.firstOrNull { it.first == background.backgrounds[position] && it.second == colorMode }?.third
                    )
                }

                else -> {
                    // The preview is shrunk with a scale factor of 4 before blending, keeping the
                    // cached bitmaps small.
                    val disposable = GraphicsUtils.resizeBitmap(imagePath = imagePath, scaleFactor = 4).flatMap {
                        GraphicsUtils.applyBlendModeOnImageWithMaskAsync(
                            it.get(),
                            colorMode?.second,
                            colorMode?.first
                        )
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ optionalBitmap ->

                            if (optionalBitmap.isPresent) {
                                // Results are cached even when this holder now shows another row,
                                // so a later bind can reuse them.
                                processedBitmap.add(Triple(background.backgrounds[position], colorMode, optionalBitmap.get()))
                            }

                            // The holder may have been recycled to another position while the job
                            // ran, so it draws only if it still shows the same row.
                            if (adapterPosition == position) {
                                loadImage(
                                    target = image,
                                    image = if (optionalBitmap.isPresent) optionalBitmap.get() else R.drawable.ic_error_sign
                                )
                            }
                        }, {
                            if (adapterPosition == position) {
                                loadImage(
                                    target = image,
                                    image = R.drawable.ic_error_sign
                                )
                            }
                            it.recordCrash()
                        })

                    // Tracked so flushBitmapCache can cancel the job.
                    disposables.add(disposable)
                }
            }


        }

        /**
         * A redraw is needed when no entry exists for the path and the current color mode, or
         * when its bitmap is recycled. Only the first entry with a matching path and color mode
         * is checked.
         */
        private fun checkIfNeedRedraw(path: String): Boolean =
            processedBitmap.firstOrNull { it.first == path && it.second == colorMode }.let {
                when {
                    it == null -> true
                    it.third.isRecycled -> true
                    else -> false
                }
            }


        fun loadImage(target: ImageView, strategy: DiskCacheStrategy = DiskCacheStrategy.NONE, image: Any?) {
            // Bitmaps are set directly; resource ids, URIs and null go through Glide, which skips
            // disk caching by default.
            if (image is Bitmap) target.setImageBitmap(image)
            else Glide.with(target.context).load(image).diskCacheStrategy(strategy).into(target)
        }

        fun processBackdropImage(position: Int, onResult: (Bitmap?) -> Unit) {
            // The job field belongs to the adapter, so a new tap on any row cancels the previous
            // tap's pending result and its callback never fires.
            processImageDisposable?.safeDispose()
            val imagePath = background.getContentItemUri(position)
            when {
                // Remote content is not processed, and the callback receives null.
                SimpleWebMatcher.matches(imagePath) -> onResult(null)
                else -> {
                    val disposable = GraphicsUtils.pathToBitmap(imagePath)
                        .flatMap {
                            GraphicsUtils.applyBlendModeOnImageWithMaskAsync(
                                it, mode = colorMode?.second, color = colorMode?.first
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bitmap ->
                            if (bitmap.isPresent) {
                                onResult(bitmap.get())
                            } else {
                                // An empty result is only recorded; onResult is not called, so the
                                // row is not selected.
                                CommonException.BitmapIsNull("processBackdropImage in class BackdropItemSmallPreviewAdapter").recordCrash()
                            }
                        }, {
                            it.recordCrash()
                        })

                    processImageDisposable = disposable
                }
            }
        }

        private fun isFavorite(isFavorite: Boolean): Int {
            return if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck
        }

        private fun getImagePath(item: BackgroundItem, context: Context, position: Int): String {
            return item.getPackagePreviewImageUri(item.backgrounds[position], context)
        }
    }

    /**
     * Null until setColorMode is first called; the shown code only ever sets it to a non-null
     * value.
     */
    private var colorMode: Pair<ColorEffect, BlendMode>? = null

    fun setColorMode(color: ColorEffect, mode: BlendMode? = null) {
        // The blend mode defaults to BlendMode.COLOR. Rebinding every row makes each preview look
        // up the cache under the new key.
        colorMode = color to (mode ?: BlendMode.COLOR)
        notifyDataSetChanged()
    }

    fun resetSelection() {
        // Unlike setSelection(), only the previously selected row is redrawn.
        val tempSelected = selected
        selected = null
        tempSelected?.let(::notifyItemChanged)
    }

    fun setSelection(content: BackgroundItem, position: Int) {
        // The selection is kept only when the given item equals this adapter's item; otherwise it
        // is cleared, so only the matching adapter shows a frame.
        if (content == background) setSelection(position)
        else setSelection()
    }

    override fun getItemCount() = background.backgrounds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLayerEditorBackdropBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), contentStorage
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The callback is passed at bind time, so a callback set later reaches already bound rows
        // only after they rebind.
        holder.bind(background, position, selectionMode, onBackdropClick)
    }

    fun setOnBackdropClick(cb: (ContentPackageInfo, Bitmap?) -> Unit) {
        onBackdropClick = cb
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Detaching cancels pending blends and recycles every cached bitmap, so reattaching starts
        // with an empty cache.
        flushBitmapCache()
    }
}
