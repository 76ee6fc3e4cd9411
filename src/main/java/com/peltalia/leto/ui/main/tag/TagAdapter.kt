/*
 * Shows a list of tags with exactly one highlighted, the first one until the user taps another. On
 * each bind, a row compares its own position with selectedPosition to pick its background and text
 * colour. A tap stores that row's position through the lambda that onBindViewHolder passes in,
 * redraws every row so the old highlight clears, and then tells the listener.
 */
package com.peltalia.leto.ui.main.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.model.content.Tag

class TagAdapter(
    private val items: List<Tag>,
    private val tagClickListener: OnTagClickListener,
) :
    RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Starts at 0, so selectedTag indexes items directly and needs a non-empty list.
     */
    private var selectedPosition = 0

    val selectedTag: Tag
        get() = items[selectedPosition]

    inner class ViewHolder(
        private val binding: ItemContentTagBinding,
        private val tagClickListener: OnTagClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * bind only reads selectedPosition; the updateSelected lambda is the only place that
         * writes it.
         */
        fun bind(tag: Tag, position: Int, updateSelected: () -> Unit) {
            binding.rootTag.setBackgroundResource(
                if (position == selectedPosition) {
                    R.drawable.background_tag_selected
                } else {
                    R.drawable.background_tag
                }
            )
            binding.emojiTag.setTextColor(
                if (position == selectedPosition) {
                    ContextCompat.getColor(binding.root.context, R.color.black)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.white)
                }
            )
            binding.emojiTag.text = tag.tag.localeName

            binding.rootTag.setOnClickListener {
                // The selection must change before the refresh, so the rebind draws the new
                // highlight. The full notifyDataSetChanged is what removes the highlight from the
                // previously selected row.
                updateSelected()
                notifyDataSetChanged()
                // Runs last, so a listener that reads selectedTag already gets this tag.
                tagClickListener.onTagClick(tag, position = position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemContentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            tagClickListener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selection and the listener both use the position captured at bind time.
        holder.bind(items[position], position) { selectedPosition = position }
    }
}
