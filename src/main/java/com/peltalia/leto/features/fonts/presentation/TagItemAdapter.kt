/*
 * RecyclerView adapter that shows tags as chips and highlights one of them by index. Each bind
 * compares the row's position with selectedPosition to pick the background and text colour. A
 * click stores the row's adapter position, redraws every row so the old highlight clears, and then
 * calls the listener. setTags replaces the list and resets the selection only when the new list
 * differs. The style setters only change resource ids, which take effect on the next bind.
 */
package com.peltalia.leto.features.fonts.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemContentTagBinding
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.utils.CommonAppUtil

class TagItemAdapter(
    private var items: List<TagItem>,
    private var tagClickListener: OnTagItemClickListener? = null,
) : RecyclerView.Adapter<TagItemAdapter.ViewHolder>() {

    /**
     * Index of the highlighted tag; it defaults to the first row.
     */
    private var selectedPosition = 0

    private var tagDrawableStyleNormal = R.drawable.background_tag
    private var tagDrawableStyleSelected = R.drawable.background_tag_selected
    /**
     * Colour resource for the selected tag's text; all other tags use white.
     */
    private var tagSelectedTextColor = R.color.black

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The list must not be empty, because index 0 is read even when no tag was ever chosen.
     */
    fun getSelectedTag(): TagItem {
        return items[selectedPosition]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position) {
            this.selectedPosition = holder.absoluteAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemContentTagBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
            tagClickListener
        )
    }

    fun setOnTagItemClickListener(tagClickListener: OnTagItemClickListener){
        this.tagClickListener = tagClickListener
    }

    /**
     * Does not redraw anything, so the new highlight appears only when rows are bound again.
     */
    fun setTagSelection(selection: Int){
        this.selectedPosition = selection
    }

    /**
     * A null argument keeps the current drawable, so each style can be changed on its own.
     */
    fun setTagSelectionStyle(selected: Int? = null, normal: Int? = null){
        if (selected != null) tagDrawableStyleSelected = selected
        if (normal != null) tagDrawableStyleNormal = normal
    }

    fun setTagTextSelectionStyle(color: Int? = null){
        if (color != null) tagSelectedTextColor = color
    }

    /**
     * An equal list leaves both items and the selection as they are, so a repeated update keeps
     * the user's choice; a changed list moves the selection to the given index.
     */
    fun setTags(newItems: List<TagItem>, selection: Int = 0) {
        if (!CommonAppUtil.deepEquals(this.items, newItems)) {
            this.items = newItems
            this.selectedPosition = selection
            notifyDataSetChanged()
        }
    }



    inner class ViewHolder(
        private val binding: ItemContentTagBinding,
        private val tagClickListener: OnTagItemClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tag: TagItem, position: Int, updateSelected: () -> Unit){
            binding.rootTag.setBackgroundResource(
                if (position == selectedPosition) tagDrawableStyleSelected else tagDrawableStyleNormal
            )
            binding.emojiTag.setTextColor(
                if (position == selectedPosition) {
                    ContextCompat.getColor(binding.root.context, tagSelectedTextColor)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.white)
                }
            )
            binding.emojiTag.text = tag.tag.localeName
            // The listener is read from the adapter when clicked, not taken from the holder's
            // constructor argument, so a listener set after the rows were created still receives
            // clicks.
            binding.rootTag.setOnClickListener {
                updateSelected()
                // A full refresh is needed because both the old and new selected rows must be
                // rebound.
                notifyDataSetChanged()
                this@TagItemAdapter.tagClickListener?.onTagClick(tag, position)
            }
        }

    }
}
