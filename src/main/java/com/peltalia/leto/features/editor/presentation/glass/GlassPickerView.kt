/*
 * A composite panel for picking a glass style: it inflates a layout with a horizontal list of
 * glass types, an intensity seek bar with a label, and a tint button. Selection and intensity can
 * change in two ways. User taps and drags report to the registered OnGlassPickerListener.
 * setGlassStyle pushes external state in without firing any listener callback. The adapter owns
 * the selected index, and both the click path and setGlassStyle keep the label and the tint button
 * visibility in step with it.
 */
package com.peltalia.leto.features.editor.presentation.glass

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.databinding.ViewGlassPickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassType

/**
 * GlassPickerView — панель выбора стиля "стекла"
 * Никаких hardcoded справочной: всё берётся из GlassType и strings.xml
 */
class GlassPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only the first three callbacks must be implemented; tint requests and commits have empty
     * default bodies.
     */
    interface OnGlassPickerListener {
        fun onGlassTypeChanged(type: GlassType)
        fun onGlassIntensityChanged(intensity: Float)
        fun onGlassReset()
        fun onGlassTintRequested() {}
        fun onGlassCommit() {}
    }

    private var listener: OnGlassPickerListener? = null
    /**
     * Inflated with attachToRoot true, so the binding's views become children of this
     * LinearLayout.
     */
    private val binding = ViewGlassPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val typeAdapter = GlassTypeAdapter()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Holds the last colour passed to setTintColor.
     */
    private var currentTintColor: Int? = null

    init {
        orientation = VERTICAL

        binding.glassTypeList.layoutManager = layoutManager
        binding.glassTypeList.adapter = typeAdapter

        binding.intensitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so the progress set in setGlassStyle never
                // reaches the listener. For example, progress 35 is reported as 0.35f.
                if (fromUser) {
                    val selectedType = typeAdapter.selectedType
                    // selectedType is null while the "none" entry at index 0 is selected, so the
                    // label then starts with an empty name, e.g. " (35)".
                    val typeName = selectedType?.let { glassTypeName(it) } ?: ""
                    binding.intensityLabel.text = "$typeName ($progress)"
                    listener?.onGlassIntensityChanged(progress / 100f)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Intensity changes stream throughout the drag, but the commit fires once when the
            // finger lifts.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onGlassCommit()
            }
        })

        binding.tintButton.setOnClickListener {
            listener?.onGlassTintRequested()
        }
    }

    /**
     * Возвращает локализованное название стиля стекла
     */
    private fun glassTypeName(type: GlassType?): String {
        // The when is an expression over every GlassType plus null, so a new enum constant fails
        // to compile until it gets a branch here.
        return when (type) {
            null -> context.getString(R.string.glass_type_none)
            GlassType.LIQUID_GLASS -> context.getString(R.string.glass_type_liquid)
            GlassType.LIGHT -> context.getString(R.string.glass_type_light)
            GlassType.DARK -> context.getString(R.string.glass_type_dark)
            GlassType.FROSTED -> context.getString(R.string.glass_type_frosted)
            GlassType.GLASS_BLUR -> context.getString(R.string.glass_type_blur)
            GlassType.WARM_GLASS -> context.getString(R.string.glass_type_warm)
            GlassType.MONOCHROME -> context.getString(R.string.glass_type_monochrome)
            GlassType.INVERTED -> context.getString(R.string.glass_type_inverted)
        }
    }

    /**
     * Центрирует выбранный элемент в RecyclerView
     */
    private fun scrollToSelectedCenter() {
        val selectedIndex = typeAdapter.selectedIndex
        val recyclerWidth = binding.glassTypeList.width
        // The width is zero before the first layout pass; scrolling is skipped rather than
        // computed against zero.
        if (recyclerWidth == 0) return
        val viewHolder = binding.glassTypeList.findViewHolderForAdapterPosition(selectedIndex)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val itemLeft: Int = itemView.left
            // Example: with a 1000 px list and a 200 px item at left 700, the target is 400, so
            // the list scrolls by 300 and the item ends up centred.
            val targetLeft = (recyclerWidth - itemView.width) / 2
            val scrollBy: Int = itemLeft - targetLeft
            binding.glassTypeList.smoothScrollBy(scrollBy, 0)
        } else {
            // Without a bound holder there is no item width to measure, so the list jumps to place
            // the item one third of the way in instead of exactly centring it.
            layoutManager.scrollToPositionWithOffset(selectedIndex, recyclerWidth / 3)
        }
    }

    /**
     * Показывает/скрывает кнопку tint в зависимости от типа стекла
     */
    private fun updateTintButtonVisibility(type: GlassType?) {
        // Only LIQUID_GLASS shows the tint button; null and every other type hide it.
        binding.tintButton.visibility = if (type == GlassType.LIQUID_GLASS) View.VISIBLE else View.GONE
    }

    /**
     * Устанавливает текущее состояние из GlassStyle (null = сброс)
     */
    fun setGlassStyle(style: GlassStyle?) {
        if (style != null) {
            // toInt truncates: a value of 0.999 gives progress 99, not 100.
            val progress = (style.value * 100).toInt()
            binding.intensitySeekBar.progress = progress
            val typeName = glassTypeName(style.type)
            binding.intensityLabel.text = "$typeName ($progress)"
            typeAdapter.setSelected(style.type)
            updateTintButtonVisibility(style.type)
            // A null tintColor leaves the previous tint drawable on the button.
            style.tintColor?.let { setTintColor(it) }
        } else {
            // A null style selects the "none" entry and resets progress to 50, again without
            // notifying the listener.
            typeAdapter.setSelectedIndex(0)
            binding.intensitySeekBar.progress = 50
            binding.intensityLabel.text = context.getString(R.string.glass_intensity)
            updateTintButtonVisibility(null)
        }
        // Posting defers centring until after the pending layout, when the width and view holders
        // are available.
        binding.glassTypeList.post { scrollToSelectedCenter() }
    }

    fun setOnGlassPickerListener(l: OnGlassPickerListener) {
        listener = l
    }

    fun setTintColor(color: Int) {
        currentTintColor = color
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color)
        // The stroke width is 2 raw pixels, not dp.
        drawable.setStroke(2, android.graphics.Color.WHITE)
        binding.tintButton.setImageDrawable(drawable)
    }

    private inner class GlassTypeAdapter : RecyclerView.Adapter<GlassTypeAdapter.VH>() {
        /**
         * Null is prepended, so each enum constant sits at its ordinal plus one.
         */
        private val items = listOf<GlassType?>(null) + GlassType.values().toList()
        var selectedIndex: Int = 0
            private set
        val selectedType: GlassType? get() = items.getOrNull(selectedIndex)

        /**
         * Rebinding both the old and new rows swaps their selected backgrounds; selecting the
         * already-selected index does nothing.
         */
        private fun updateSelection(newIdx: Int) {
            val oldIdx = selectedIndex
            if (newIdx != oldIdx) {
                selectedIndex = newIdx
                notifyItemChanged(oldIdx)
                notifyItemChanged(newIdx)
            }
        }

        fun setSelected(type: GlassType) {
            // indexOfFirst returns -1 for a missing type, which is clamped to the "none" entry.
            val idx = items.indexOfFirst { it == type }.coerceAtLeast(0)
            updateSelection(idx)
        }
        fun setSelectedIndex(idx: Int) {
            // Out-of-range indexes are clamped to the list bounds.
            updateSelection(idx.coerceIn(0, items.size - 1))
        }
        override fun getItemCount(): Int = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemContentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)
        inner class VH(private val b: ItemContentTagBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(position: Int) {
                val type = items[position]
                b.emojiTag.text = glassTypeName(type)
                val isSelected = position == selectedIndex
                b.rootTag.setBackgroundResource(
                    if (isSelected) R.drawable.background_tag_selected
                    else R.drawable.background_tag
                )
                b.emojiTag.setTextColor(
                    if (isSelected) ContextCompat.getColor(b.root.context, R.color.black)
                    else ContextCompat.getColor(b.root.context, R.color.white)
                )
                // Unlike updateSelection, this path has no same-index check, so tapping the
                // selected item again re-notifies the rows and fires the listener again.
                b.root.setOnClickListener {
                    val oldIdx = selectedIndex
                    selectedIndex = absoluteAdapterPosition
                    notifyItemChanged(oldIdx)
                    notifyItemChanged(selectedIndex)

                    // The "none" entry only reports a reset. A real type reports the type change
                    // followed by a commit, and the label reuses the current seek bar progress
                    // without sending an intensity event.
                    if (type == null) {
                        updateTintButtonVisibility(null)
                        listener?.onGlassReset()
                    } else {
                        updateTintButtonVisibility(type)
                        val progress = binding.intensitySeekBar.progress
                        binding.intensityLabel.text = "${glassTypeName(type)} ($progress)"
                        listener?.onGlassTypeChanged(type)
                        listener?.onGlassCommit()
                    }
                }
            }
        }
    }
}
