/*
 * Shows a horizontal row of path-shape previews with a name label and a slider, so the user can
 * pick a PathType and, for editable types, a value within that type's range. Tapping a preview
 * goes through the adapter's onItemClick, which resets the value and notifies the listener.
 * Dragging the slider updates currentValue and the label at once, debounces the listener calls,
 * and sends a final commit when the drag ends. setPathInfo pushes state in from outside without
 * calling the listener. The selectedType and currentValue fields are shared by all these paths,
 * and the debounced runnable reads them only when it fires.
 */
package com.peltalia.leto.features.editor.presentation.arc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewArcPickerBinding
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType

class ArcPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives both intermediate values and the value the user settled on; an implementer that
     * only overrides onArcPathChanged gets commits through the default below.
     */
    interface OnArcPickerListener {
        fun onArcPathChanged(pathInfo: PathInfo)
        /** The value the user settled on (slider released, or a type with no value picked). */
        fun onArcPathCommit(pathInfo: PathInfo) = onArcPathChanged(pathInfo)
    }

    private val binding = ViewArcPickerBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PathPreviewAdapter()
    private val layoutMgr = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var selectedType: PathType = PathType.NONE
    private var currentValue: Float = 0f
    private var listener: OnArcPickerListener? = null
    /**
     * Holds the single pending debounced notification so the next slider move or the end of the
     * drag can cancel it.
     */
    private var pendingRunnable: Runnable? = null
    private val debounceHandler = Handler(Looper.getMainLooper())

    private companion object {
        const val DEBOUNCE_MS = 120L
    }

    init {
        orientation = VERTICAL

        binding.rvPathPreviews.layoutManager = layoutMgr
        binding.rvPathPreviews.adapter = adapter

        // Picking a type always resets the value to 0, so a value chosen for one shape never
        // carries over to another. Editable types report only a change, because the slider commit
        // comes later; non-editable types have nothing more to choose and commit at once.
        adapter.onItemClick = { type ->
            selectedType = type
            currentValue = 0f
            updateSlider()
            updateLabel()
            adapter.setSelected(type)
            if (type.isEditable) listener?.onArcPathChanged(PathInfo(selectedType, currentValue))
            else listener?.onArcPathCommit(PathInfo(selectedType, currentValue))
        }

        binding.sliderValue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes from updateSlider are ignored here, so restoring
                // state never echoes back to the listener.
                if (!fromUser) return
                val min = selectedType.minValue
                val max = selectedType.maxValue
                // Maps progress 0..200 linearly onto the type's range; with min 0, max 1 and
                // progress 50, currentValue becomes 0.25.
                currentValue = min + (max - min) * progress / 200f
                updateLabel()
                // Дебаунс: отложенный Runnable хранится в поле, чтобы его можно было отменить
                pendingRunnable?.let { debounceHandler.removeCallbacks(it) }
                // The runnable reads currentValue when it runs, not when it is posted, so it
                // always reports the latest value. Each move cancels the previous post, so the
                // listener hears only after 120 ms without movement.
                pendingRunnable = Runnable {
                    listener?.onArcPathChanged(PathInfo(selectedType, currentValue))
                }
                debounceHandler.postDelayed(pendingRunnable!!, DEBOUNCE_MS)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Отменяем отложенный вызов, сразу шлём финальное
                pendingRunnable?.let { debounceHandler.removeCallbacks(it) }
                pendingRunnable = null
                // Sent even if no change callback fired yet, so every drag ends with exactly one
                // commit.
                listener?.onArcPathCommit(PathInfo(selectedType, currentValue))
            }
        })

        // Brings the label and slider visibility in line with the initial NONE type.
        updateLabel()
        updateSlider()
    }

    fun setOnArcPickerListener(l: OnArcPickerListener) {
        listener = l
    }

    /**
     * A null pathInfo falls back to NONE with value 0. No listener method is called.
     */
    fun setPathInfo(pathInfo: PathInfo?) {
        selectedType = pathInfo?.pathType ?: PathType.NONE
        currentValue = pathInfo?.pathValue ?: 0f
        adapter.setSelected(selectedType)
        updateSlider()
        updateLabel()

        // Posted because the list may not be laid out yet; before layout its width is 0 and the
        // scroll would be skipped.
        binding.rvPathPreviews.post {
            scrollToSelectedCenter()
        }
    }

    private fun updateLabel() {
        // Shows the value scaled by 100 and truncated, so 0.25 is shown as "(25)".
        val suffix = if (selectedType.isEditable) " (${(currentValue * 100).toInt()})" else ""
        binding.tvPathName.text = selectedType.getDisplayName(context) + suffix
    }

    private fun updateSlider() {
        val isEditable = selectedType.isEditable
        binding.sliderValue.visibility = if (isEditable) View.VISIBLE else View.GONE
        if (isEditable) {
            val min = selectedType.minValue
            val max = selectedType.maxValue
            // Inverse of the mapping in onProgressChanged, clamped to the slider range; with min
            // 0, max 1 and value 0.25, progress becomes 50.
            binding.sliderValue.progress = ((currentValue - min) / (max - min) * 200f).toInt().coerceIn(0, 200)
        }
    }

    private fun scrollToSelectedCenter() {
        val pos = adapter.selectedPosition
        val rvWidth = binding.rvPathPreviews.width
        if (rvWidth == 0) return

        val vh = binding.rvPathPreviews.findViewHolderForAdapterPosition(pos)
        if (vh != null) {
            // Элемент уже виден — вычисляем смещение напрямую
            val left = vh.itemView.left
            val width = vh.itemView.width
            // Scrolls by the distance between the item's left edge and the left edge it would have
            // if centred; with a width of 1000, an item width of 200 and left at 600, it scrolls
            // by 200, leaving the item at 400..600.
            val offsetFromCenter = left - (rvWidth - width) / 2
            binding.rvPathPreviews.smoothScrollBy(offsetFromCenter, 0)
        } else {
            // Элемент не виден, используем scroll к позиции
            layoutMgr.scrollToPositionWithOffset(pos, rvWidth / 3)
        }
    }

    private class PathPreviewAdapter : RecyclerView.Adapter<PathPreviewAdapter.VH>() {

        var selectedPosition = 0
            private set

        var onItemClick: ((PathType) -> Unit)? = null

        private val items: List<PathType> = PathType.allTypes

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val ivPreview: ImageView = view.findViewById<ImageView>(R.id.ivPreview)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_arc_path_preview, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val type = items[position]
            val resId = getPreviewResId(type)

            if (resId != 0) {
                holder.ivPreview.setImageResource(resId)
                holder.ivPreview.scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                holder.ivPreview.setImageResource(R.drawable.ic_mask_none)
                holder.ivPreview.scaleType = ImageView.ScaleType.CENTER
            }

            holder.itemView.setBackgroundResource(
                if (position == selectedPosition) R.drawable.background_choose_item
                else android.R.color.transparent
            )

            // Rebound on every bind so the click always reports the type at this holder's current
            // position.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(type)
            }
        }

        override fun getItemCount() = items.size

        fun setSelected(type: PathType) {
            val old = selectedPosition
            // An unknown type gives index -1 and falls back to the first item. Both the old and
            // new positions are refreshed so only one item keeps the selected background.
            selectedPosition = items.indexOf(type).coerceAtLeast(0)
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }

        private fun getPreviewResId(type: PathType): Int {
            return when (type) {
                // 0 tells onBindViewHolder to show the generic "none" icon, centred without
                // scaling.
                PathType.NONE -> 0
                PathType.CIRCLE -> R.drawable.ic_path_preview_circle
                PathType.SPIRAL -> R.drawable.ic_path_preview_spiral
                PathType.HEART -> R.drawable.ic_path_preview_heart
                PathType.SPEECH_BALLOON -> R.drawable.ic_path_preview_speechballoon
                PathType.SPEECH_BOX -> R.drawable.ic_path_preview_speechbox
                PathType.POPUP_HINT -> R.drawable.ic_path_preview_popuphint
                PathType.TRIANGLE_ROUND -> R.drawable.ic_path_preview_triangleround
                PathType.DROP -> R.drawable.ic_path_preview_drop
                PathType.STAR -> R.drawable.ic_path_preview_star
                PathType.ROMBUS -> R.drawable.ic_path_preview_rombus
                PathType.MOON -> R.drawable.ic_path_preview_monn
                PathType.SQUARE -> R.drawable.ic_path_preview_square
                PathType.STORIES -> R.drawable.ic_path_preview_stories
                PathType.RECTANGLE -> R.drawable.ic_path_preview_rectangletxt
                PathType.SANTA_BARBARA -> R.drawable.ic_path_preview_santabarbara
                PathType.TRIANGLE -> R.drawable.ic_path_preview_triangle
                PathType.POLYGON6 -> R.drawable.ic_path_preview_polygon6
                PathType.POLYGON5 -> R.drawable.ic_path_preview_polygon5
                PathType.OVAL -> R.drawable.ic_path_preview_oval
                PathType.PATH -> R.drawable.ic_path_preview_path
            }
        }
    }
}
