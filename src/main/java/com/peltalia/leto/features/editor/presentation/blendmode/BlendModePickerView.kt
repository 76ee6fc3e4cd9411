/*
 * Shows a horizontal strip of blend-mode chips in which exactly one chip is highlighted, and
 * reports taps on a chip to a listener. An inner adapter holds a fixed list of modes and the
 * selected index, which is the only selection state. A tap moves the index and calls
 * onBlendModeChanged. setBlendMode sets the index from outside without calling the listener, then
 * posts a scroll that centres the selected chip.
 */
package com.peltalia.leto.features.editor.presentation.blendmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.databinding.ViewBlendModePickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType

/**
 * мини«ленточка» выбора режима смешивания.
 */
class BlendModePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
     */
    private val binding = ViewBlendModePickerBinding.inflate(LayoutInflater.from(context), this, true)
    private val typeAdapter = BlendModeAdapter()
    /**
     * Kept as a field so the scroll fallback in scrollToSelectedCenter can call
     * scrollToPositionWithOffset directly.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    interface OnBlendModePickerListener {
        fun onBlendModeChanged(mode: BlendModeType?)
        fun onBlendModeCommit()
    }

    /**
     * Only one listener is held; a second call to the setter replaces the first.
     */
    private var listener: OnBlendModePickerListener? = null
    fun setOnBlendModePickerListener(l: OnBlendModePickerListener) { this.listener = l }

    init {
        orientation = VERTICAL
        binding.blendModeList.layoutManager = layoutManager
        binding.blendModeList.adapter = typeAdapter
    }

    private inner class BlendModeAdapter : RecyclerView.Adapter<BlendModeAdapter.VH>() {

        /**
         * List order sets both the display order and the selection indices. The null entry at
         * index 0 is the "normal" chip, and NORMAL itself is absent from the list. The list holds
         * 17 entries, so valid indices run from 0 to 16.
         */
        private val items: List<BlendModeType?> = listOf(
            null,                     // [0] None
            BlendModeType.MULTIPLY,
            BlendModeType.SCREEN,
            BlendModeType.OVERLAY,
            BlendModeType.SOFT_LIGHT,
            BlendModeType.LIGHTEN,
            BlendModeType.DARKEN,
            BlendModeType.COLOR_BURN,
            BlendModeType.COLOR_DODGE,
            BlendModeType.DIFFERENCE,
            BlendModeType.EXCLUSION,
            BlendModeType.HARD_LIGHT,
            BlendModeType.HUE,
            BlendModeType.LUMINOSITY,
            BlendModeType.SATURATION,
            BlendModeType.COLOR,
            BlendModeType.PLUS
        )

        /**
         * Starts at 0, so the strip first shows the null "normal" chip as selected.
         */
        private var selectedIndex: Int = 0

        inner class VH(private val b: ItemContentTagBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(position: Int) {
                val item = items[position]
                b.emojiTag.text = blendModeName(item)

                // Background and text colour are set on every bind because recycled holders keep
                // the look of the chip they showed before.
                val isSelected = position == selectedIndex
                b.rootTag.setBackgroundResource(
                    if (isSelected) R.drawable.background_tag_selected
                    else R.drawable.background_tag
                )
                b.emojiTag.setTextColor(
                    if (isSelected) ContextCompat.getColor(b.root.context, R.color.black)
                    else ContextCompat.getColor(b.root.context, R.color.white)
                )

                b.root.setOnClickListener {
                    val prev = selectedIndex
                    // The position is read at click time, not taken from bind, so it stays correct
                    // if rows shift. Only the old and new rows are rebound. Tapping the already
                    // selected chip still calls the listener.
                    selectedIndex = absoluteAdapterPosition
                    notifyItemChanged(prev)
                    notifyItemChanged(absoluteAdapterPosition)
                    listener?.onBlendModeChanged(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemContentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)
        override fun getItemCount(): Int = items.size

        // внешние параметры селекции
        fun getSelectedIndex(): Int = selectedIndex
        /**
         * getOrNull returns null both for index 0 and for an index out of range.
         */
        fun getSelectedType(): BlendModeType? = items.getOrNull(selectedIndex)

        fun setSelectedIndex(idx: Int) {
            // Clamps to the list bounds, e.g. 20 becomes 16 and -3 becomes 0.
            val n = items.size - 1
            updateSelection(idx.coerceIn(0, n))
        }

        private fun updateSelection(newIdx: Int) {
            val old = selectedIndex
            // An unchanged index triggers no rebind, and this path never calls the listener.
            if (newIdx != old) {
                selectedIndex = newIdx
                notifyItemChanged(old)
                notifyItemChanged(newIdx)
            }
        }

        fun setSelected(type: BlendModeType) {
            // A type that is not in the list, such as NORMAL, gives -1 from indexOfFirst;
            // coerceAtLeast then turns it into 0, the "normal" chip.
            val idx = items.indexOfFirst { it == type }.coerceAtLeast(0)
            updateSelection(idx)
        }
    }

    /**
     * Used as an expression, the when must cover every enum constant plus null, so a new
     * BlendModeType will not compile until it gets a branch. null and NORMAL show the same label.
     */
    private fun blendModeName(type: BlendModeType?): String = when (type) {
        null -> context.getString(R.string.blend_mode_normal)
        BlendModeType.NORMAL -> context.getString(R.string.blend_mode_normal)
        BlendModeType.MULTIPLY -> context.getString(R.string.blend_mode_multiply)
        BlendModeType.SCREEN -> context.getString(R.string.blend_mode_screen)
        BlendModeType.OVERLAY -> context.getString(R.string.blend_mode_overlay)
        BlendModeType.SOFT_LIGHT -> context.getString(R.string.blend_mode_soft_light)
        BlendModeType.LIGHTEN -> context.getString(R.string.blend_mode_lighten)
        BlendModeType.DARKEN -> context.getString(R.string.blend_mode_darken)
        BlendModeType.COLOR_BURN -> context.getString(R.string.blend_mode_color_burn)
        BlendModeType.COLOR_DODGE -> context.getString(R.string.blend_mode_color_dodge)
        BlendModeType.DIFFERENCE -> context.getString(R.string.blend_mode_difference)
        BlendModeType.EXCLUSION -> context.getString(R.string.blend_mode_exclusion)
        BlendModeType.HARD_LIGHT -> context.getString(R.string.blend_mode_hard_light)
        BlendModeType.HUE -> context.getString(R.string.blend_mode_hue)
        BlendModeType.SATURATION -> context.getString(R.string.blend_mode_saturation)
        BlendModeType.COLOR -> context.getString(R.string.blend_mode_color)
        BlendModeType.LUMINOSITY -> context.getString(R.string.blend_mode_luminosity)
        BlendModeType.PLUS -> context.getString(R.string.blend_mode_plus)
    }

    // центрирование
    private fun scrollToSelectedCenter() {
        val idx = typeAdapter.getSelectedIndex()
        val containerW = binding.blendModeList.width
        // Width is 0 before the first layout pass, and then nothing is scrolled.
        if (containerW == 0) return // ещё не layout-нулись

        // A holder exists only while the chip is laid out on screen.
        val vh = binding.blendModeList.findViewHolderForAdapterPosition(idx)
        if (vh != null) {
            val itemLeft = vh.itemView.left
            val itemW = vh.itemView.width
            // Example: a container 1000 wide and a 200-wide chip at left 900 give desiredLeft 400
            // and dx 500, so the chip ends at left 400.
            val desiredLeft = (containerW - itemW) / 2
            val dx = itemLeft - desiredLeft
            binding.blendModeList.smoothScrollBy(dx, 0)
        } else {
            // For an off-screen chip this jumps without animation and puts the chip a third of the
            // width from the left, not centred.
            layoutManager.scrollToPositionWithOffset(idx, containerW / 3)
        }
    }

    /** Снаружи -> внутрь. null -> NORMAL как «сброс». */
    fun setBlendMode(mode: BlendModeType?) {
        if (mode == null || mode == BlendModeType.NORMAL) {
            typeAdapter.setSelectedIndex(0) // «none»
        } else {
            typeAdapter.setSelected(mode)
        }
        // post defers the scroll until the queued rebinds and layout have run, so width and holder
        // positions are current.
        binding.blendModeList.post { scrollToSelectedCenter() }
    }
}
