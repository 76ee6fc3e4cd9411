/*
 * Shows each font from CustomTextRenderer.availableFonts as a tappable card that renders the
 * current sample text in that font, with the font's display name underneath. Typefaces are loaded
 * once, when the adapter is created, into a list in the same order as the fonts, so one position
 * picks both. Tapping a card moves selectedIndex, which redraws the old and new cards, and then
 * passes the font and its typeface to onFontSelected. updateSample replaces the text shown on
 * every card.
 */
package com.peltalia.leto.features.collage.presentation.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer

class CollageFontAdapter(
    private val context: Context,
    private var sampleText: String = context.getString(R.string.collage_text_placeholder),
    private val onFontSelected: (font: CustomTextRenderer.CollageFont, typeface: Typeface) -> Unit
) : RecyclerView.Adapter<CollageFontAdapter.ViewHolder>() {

    private val fonts = CustomTextRenderer.availableFonts
    /**
     * Loading here means binding never loads a typeface; indexes stay aligned with fonts because
     * map keeps the order.
     */
    private val typefaces = fonts.map { CustomTextRenderer.loadTypeface(context, it) }

    // Refreshes both the previously and the newly selected item
    var selectedIndex = 0
        set(value) {
            // The old index must be read before field is overwritten, or both notifications would
            // hit the new position.
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    fun updateSample(text: String) {
        // Blank or whitespace-only input falls back to the placeholder, so cards never render
        // empty.
        sampleText = text.ifBlank { context.getString(R.string.collage_text_placeholder) }
        // Every card shows the sample text, so every item is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container) {
        /**
         * Child indexes 0 and 1 depend on the addView order in onCreateViewHolder; swapping those
         * calls would make these casts pick the wrong views.
         */
        val sampleView: TextView = container.getChildAt(0) as TextView
        val nameView: TextView = container.getChildAt(1) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Density converts dp to pixels, e.g. at 2.0 the 14dp padding is 28px and the 90dp card
        // height is 180px.
        val dp = parent.resources.displayMetrics.density

        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding((14 * dp).toInt(), (14 * dp).toInt(), (14 * dp).toInt(), (14 * dp).toInt())
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (90 * dp).toInt()
            ).apply {
                val m = (4 * dp).toInt()
                setMargins(m, m, m, m)
            }
        }

        val sampleView = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            textSize = 24f
            gravity = Gravity.CENTER
            maxLines = 1
            includeFontPadding = false
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(sampleView)

        val nameView = TextView(parent.context).apply {
            setTextColor(Color.argb(130, 255, 255, 255))
            textSize = 11f
            gravity = Gravity.CENTER
            maxLines = 1
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val mt = (6 * dp).toInt()
                topMargin = mt
            }
        }
        container.addView(nameView)

        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val font = fonts[position]
        val typeface = typefaces[position]
        val isSelected = position == selectedIndex
        val dp = holder.container.resources.displayMetrics.density

        holder.sampleView.typeface = typeface
        holder.sampleView.text = sampleText
        holder.nameView.text = font.displayName

        // A new drawable on each bind keeps a recycled holder from carrying the previous item's
        // highlight; selected cards get a fill with alpha 50 instead of 20 and a yellow stroke.
        val bg = GradientDrawable().apply {
            cornerRadius = 16 * dp
            setColor(Color.argb(if (isSelected) 50 else 20, 255, 255, 255))
            if (isSelected) {
                // toInt truncates, so at density 1.0 the stroke is 1px.
                setStroke((1.5f * dp).toInt(), Color.argb(180, 255, 221, 85))
            } else {
                setStroke(0, 0)
            }
        }
        holder.container.background = bg

        holder.container.setOnClickListener {
            // Selection is updated before the callback, and each bind replaces the previous
            // listener with one for the bound position.
            selectedIndex = position
            onFontSelected(font, typeface)
        }
    }

    override fun getItemCount(): Int = fonts.size
}
