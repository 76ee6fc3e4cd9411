/*
 * Renders OverlayToolAction items as tappable tool cells in a RecyclerView, diffing each submitted
 * list through ListAdapter. Each cell uses the action's icon, label and tint overrides when they
 * are set, falls back to the defaults on its OverlayToolType otherwise, and runs the action's
 * handler on tap.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemOverlayToolBinding

class OverlayToolAdapter : ListAdapter<OverlayToolAction, OverlayToolAdapter.ToolViewHolder>(DiffCallback) {

    class ToolViewHolder(
        private val binding: ItemOverlayToolBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(action: OverlayToolAction) {
            val type = action.type

            val icon = action.iconOverride ?: type.iconRes
            val label = action.labelOverride ?: type.labelRes
            // An override of false wins over a type whose useTint is true, so that icon is drawn
            // untinted.
            val tint = action.tintOverride ?: type.useTint

            binding.toolIcon.setImageResource(icon)
            binding.toolTitle.setText(label)

            if (tint) {
                binding.toolIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.white))
            } else {
                // Holders are recycled, so clearing the tint stops an icon that was tinted white
                // on an earlier bind from keeping that tint.
                binding.toolIcon.imageTintList = null
            }

            // The listener is replaced on every bind, so a recycled holder calls the handler of
            // the action it currently shows.
            binding.root.setOnClickListener {
                action.handler()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding = ItemOverlayToolBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToolViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object DiffCallback : DiffUtil.ItemCallback<OverlayToolAction>() {
        override fun areItemsTheSame(
            oldItem: OverlayToolAction,
            newItem: OverlayToolAction
        ): Boolean {
            // Item identity is keyed by type alone, so two actions with the same type in one list
            // count as the same item.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: OverlayToolAction,
            newItem: OverlayToolAction
        ): Boolean {
            // Handler and isActive are not compared, so lists that differ only in those fields
            // cause no rebind.
            return oldItem.type == newItem.type &&
                    oldItem.iconOverride == newItem.iconOverride &&
                    oldItem.labelOverride == newItem.labelOverride &&
                    oldItem.tintOverride == newItem.tintOverride
        }
    }
}
