/*
 * Shows a vertical panel with a horizontal list of every PhotoFilterType and an intensity slider,
 * and reports the user's choices through OnFilterPickerListener. The host pushes the current state
 * in with setFilterStyle, which selects the matching row, sets the slider and scrolls that row
 * toward the centre. User taps and slider drags go the other way, out through the listener. The
 * slider is shown only while the selected type is editable. Programmatic updates never call the
 * listener.
 */
package com.peltalia.leto.features.editor.presentation.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.databinding.ViewFilterPickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType

/**
 * A panel that allows the user to choose a [PhotoFilterType] and adjust its value.
 *
 * Horizontal scrollable list of filter modes and a
 * SeekBar for adjusting filter intensity.
 */
class FilterPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this view, so its list, label and slider become
     * children of this LinearLayout. It is declared before the init block so that it exists when
     * init runs.
     */
    private val binding = ViewFilterPickerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val typeAdapter = FilterTypeAdapter()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private var listener: OnFilterPickerListener? = null
    private var currentType = PhotoFilterType.NONE

    init {
        orientation = VERTICAL

        binding.filterTypeList.layoutManager = layoutManager
        binding.filterTypeList.adapter = typeAdapter

        // Only drags by the user notify the listener; setting progress from setFilterStyle arrives
        // with fromUser false and stays silent. Progress maps to a 0–1 fraction, so 45 becomes
        // 0.45.
        binding.intensitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.intensityLabel.text = context.getString(R.string.filter_intensity) +
                            " (${progress}%)"
                    listener?.onFilterValueChanged(progress / 100f)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // A commit is sent once, when the drag ends, while value changes stream in during the
            // drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onFilterCommit()
            }
        })
    }

    /**
     * A width of 0 means the list has not been laid out yet, so nothing is scrolled. If the row is
     * on screen, it scrolls by the row's distance from centre. For example, a list 1000 wide and a
     * row 200 wide at left 700 give 700 − 400 = 300, which brings the row's left edge to 400. If
     * the row is off screen, it jumps so the row starts a third of the way in.
     */
    private fun scrollToSelectedCenter() {
        val pos = typeAdapter.selectedIndex
        val listWidth = binding.filterTypeList.width
        if (listWidth == 0) return

        val holder = binding.filterTypeList.findViewHolderForAdapterPosition(pos)
        if (holder != null) {
            val itemWidth = holder.itemView.width
            val itemLeft = holder.itemView.left
            val offset = itemLeft - (listWidth - itemWidth) / 2
            binding.filterTypeList.smoothScrollBy(offset, 0)
        } else {
            layoutManager.scrollToPositionWithOffset(pos, listWidth / 3)
        }
    }

    /**
     * Rows follow the enum's declaration order, and selectedIndex is an index into that list.
     */
    private inner class FilterTypeAdapter : RecyclerView.Adapter<FilterTypeAdapter.VH>() {

        private val types = PhotoFilterType.values().toList()
        var selectedIndex = 0
            private set

        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemContentTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VH(b)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(position)
        }

        /**
         * Because this when returns a value, it must cover every constant, so a new
         * PhotoFilterType will not compile until it gets a label here.
         */
        private fun filterTypeName(type: PhotoFilterType): String = when (type) {
            PhotoFilterType.NONE -> context.getString(R.string.filter_type_none)
            PhotoFilterType.NOIR -> context.getString(R.string.filter_type_noir)
            PhotoFilterType.VIGNETTE -> context.getString(R.string.filter_type_vignette)
            PhotoFilterType.SHARPEN -> context.getString(R.string.filter_type_sharpen)
            PhotoFilterType.SEPIA -> context.getString(R.string.filter_type_sepia)
            PhotoFilterType.BLOOM -> context.getString(R.string.filter_type_bloom)
            PhotoFilterType.GLOOM -> context.getString(R.string.filter_type_gloom)
            PhotoFilterType.VIBRANCE -> context.getString(R.string.filter_type_vibrance)
            PhotoFilterType.TRANSFER -> context.getString(R.string.filter_type_transfer)
            PhotoFilterType.INSTANT -> context.getString(R.string.filter_type_instant)
            PhotoFilterType.MONO -> context.getString(R.string.filter_type_mono)
            PhotoFilterType.PROCESS -> context.getString(R.string.filter_type_process)
            PhotoFilterType.POSTER -> context.getString(R.string.filter_type_poster)
            PhotoFilterType.EDGES -> context.getString(R.string.filter_type_edges)
        }

        inner class VH(private val b: ItemContentTagBinding) :
            RecyclerView.ViewHolder(b.root) {

            /**
             * The selected row gets the selected background with black text; every other row gets
             * the plain background with white text.
             */
            fun bind(position: Int) {
                val type = types[position]

                b.emojiTag.text = filterTypeName(type)

                b.rootTag.setBackgroundResource(
                    if (position == selectedIndex) R.drawable.background_tag_selected
                    else R.drawable.background_tag
                )
                b.emojiTag.setTextColor(
                    if (position == selectedIndex)
                        ContextCompat.getColor(b.root.context, R.color.black)
                    else
                        ContextCompat.getColor(b.root.context, R.color.white)
                )

                // The position is read when the tap happens rather than at bind time. Both the old
                // and the new row are rebound so that their highlight swaps.
                b.root.setOnClickListener {
                    val prev = selectedIndex
                    selectedIndex = absoluteAdapterPosition
                    notifyItemChanged(prev)
                    notifyItemChanged(absoluteAdapterPosition)

                    currentType = type

                    updateSliderVisibility(type)

                    // Choosing NONE sends only a reset. Any other type sends the type and then a
                    // commit.
                    if (type == PhotoFilterType.NONE) {
                        listener?.onFilterReset()
                    } else {
                        listener?.onFilterTypeChanged(type)
                        listener?.onFilterCommit()
                    }
                }
            }
        }

        /**
         * A type that is not found gives −1, which is raised to 0, so the first row is selected.
         * Rows are redrawn only when the index actually changes, and no listener is called.
         */
        fun setSelected(type: PhotoFilterType) {
            val idx = types.indexOf(type).coerceAtLeast(0)
            if (idx != selectedIndex) {
                val prev = selectedIndex
                selectedIndex = idx
                notifyItemChanged(prev)
                notifyItemChanged(idx)
            }
        }
    }

    /**
     * GONE removes the label and slider from the layout, so the panel shrinks for types that are
     * not editable.
     */
    private fun updateSliderVisibility(type: PhotoFilterType) {
        val isEditable = type.isEditable
        binding.intensityLabel.visibility = if (isEditable) VISIBLE else GONE
        binding.intensitySeekBar.visibility = if (isEditable) VISIBLE else GONE
    }

    /** Set the current filter style to display; null is shown as no filter. */
    fun setFilterStyle(style: PhotoFilterStyle?) {
        // In this case the slider's progress and label are left as they were; they are only
        // hidden.
        if (style == null || style.type == PhotoFilterType.NONE) {
            currentType = PhotoFilterType.NONE
            typeAdapter.setSelected(PhotoFilterType.NONE)
            updateSliderVisibility(PhotoFilterType.NONE)
        } else {
            currentType = style.type
            // The value is truncated, not rounded: 0.37 gives 37, and 0.999 gives 99.
            val pct = (style.value * 100).toInt()
            binding.intensitySeekBar.progress = pct
            binding.intensityLabel.text = context.getString(R.string.filter_intensity) + " (${pct}%)"
            typeAdapter.setSelected(style.type)
            updateSliderVisibility(style.type)
        }
        // Posting waits until pending layout has run, so the list width and the row views are more
        // likely to be available for centring.
        binding.filterTypeList.post { scrollToSelectedCenter() }
    }

    fun setOnFilterPickerListener(l: OnFilterPickerListener) {
        this.listener = l
    }

    /**
     * onFilterCommit has an empty default body, so implementers may leave it out; the other three
     * must be implemented.
     */
    interface OnFilterPickerListener {
        /** Called when the user selects a filter type other than [PhotoFilterType.NONE]. */
        fun onFilterTypeChanged(type: PhotoFilterType)
        /** Called when the user adjusts the filter intensity slider. */
        fun onFilterValueChanged(value: Float)
        /** Called when the user finishes dragging the intensity slider or picks a type. */
        fun onFilterCommit() {}
        /** Called when the user selects [PhotoFilterType.NONE] to reset the filter. */
        fun onFilterReset()
    }
}
