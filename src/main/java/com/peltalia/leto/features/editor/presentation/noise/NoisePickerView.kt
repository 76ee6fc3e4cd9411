/*
 * Shows a vertical picker where the user chooses a noise type from a horizontal chip list and sets
 * its intensity with a seek bar, and reports every change to a single registered listener. Callers
 * push state in through setNoiseStyle, which turns an intensity of 0..1 into a 0..100 percent,
 * marks the matching chip and, once layout has run, centres that chip. The first list entry is a
 * null "none" item, and tapping it reports a reset instead of a type. Seek-bar drags report
 * intensity while moving and send a commit on release. Tapping a real type reports the type and
 * then a commit.
 */
package com.peltalia.leto.features.editor.presentation.noise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.databinding.ViewNoisePickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseType

class NoisePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for picker changes; onNoiseCommit has an empty default, so implementers may leave
     * it out.
     */
    interface OnNoisePickerListener {
        fun onNoiseTypeChanged(type: NoiseType)
        fun onNoiseIntensityChanged(intensity: Float)
        fun onNoiseReset()
        fun onNoiseCommit() {}
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val binding = ViewNoisePickerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val typeAdapter = NoiseTypeAdapter()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var listener: OnNoisePickerListener? = null

    init {
        orientation = VERTICAL

        binding.noiseTypeList.layoutManager = layoutManager
        binding.noiseTypeList.adapter = typeAdapter

        binding.intensitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are reported, so progress set by setNoiseStyle is not echoed
                // back to the listener.
                if (fromUser) {
                    binding.intensityLabel.text = context.getString(
                        com.peltalia.leto.R.string.noise_intensity
                    ) + " ($progress%)"
                    // Progress is treated as a percent, so 35 is sent as 0.35.
                    listener?.onNoiseIntensityChanged(progress / 100f)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Releasing the thumb ends the drag, so one commit goes out per gesture rather than
            // one per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onNoiseCommit()
            }
        })
    }

    /**
     * A null style selects the "none" entry and leaves the seek bar and label as they were.
     */
    fun setNoiseStyle(style: NoiseStyle?) {
        if (style != null) {
            // Truncates rather than rounds, so an intensity of 0.456 becomes 45.
            val pct = (style.intensity * 100).toInt()
            binding.intensitySeekBar.progress = pct
            binding.intensityLabel.text = context.getString(
                com.peltalia.leto.R.string.noise_intensity
            ) + " ($pct%)"
            typeAdapter.setSelected(style.type)
        } else {
            typeAdapter.setSelectedIndex(0)
        }
        // Posted so it runs after the list has been measured; scrollToSelectedCenter does nothing
        // while the width is still zero.
        binding.noiseTypeList.post { scrollToSelectedCenter() }
    }

    /**
     * Горизонтально центрирует выбранный пункт в RecyclerView.
     */
    private fun scrollToSelectedCenter() {
        val pos = typeAdapter.selectedIndex
        val viewWidth = binding.noiseTypeList.width
        if (viewWidth == 0) return
        val holder = binding.noiseTypeList.findViewHolderForAdapterPosition(pos)
        if (holder != null) {
            // This is the left offset that puts the item in the middle: with a 900 px list and a
            // 200 px item it is 350, so an item whose left is 600 scrolls by 250.
            val vc = (viewWidth - holder.itemView.width) / 2
            binding.noiseTypeList.smoothScrollBy(holder.itemView.left - vc, 0)
        } else {
            // Ячейка ещё не прорисована — делаем scrollToPosition с допуском
            layoutManager.scrollToPositionWithOffset(pos, viewWidth / 3)
        }
    }

    fun setOnNoisePickerListener(l: OnNoisePickerListener) {
        listener = l
    }

    /**
     * Адаптер со списком типов шума.
     */
    private inner class NoiseTypeAdapter : RecyclerView.Adapter<NoiseTypeAdapter.VH>() {
        /**
         * Index 0 holds the null "none" entry, so each NoiseType sits one position after its enum
         * ordinal.
         */
        private val items: List<NoiseType?> = listOf(null) + NoiseType.entries
        /**
         * Set by updateSelection and by the click handler, and read by bind to pick the
         * highlighted style.
         */
        var selectedIndex: Int = 0
            private set

        private fun noiseTypeName(type: NoiseType?): String = when (type) {
            null -> context.getString(com.peltalia.leto.R.string.noise_type_none)
            NoiseType.DITHER -> context.getString(com.peltalia.leto.R.string.noise_type_dither)
            NoiseType.PIXELLATE -> context.getString(com.peltalia.leto.R.string.noise_type_pixellate)
            NoiseType.HEXAGON_PIXELLATE -> context.getString(com.peltalia.leto.R.string.noise_type_hexagon)
            NoiseType.CRYSTALLIZE -> context.getString(com.peltalia.leto.R.string.noise_type_crystallize)
            NoiseType.NOISE -> context.getString(com.peltalia.leto.R.string.noise_type_noise)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(ItemContentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(position)
        }

        inner class VH(private val binding: ItemContentTagBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                val type = items[position]
                binding.emojiTag.text = noiseTypeName(type)
                binding.rootTag.setBackgroundResource(
                    if (position == selectedIndex)
                        com.peltalia.leto.R.drawable.background_tag_selected
                    else
                        com.peltalia.leto.R.drawable.background_tag
                )
                binding.emojiTag.setTextColor(
                    if (position == selectedIndex)
                        ContextCompat.getColor(binding.root.context, com.peltalia.leto.R.color.black)
                    else
                        ContextCompat.getColor(binding.root.context, com.peltalia.leto.R.color.white)
                )
                // Rebinds the old and new positions to move the highlight; tapping the already
                // selected item rebinds that one position twice.
                binding.root.setOnClickListener {
                    val prev = selectedIndex
                    selectedIndex = absoluteAdapterPosition
                    notifyItemChanged(prev)
                    notifyItemChanged(absoluteAdapterPosition)
                    if (type == null) {
                        listener?.onNoiseReset()
                    } else {
                        listener?.onNoiseTypeChanged(type)
                        listener?.onNoiseCommit()
                    }
                }
            }
        }

        fun setSelected(type: NoiseType) {
            // If the type is not found, indexOf returns -1, which is coerced to 0, the "none"
            // entry.
            updateSelection(items.indexOf(type).coerceAtLeast(0))
        }

        fun setSelectedIndex(idx: Int) {
            // Out-of-range indices are clamped to the first or last item.
            updateSelection(idx.coerceIn(0, items.size - 1))
        }

        /**
         * Sends no notifications when the index is unchanged, which avoids needless rebinds.
         */
        private fun updateSelection(newIdx: Int) {
            val old = selectedIndex
            if (newIdx != old) {
                selectedIndex = newIdx
                notifyItemChanged(old)
                notifyItemChanged(newIdx)
            }
        }
    }
}
