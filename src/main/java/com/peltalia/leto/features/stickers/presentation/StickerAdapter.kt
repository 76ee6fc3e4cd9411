/*
 * Feeds a RecyclerView with string items and tracks one selected index, where -1 means none. When
 * selection is enabled, a click goes through changeSelection, which moves the index, rebinds the
 * old and new rows, calls onSelect and then the optional listener. When selection is disabled, a
 * click only calls onSelect with the row's item and position. updateList swaps the contents and
 * can set the index without firing either callback.
 */
package com.peltalia.leto.features.stickers.presentation

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.stickers.presentation.view.ChooseItemView
import com.peltalia.leto.features.stickers.presentation.view.ChooseQuadroItemView

class StickerAdapter(
    private val onSelect: (String?, Int) -> Unit,
    private var items: ArrayList<String> = arrayListOf(),
    private var enableSelection: Boolean = true,
    private val itemOrientation: ItemOrientation = ItemOrientation.VERTICAL,
    private val showAsQuadro: Boolean = false,
) : RecyclerView.Adapter<StickerAdapter.ViewHolder>() {

    /**
     * This is an index into items, or -1 for no selection, and getSelected and getSelectedImage
     * both rely on that sentinel.
     */
    private var selected = -1

    private var listener: OnStickerItemClickListener? = null

    fun setOnStickerItemClickListener(listener: OnStickerItemClickListener) {
        this.listener = listener
    }

    fun setSelection(pos: Int) {
        // changeSelection reads the previous row itself, so both that row and pos are rebound.
        changeSelection(pos)
    }

    /**
     * Calls onSelect even when position is -1, passing a null item, so resetSelection reports the
     * cleared state. The listener only hears about real rows.
     */
    private fun changeSelection(position: Int) {
        val prev = selected
        selected = position
        notifyItemChanged(prev)
        notifyItemChanged(selected)
        onSelect(getSelected(), selected)

        if (position != -1) {
            listener?.onImageClicked(items[position])
        }
    }

    fun resetSelection() {
        changeSelection(-1)
    }

    override fun getItemCount(): Int = items.size

    fun getSelected(): String? = if (selected != -1) items[selected] else null

    /**
     * Falls back to 0 when nothing is selected, so row 0 and no selection look the same: -1 gives
     * 0, and 3 gives 3.
     */
    fun getSelectedImage(): Int = if (selected == -1) 0 else selected

    inner class ViewHolder(
        private val chooseItemView: LinearLayout,
        private val enableSelection: Boolean,
        private val onSelect: (String?, Int) -> Unit
    ) : RecyclerView.ViewHolder(chooseItemView) {
        fun bind(position: Int) {
            when (chooseItemView) {
                is ChooseQuadroItemView -> {
                    chooseItemView.setImage(items[position])
                    if (enableSelection) {
                        chooseItemView.setIsSelected(selected == position)
                        // Each click lambda keeps the position it was bound with, and
                        // notifyDataSetChanged in updateList rebinds the rows so these stay
                        // current.
                        chooseItemView.setOnClickListener {
                            changeSelection(position)
                        }
                    } else {
                        // Without selection, the highlight is never set and the selected index is
                        // left unchanged.
                        chooseItemView.setOnClickListener {
                            onSelect(items[position], position)
                        }
                    }
                }

                is ChooseItemView -> {
                    // Horizontal lists set the image height.
                    if (itemOrientation == ItemOrientation.HORIZONTAL) {
                        chooseItemView.setImageHeight()
                    }

                    chooseItemView.setImage(items[position])
                    if (enableSelection) {
                        chooseItemView.setIsSelected(selected == position)

                        chooseItemView.setOnClickListener {
                            changeSelection(position)
                        }
                    } else {
                        chooseItemView.setOnClickListener {
                            onSelect(items[position], position)
                        }
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored, so every holder uses the view kind chosen by showAsQuadro and the
     * adapter-wide selection flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(getImageView(parent.context), enableSelection, onSelect)

    // show image as quadro
    private fun getImageView(context: Context): LinearLayout =
        if (showAsQuadro) ChooseQuadroItemView(context) else ChooseItemView(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Clears and refills the adapter's own list in place. A null selectedPos keeps the old index,
     * which must still fall inside the new items when getSelected runs.
     */
    fun updateList(newItems: List<String>, selectedPos: Int? = null) {
        items.clear()
        items.addAll(newItems)
        selectedPos?.let { selected = it }

        notifyDataSetChanged()
    }
}
