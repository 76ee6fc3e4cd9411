/*
 * Shows a three-column grid of mask thumbnails from a sticker pack, led by a fixed "no mask" cell,
 * with back and invert buttons above it. loadFromPack decodes the thumbnail files on an IO thread
 * and passes pairs of original path and bitmap to the inner adapter on the main thread. The
 * adapter then owns those bitmaps and recycles any list it replaces. The view's
 * currentSelectedPath and isInverted are shared with the adapter's selectedIndex: setMaskStyle
 * pushes outside state in, and taps push it out through the listener. Detaching from the window
 * cancels any pending load and recycles the thumbnails.
 */
package com.peltalia.leto.features.editor.presentation.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewMaskPickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.MaskStyle
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.StickersContent
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MaskPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every call goes through a nullable listener, so events that happen before
     * setOnMaskPickerListener are dropped.
     */
    interface OnMaskPickerListener {
        fun onMaskSelected(stickerPath: String)
        fun onMaskReset()
        fun onMaskCommit()
        fun onMaskInvertChanged(isInverted: Boolean)
        fun onBackToPackList()
    }

    private val binding: ViewMaskPickerBinding = ViewMaskPickerBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Holds the original path of the chosen mask, or null for none. loadFromPack passes it to the
     * adapter so a freshly loaded grid highlights the right cell.
     */
    private var currentSelectedPath: String? = null
    private var listener: OnMaskPickerListener? = null
    private var isInverted = false
    private val stickerAdapter = MaskStickerAdapter()
    /**
     * Only one load subscription is kept, and each new loadFromPack disposes the previous one
     * before starting.
     */
    private var loadDisposable: Disposable? = null

    init {
        orientation = VERTICAL
        binding.stickerGrid.layoutManager = GridLayoutManager(context, 3)
        binding.stickerGrid.adapter = stickerAdapter

        binding.btnBack.setOnClickListener { listener?.onBackToPackList() }

        // Sets the icon before any click so it matches the default non-inverted state.
        updateMaskModeIcon()
        // Toggling notifies the change and commits at once, even when no mask is selected.
        binding.btnMaskMode.setOnClickListener {
            isInverted = !isInverted
            updateMaskModeIcon()
            listener?.onMaskInvertChanged(isInverted)
            listener?.onMaskCommit()
        }
    }

    private fun updateMaskModeIcon() {
        val iconRes = if (isInverted) R.drawable.ic_mask_inverted else R.drawable.ic_mask_standard
        binding.btnMaskMode.setImageResource(iconRes)
    }

    fun loadFromPack(pack: StickerItem) {
        loadDisposable?.let { safeDispose(it) }
        loadDisposable = Single.create<List<Pair<String, Bitmap>>> { emitter ->
            try {
                val paths = pack.getStickers(StickersContent.ORIGINAL)
                val cleanPaths = pack.cleanSticker
                val items = mutableListOf<Pair<String, Bitmap>>()
                // Pairs by index: the thumbnail decoded from cleanSticker[i] is stored under the
                // ORIGINAL path paths[i]. Files that fail to decode, or clean entries with no
                // matching original, are skipped. For example, 5 clean paths and 4 originals give
                // at most 4 cells. An exception goes to recordCrash and leaves the grid unchanged.
                cleanPaths.forEachIndexed { i, cleanPath ->
                    val bitmap = BitmapFactory.decodeFile(cleanPath)
                    if (bitmap != null && i < paths.size) {
                        items.add(paths[i] to bitmap)
                    }
                }
                emitter.onSuccess(items)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items -> stickerAdapter.setItems(items, currentSelectedPath) },
                { error -> recordCrash(error) }
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadDisposable?.let { safeDispose(it) }
        // Frees the decoded thumbnails; another loadFromPack is needed to fill the grid again.
        stickerAdapter.recycle()
    }

    /**
     * An empty stickerPath counts as no mask and also resets invert. This only updates the visuals
     * and never calls the listener.
     */
    fun setMaskStyle(style: MaskStyle?) {
        if (style == null || style.stickerPath.isEmpty()) {
            isInverted = false
            currentSelectedPath = null
        } else {
            isInverted = style.isInverted
            currentSelectedPath = style.stickerPath
        }
        updateMaskModeIcon()
        stickerAdapter.setSelectedPath(currentSelectedPath)
    }

    fun setOnMaskPickerListener(l: OnMaskPickerListener) {
        listener = l
    }

    /**
     * Adapter positions are shifted by headerCount: position 0 is the "no mask" cell and any
     * position p > 0 shows items[p - 1].
     */
    private inner class MaskStickerAdapter : RecyclerView.Adapter<MaskStickerAdapter.VH>() {
        private var items: List<Pair<String, Bitmap>> = emptyList()
        /**
         * An adapter position, not an items index, so 0 means the "no mask" cell.
         */
        private var selectedIndex = 0
        // Position 0 is the "no mask" cell
        private val headerCount = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val context = parent.context
            val constraintLayout = ConstraintLayout(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Converts 8 dp to pixels. For example, at density 2.75 the padding is 22 px.
            val padding = (8 * resources.displayMetrics.density).toInt()

            val imageView = ImageView(context).apply {
                id = android.R.id.icon
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding(padding, padding, padding, padding)
            }

            // A 0x0 size with a 1:1 ratio makes the image fill the column width and match its
            // height to it, so every cell is square.
            val params = ConstraintLayout.LayoutParams(0, 0).apply {
                dimensionRatio = "1:1"
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            constraintLayout.addView(imageView, params)

            return VH(constraintLayout, imageView)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return items.size + headerCount
        }

        fun recycle() {
            items.forEach { pair ->
                pair.second.safeRecycle()
            }
            items = emptyList()
        }

        /**
         * The selected path is mapped to a position. For example, if it matches newItems[2],
         * selectedIndex becomes 3; an unknown path falls back to 0. The old bitmaps are recycled
         * only after the list has been swapped and the change notified, so new binds read only the
         * new list.
         */
        fun setItems(newItems: List<Pair<String, Bitmap>>, selectedPath: String?) {
            val oldItems = items
            items = newItems
            val newIndex = if (selectedPath != null) {
                val idx = newItems.indexOfFirst { it.first == selectedPath }
                if (idx >= 0) idx + headerCount else 0
            } else 0
            selectedIndex = newIndex
            notifyDataSetChanged()
            oldItems.forEach { it.second.safeRecycle() }
        }

        /**
         * Redraws just the old and new cells, and nothing at all when the selection is unchanged.
         */
        fun setSelectedPath(path: String?) {
            val newIndex = if (path != null) {
                val idx = items.indexOfFirst { it.first == path }
                if (idx >= 0) idx + headerCount else 0
            } else 0
            if (newIndex != selectedIndex) {
                val oldIndex = selectedIndex
                selectedIndex = newIndex
                notifyItemChanged(oldIndex)
                notifyItemChanged(newIndex)
            }
        }

        inner class VH(itemView: View, private val imageView: ImageView) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                val isSelected = position == selectedIndex

                // The scale type and colour filter are set on every bind because holders are
                // reused between the header cell and mask cells.
                if (position == 0) {
                    imageView.setImageResource(R.drawable.ic_mask_none)
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    imageView.colorFilter = null
                } else {
                    val (_, bitmap) = items[position - headerCount]
                    imageView.setImageBitmap(bitmap)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.colorFilter = null
                }

                itemView.setBackgroundResource(
                    if (isSelected) R.drawable.background_choose_item else android.R.color.transparent
                )

                itemView.setOnClickListener {
                    // Reads the position at click time, since the one captured at bind time may be
                    // stale. Clicks during a pending layout return NO_POSITION and are ignored.
                    val adapterPosition = adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                    // The "no mask" cell sends only onMaskReset, with no commit. A mask cell sends
                    // onMaskSelected and then onMaskCommit. Tapping the already selected cell
                    // still fires the listener.
                    if (adapterPosition == 0) {
                        val old = selectedIndex
                        selectedIndex = adapterPosition
                        notifyItemChanged(old)
                        notifyItemChanged(adapterPosition)
                        currentSelectedPath = null
                        listener?.onMaskReset()
                    } else {
                        val old = selectedIndex
                        selectedIndex = adapterPosition
                        notifyItemChanged(old)
                        notifyItemChanged(adapterPosition)
                        val itemIndex = adapterPosition - headerCount
                        val maskPath = items[itemIndex].first
                        currentSelectedPath = maskPath
                        listener?.onMaskSelected(maskPath)
                        listener?.onMaskCommit()
                    }
                }
            }
        }
    }
}
