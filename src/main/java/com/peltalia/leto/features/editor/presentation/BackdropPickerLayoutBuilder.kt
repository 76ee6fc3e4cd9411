/*
 * Fills a given LinearLayout with the backdrop picker: a caption, then a horizontally scrolling
 * palette strip. The strip shows up to 20 solid colors followed by up to 20 gradients. The
 * adapter's three events are each bound to a handler on the fragment. Selecting a color applies it
 * as the backdrop. Resetting clears the backdrop. The eyedropper button captures the canvas and
 * applies the color picked from that image. The select and reset handlers redraw the fragment's
 * objects from the resulting scene, and so does the eyedropper's color handler.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.presentation.layer.recolor.adapter.HorizontalPaletteAdapter
import com.peltalia.leto.features.editor.presentation.layer.recolor.model.RecolorPaletteSegment
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet

/**
 * Every dp size is multiplied by density and truncated to int; at a density of 2.75, 16 becomes 44
 * px and 12 becomes 33 px.
 */
internal class BackdropPickerLayoutBuilder(private val ctx: Context, private val fragment: EditorFragment, private val density: Float) : (LinearLayout) -> Unit {
    override fun invoke(wrapper: LinearLayout) {
        val backdropHeader = TextView(ctx).apply {
            text = fragment.getString(R.string.backdrop_colors_and_gradients)
            setTextColor(Color.parseColor("#B3B3B3"))
            textSize = 13f
            typeface = resources.getFont(R.font.montserrat_semibold)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = (16 * density).toInt()
                topMargin = (8 * density).toInt()
                // The bottom margin copies the top margin, so the caption has the same 8 × density
                // spacing above and below.
                bottomMargin = topMargin
            }
        }
        wrapper.addView(backdropHeader)

        val backdropRecycler = RecyclerView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            // With clipToPadding off, items scroll through the side padding instead of being
            // clipped at it. The padding only sets the resting inset of the first and last items.
            clipToPadding = false
            val pad = (12 * density).toInt()
            setPadding(pad, 0, pad, 0)
        }

        // Solid colors come first, then gradients. take(20) caps each source, so the strip holds
        // at most 40 entries, or fewer if a source list is shorter.
        val backdropColors = arrayListOf<ColorEffect>()
        backdropColors.addAll(ColorPallet.resourceLinearColors.take(20))
        backdropColors.addAll(ColorPallet.resourceGradientColors.take(20))

        // Each handler gets the fragment and reads fragment.viewModel only when invoked, not when
        // the picker is built.
        val backdropAdapter = HorizontalPaletteAdapter().apply {
            setItems(RecolorPaletteSegment.COLORS, backdropColors)
            setOnColorSelect(BackdropColorSelectHandler(fragment))
            setOnColorReset(BackdropClearHandler(fragment))
            setOnEyedropperClick(BackdropEyedropperLauncher(fragment))
        }
        backdropRecycler.adapter = backdropAdapter
        // The strip is added after the caption, so the caption comes first in the wrapper.
        wrapper.addView(backdropRecycler)
    }
}
