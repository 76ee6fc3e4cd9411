/*
 * Sets up swipe-only gestures for a RecyclerView: moves are refused, even positions swipe left and
 * odd ones swipe right. A touch listener set in getMovementFlags stores the latest MotionEvent in
 * action. onChildDraw reads it to spring the row back to zero once the finger lifts at the clamp.
 * onChildDraw also limits travel to half the row width and paints the background by drag distance,
 * and onSwiped forwards a delete only for deletable holders.
 */
package com.peltalia.leto.features.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.utils.debugConsole

class ContentItemTouchHelperCallback(
    private val context: Context,
    private val onBuildIn: (Int) -> Unit = {},
    private val onDelete: (Int) -> Unit = {},
) : ItemTouchHelper.Callback() {

    // Last touch event seen on any item view; written by the listeners and read in onChildDraw.
    private var action: MotionEvent? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Position 0 is treated as 2, so with the parity check below 0 and 2 swipe LEFT and 3
        // swipes RIGHT.
        val position = if (viewHolder.bindingAdapterPosition == 0)
            2
        else viewHolder.bindingAdapterPosition

        // запоминаем последнее событие касания, чтобы знать, когда палец отпущен
        viewHolder.itemView.setOnTouchListener { _, motionEvent ->
            action = motionEvent
            true
        }

        val swipeFlags = if (position % 2 == 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT
        return makeMovementFlags(0, swipeFlags)
    }

    // свайп никогда не доходит до порога срабатывания
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return Float.MAX_VALUE
    }

    private fun animateReturn(viewHolder: RecyclerView.ViewHolder, targetX: Float) {
        viewHolder.itemView.animate().translationX(targetX).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val width = viewHolder.itemView.width
        val widthOffset = viewHolder.itemView.width * SWIPE_THRESHOLD
        debugConsole("123# - $dX - offset")
        debugConsole("123# - $isCurrentlyActive")

        // Clamps dX to ±widthOffset: a width of 400 gives 200, so dX 250 draws at 200 while dX -50
        // stays -50.
        val offset = when {
            dX > widthOffset -> widthOffset
            dX < -widthOffset -> -widthOffset
            else -> dX
        }

        if (action?.action == MotionEvent.ACTION_UP && (offset == widthOffset || offset == -widthOffset)) {
            animateReturn(viewHolder, 0f)
        }

        when {
            // Integer division sets the red cutoff: a width of 400 gives 133, so |dX| 150 is red
            // and 100 is gray.
            Math.abs(dX) < width / 3 -> {
                c.drawColor(Color.GRAY)
            }

            Math.abs(dX) > width / 3 -> {
                c.drawColor(Color.RED)
            }

            else -> {
                c.drawColor(Color.GRAY)
            }
        }
        // Passing the clamped offset instead of dX keeps the row from moving past half its width.
        super.onChildDraw(c, recyclerView, viewHolder, offset, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only ItemTouchHelperViewHolder instances that report isDeletable trigger onDelete, with
        // their binding adapter position.
        if (viewHolder is ItemTouchHelperViewHolder && viewHolder.isDeletable()) {
            onDelete(viewHolder.bindingAdapterPosition)
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 0.5f
    }
}
