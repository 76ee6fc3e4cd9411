/*
 * Shows a list of (name, Int) command pairs as tags and highlights one of them as selected by its
 * index. Each bind compares its row with selectedPosition to choose the selected or normal
 * background and text colour, and it reads the style fields at that moment. A tap stores the new
 * index and rebinds every row so only one tag stays highlighted. It then hands the listener the
 * pair converted into a LayerModifyButton.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants

class LayerCommandAdapter(
    private var items: List<Pair<String, Int>>,
    private var commandClickListener: OnLayerCommandClickListener? = null
) : RecyclerView.Adapter<LayerCommandAdapter.ViewHolder>() {

    private var selectedPosition: Int = 0
    private var commandDrawableStyleNormal = R.drawable.background_tag
    private var commandDrawableStyleSelected = R.drawable.background_tag_selected
    private var commandSelectedTextColor = R.color.black

    /**
     * Throws if items is empty or the stored index is out of range.
     */
    val selectedCommand: Pair<String, Int> get() = items[selectedPosition]

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        val button = items[position]
        holder.bind(button, position) {
            // Reads the holder's position at tap time rather than the index captured when the row
            // was bound.
            selectedPosition = holder.absoluteAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemContentTagBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, commandClickListener)
    }

    /**
     * Only stores the index, so rows already on screen keep their style until the next rebind.
     */
    fun setCommandSelection(selection: Int) {
        this.selectedPosition = selection
    }

    /**
     * A null argument keeps the current resource, and nothing is redrawn here.
     */
    fun setCommandSelectionStyle(selected: Int? = null, normal: Int? = null) {
        selected?.let { commandDrawableStyleSelected = it }
        normal?.let { commandDrawableStyleNormal = it }
    }

    fun setCommandTextSelectionStyle(color: Int? = null) {
        color?.let { commandSelectedTextColor = it }
    }

    fun setCommands(
        newItems: List<Pair<String, Int>>, selection: Int = 0
    ) {
        // An equal list leaves everything unchanged, including the selection: passing the same
        // list with selection 2 keeps the old index.
        if (!CommonAppUtil.deepEquals(this.items, newItems)) {
            this.items = newItems
            this.selectedPosition = selection
            notifyDataSetChanged()
        }
    }

    /**
     * Holders receive the listener when they are created, so holders already made keep the
     * previous one.
     */
    fun setOnTagItemClickListener(commandClickListener: OnLayerCommandClickListener) {
        this.commandClickListener = commandClickListener
    }

    inner class ViewHolder(
        private val binding: ItemContentTagBinding,
        private val commandClickListener: OnLayerCommandClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            button: Pair<String, Int>, position: Int, updateSelected: () -> Unit
        ) {
            binding.rootTag.setBackgroundResource(
                if (position == selectedPosition) commandDrawableStyleSelected
                else commandDrawableStyleNormal
            )
            binding.emojiTag.setTextColor(
                if (position == selectedPosition) {
                    ContextCompat.getColor(
                        binding.root.context, commandSelectedTextColor
                    )
                } else ContextCompat.getColor(binding.root.context, R.color.white)
            )
            val button = Constants.LayerEditor.toLayerModifyButton(
                binding.root.context, button
            )

            binding.emojiTag.text = button.commandName

            binding.rootTag.setOnClickListener {
                updateSelected()
                // Rebinding all rows clears the highlight from the previously selected tag.
                notifyDataSetChanged()
                commandClickListener?.onCommandClicked(button, position)
            }
        }
    }
}
