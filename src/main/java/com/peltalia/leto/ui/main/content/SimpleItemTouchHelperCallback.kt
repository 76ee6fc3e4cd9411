/*
 * Handles swipes on a RecyclerView of content rows. Only left swipes are offered, and only for a
 * ContentView holding downloaded content that is either not a favorite or is a TextFont. A
 * finished swipe goes to onBuildIn for TextFont rows and to onDelete for other non-favorites.
 * While the row moves, onChildDraw paints a matching green or red rounded strip with a label
 * behind it. Every check reads the content bound to the view at call time.
 */
package com.peltalia.leto.ui.main.content

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.ui.main.content.view.ContentView

class SimpleItemTouchHelperCallback(
    private val context: Context,
    private val onBuildIn: (position: Int) -> Unit = {},
    private val onDelete: (position: Int) -> Unit = {}
) : ItemTouchHelper.Callback() {
    private val defaultBackground = ContextCompat.getColor(context, R.color.night_rider)
    private val backgroundCorner = context.resources.getDimension(R.dimen.content_radius)

    private val deleteText = context.getString(R.string.delete)
    private val deleteColor = ContextCompat.getColor(context, android.R.color.holo_red_light)

    private val builtInText = context.getString(R.string.built_in)
    private val builtInColor = ContextCompat.getColor(context, android.R.color.holo_green_light)

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No drag directions are given. A left swipe is allowed only when isSwipeLeftEnable says
        // so; otherwise both flag sets are zero.
        return makeMovementFlags(0, if (isSwipeLeftEnable(viewHolder.itemView)) LEFT else 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the row is no longer in the
        // adapter, and the callbacks receive it as is.
        val position = viewHolder.adapterPosition
        when (direction) {
            LEFT -> {
                // TextFont is checked first, so a favorite TextFont still reaches onBuildIn, while
                // a favorite of any other type triggers neither callback.
                if (isBuiltIn(viewHolder.itemView)) {
                    onBuildIn(position)
                } else if (!isFavorite(viewHolder.itemView)  ) {
                    onDelete(position)
                }
            }
        }
    }

    override fun onChildDraw(c: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        // Background and label are painted first, and the default helper then shifts the row by
        // dX. The row therefore covers them except for the strip it uncovers.
        drawBackground(c, viewHolder, dX)
        drawText(c, viewHolder, dX)
        getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive)
    }

    private fun drawBackground(c: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float) {
        val itemView = viewHolder.itemView
        val width = itemView.width

        val backgroundColor = when {
            isSwipeLeft(dX) && isBuiltIn(itemView) -> builtInColor
            isSwipeLeft(dX) && !isFavorite(itemView) -> deleteColor
            else -> null
        }

        val top = itemView.top.toFloat() + itemView.paddingTop
        val bottom = itemView.bottom.toFloat() - itemView.paddingBottom
        // Because right minus width is the row's left edge, the rect runs from left plus dX to
        // right. With left 0, right 1080 and dX -300 it spans -300 to 1080, and 780 to 1080 stays
        // visible. Without a left swipe both edges are 0, giving an empty rect.
        val left = when {
            isSwipeLeft(dX) -> itemView.right + dX - width
            else -> 0f
        }
        val right = when {
            isSwipeLeft(dX) -> itemView.right.toFloat()
            else -> 0f
        }

        c.drawRoundRect(left, top, right, bottom, backgroundCorner, backgroundCorner, Paint().apply {
            color = backgroundColor ?: defaultBackground
        })
    }

    private fun drawText(c: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float) {
        val itemView = viewHolder.itemView

        val text = when {
            isSwipeLeft(dX) && isBuiltIn(itemView) -> builtInText
            isSwipeLeft(dX) && !isFavorite(itemView) -> deleteText
            else -> ""
        }

        // The label baseline sits 200 pixels left of the row's right edge, at half the row's
        // height.
        val textX = itemView.right - 200f
        val textY = itemView.top + itemView.height / 2f

        c.drawText(text, textX, textY, Paint().apply {
            textSize = context.resources.getDimension(R.dimen.text_size_swipe)
            color = Color.WHITE
        })
    }

    private fun isSwipeLeft(dx: Float): Boolean {
        return dx < 0
    }

    private fun isSwipeLeftEnable(itemView: View): Boolean {
        // Being downloaded is required in every case, and a favorite is swipeable only if it is a
        // TextFont.
        return isDownloaded(itemView) && (!isFavorite(itemView) || isBuiltIn(itemView))
    }

    private fun isDownloaded(itemView: View): Boolean {
        // A view that is not a ContentView, or that has no bound content, counts as not
        // downloaded, which turns swiping off.
        return (itemView as? ContentView)?.binding?.content?.isDownloaded(context) ?: false
    }

    private fun isBuiltIn(itemView: View): Boolean {
        return (itemView as? ContentView)?.binding?.content is TextFont
    }

    private fun isFavorite(itemView: View): Boolean {
        return (itemView as? ContentView)?.binding?.content?.run {
            ContentProvider.isFavorite(this)
        } ?: false
    }
}
