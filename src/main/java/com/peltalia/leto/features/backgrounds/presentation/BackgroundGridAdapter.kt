/*
 * RecyclerView adapter for a single-choice grid of background images given as path strings. Each
 * card loads its image with Glide and is outlined when its position equals the adapter's one
 * selected index. A tap moves that index, rebinds the old and new cards so only one keeps the
 * outline, then reports the position to onClick.
 */
package com.peltalia.leto.features.backgrounds.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView

class BackgroundGridAdapter(
    private val items: List<String>,
    private val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<BackgroundGridAdapter.ViewHolder>() {

    /**
     * Starts as NO_POSITION, so no card is outlined until the first tap.
     */
    private var selected = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_grid_item_background, parent, false) as MaterialCardView
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class ViewHolder(private val card: MaterialCardView) :
        RecyclerView.ViewHolder(card) {

        fun bind(path: String, position: Int) {
            val iv = card.findViewById<ImageView>(R.id.image)!!
            Glide.with(iv.context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv)

            val isSelected = selected == position
            // The outline is 4 pixels wide and uses the sun_glow color; other cards get a
            // zero-width stroke.
            card.strokeWidth = if (isSelected) 4 else 0
            card.strokeColor = if (isSelected) {
                card.context.resources.getColor(R.color.sun_glow, null)
            } else {
                0
            }

            // Example: tapping card 3 while card 1 is selected sets old = 1 and selected = 3, so
            // card 1 rebinds with stroke 0 and card 3 with stroke 4.
            card.setOnClickListener {
                val old = selected
                selected = position
                notifyItemChanged(old)
                notifyItemChanged(selected)
                onClick(position)
            }
        }
    }

    /**
     * Falls back to index 0 when nothing was tapped, so callers get the first item as the default
     * choice.
     */
    fun getSelectedPosition(): Int = if (selected == RecyclerView.NO_POSITION) 0 else selected
}
