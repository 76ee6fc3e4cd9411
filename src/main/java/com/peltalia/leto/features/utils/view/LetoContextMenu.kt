/*
 * Builds a custom popup menu in code from a chain of builder calls and shows it next to an anchor
 * view. Callers queue entries with the add methods and optionally setStyle, then call show. show
 * turns every queued entry into views, measures the result against a width cap, and places the
 * popup beside the anchor (above it when there is not enough room below). It then fades and slides
 * the popup in. Every entry that carries a callback dismisses the popup before invoking it.
 * MenuStyle.LAYER_ACTION switches sizes, paddings, fonts and backgrounds across all builders.
 */
package com.peltalia.leto.features.utils.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.peltalia.leto.R

/**
 * The context is used to create every view, convert dp values through its display metrics, load
 * fonts and resolve theme attributes.
 */
class LetoContextMenu(private val context: Context) {

    /**
     * Set by show and cleared by dismiss; because every callback path goes through dismiss, this
     * is null once the user has picked an entry.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Entries in insertion order, which is also their display order; nothing here removes them, so
     * each show rebuilds all entries added so far.
     */
    private val items = mutableListOf<LetoMenuItem>()
    /**
     * Minimum and cap widths, in dp, for the default style only; LAYER_ACTION uses fixed 226 dp
     * and 248 dp instead.
     */
    private var minWidthDp: Float = 180f
    private var maxWidthDp: Float = 220f
    /**
     * Read only while views are built in show, so setStyle must be called before show to have any
     * effect.
     */
    private var menuStyle: MenuStyle = MenuStyle.DEFAULT

    /**
     * Returns this so the calls can be chained.
     */
    fun setStyle(style: MenuStyle): LetoContextMenu {
        menuStyle = style
        return this
    }

    /**
     * labelRes is a string resource; an iconRes of 0 makes buildItem leave out the icon view.
     */
    fun addItem(iconRes: Int, labelRes: Int, onClick: () -> Unit): LetoContextMenu {
        items.add(LetoMenuItem.Item(iconRes, labelRes, onClick))
        return this
    }

    /**
     * Uses the same row layout as addItem, but the icon and the label are both tinted with
     * COLOR_RED instead of white.
     */
    fun addDestructiveItem(iconRes: Int, labelRes: Int, onClick: () -> Unit): LetoContextMenu {
        items.add(LetoMenuItem.DestructiveItem(iconRes, labelRes, onClick))
        return this
    }

    fun addDivider(): LetoContextMenu {
        items.add(LetoMenuItem.Divider)
        return this
    }

    /**
     * The checkmark column is always drawn and only filled when isSelected is true. An iconRes of
     * 0 leaves out the icon. A non-null labelTypeface replaces the style's font.
     */
    fun addSelectableItem(labelText: String, isSelected: Boolean, iconRes: Int = 0, labelTypeface: android.graphics.Typeface? = null, onClick: () -> Unit): LetoContextMenu {
        items.add(LetoMenuItem.SelectableItem(labelText, isSelected, iconRes, labelTypeface, onClick))
        return this
    }

    /**
     * All buttons go into one horizontal row, each weighted equally.
     */
    fun addActionRow(vararg buttons: ActionButton): LetoContextMenu {
        items.add(LetoMenuItem.ActionRow(buttons.toList()))
        return this
    }

    /**
     * A new row starts every columns buttons: with 7 buttons and 3 columns, the rows hold 3, 3 and
     * 1. The cell in a short last row stretches, because each cell is weighted.
     */
    fun addButtonGrid(label: String, buttons: List<GridButton>, columns: Int = 3): LetoContextMenu {
        items.add(LetoMenuItem.ButtonGrid(label, buttons, columns))
        return this
    }

    /**
     * The section opens collapsed; its header toggles the children and the children behave like
     * items.
     */
    fun addExpandableSection(iconRes: Int, labelRes: Int, children: List<ExpandableChild>): LetoContextMenu {
        items.add(LetoMenuItem.ExpandableSection(iconRes, labelRes, children))
        return this
    }

    /**
     * Only the horizontal part of gravity is used, to choose left, right or centred alignment with
     * the anchor; the vertical side is chosen from the available space.
     */
    fun show(anchor: View, gravity: Int = Gravity.CENTER) {
        val contentView = buildContentView()
        val popup = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The window background is transparent, so only the root layout's background resource is
        // drawn.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.elevation = 16f
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popupWindow = popup

        // Screen size in pixels, used to clamp x and to decide whether the menu fits below the
        // anchor.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // An 8 dp margin kept from the screen edges, also added to the content height in the
        // below-the-anchor check.
        val padding = dp(8f).toInt()

        // measure content against maxWidth so it never exceeds the cap
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                dp(if (menuStyle == MenuStyle.LAYER_ACTION) 248f else maxWidthDp).toInt(),
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.UNSPECIFIED
        )
        // Height was measured UNSPECIFIED, so contentHeight is the full height of all entries,
        // even when it is taller than the screen.
        val contentWidth = contentView.measuredWidth
        val contentHeight = contentView.measuredHeight

        // Filled with the anchor's top-left corner in screen coordinates, as [x, y].
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)

        val anchorCenterX = anchorLoc[0] + anchor.width / 2
        // getAbsoluteGravity resolves START and END into LEFT or RIGHT for the anchor's layout
        // direction, so START on a right-to-left anchor aligns right. The default CENTER falls to
        // the else branch.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, anchor.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val alignedX = when (horizontalGravity) {
            Gravity.LEFT -> anchorLoc[0]
            Gravity.RIGHT -> anchorLoc[0] + anchor.width - contentWidth
            else -> anchorCenterX - contentWidth / 2
        }
        // Aligns the menu with the anchor's left edge, right edge or centre according to the
        // gravity, then clamps it inside the screen edges. Example for a centred menu: width
        // 1080 px, density 3, so padding is 24 and the content is at most 660 px. The allowed x
        // range is 24..396, so an anchor centred at 1000 gives 670, which is clamped to 396.
        // coerceIn needs the upper bound to be at least padding, so the content must be no wider
        // than the screen minus two paddings.
        val x = alignedX.coerceIn(padding, screenWidth - contentWidth - padding)

        // Pixels between the anchor's bottom edge and the bottom of the screen.
        val spaceBelow = screenHeight - (anchorLoc[1] + anchor.height)
        // For example, with a 2400 px screen and the anchor bottom at 2000, 400 px remain; a 500
        // px menu plus 24 px padding does not fit, so it opens above.
        val showAbove = spaceBelow < contentHeight + padding

        val y: Int
        val animOffset: Float
        if (showAbove) {
            // Above the anchor, the popup leaves a 4 dp gap and starts 10 dp lower, so it slides
            // up away from the anchor; below, the offset is negated and it slides down away from
            // the anchor.
            y = anchorLoc[1] - contentHeight - dp(4f).toInt()
            animOffset = dp(10f)
        } else {
            y = anchorLoc[1] + anchor.height + dp(4f).toInt()
            animOffset = -dp(10f)
        }

        // With NO_GRAVITY, x and y are absolute screen offsets; the anchor only supplies the
        // window to attach to.
        popupWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)

        // The view is set to the animators' start values, so it is not drawn fully visible before
        // the animation begins.
        contentView.alpha = 0f
        contentView.translationY = animOffset
        val alphaAnim = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f)
        val translateAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, animOffset, 0f)
        AnimatorSet().apply {
            playTogether(alphaAnim, translateAnim)
            // Both the fade and the slide run together for 150 ms.
            duration = 150
            start()
        }
    }

    /**
     * When no popup is showing, this only clears the field. Every entry callback runs after this,
     * so popupWindow is null inside the callbacks.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Builds a root layout with the style's background and minimum width, holding a ScrollView,
     * which holds a vertical list with one child view per entry. At density 3, the default style
     * gives a 540 px minimum width, and show caps the width at 660 px.
     */
    private fun buildContentView(): View {
        val normalMinWidth = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 226f else minWidthDp).toInt()

        val rootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(
                if (menuStyle == MenuStyle.LAYER_ACTION) R.drawable.bg_context_menu_layer_action
                else R.drawable.bg_context_menu
            )
            minimumWidth = normalMinWidth
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Wrapping the list in a ScrollView lets it scroll when the window gets less height than
        // the entries need.
        val scroll = ScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            isVerticalScrollBarEnabled = false
        }

        val contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                setPadding(0, dp(8f).toInt(), 0, dp(8f).toInt())
            } else {
                setPadding(0, dp(2f).toInt(), 0, dp(2f).toInt())
            }
        }

        // Each entry kind maps to exactly one builder and adds exactly one child, so the list
        // keeps the order of the add calls.
        items.forEach { item ->
            when (item) {
                is LetoMenuItem.Item -> contentLayout.addView(buildItem(item.iconRes, item.labelRes, COLOR_WHITE, item.onClick))
                is LetoMenuItem.DestructiveItem -> contentLayout.addView(buildItem(item.iconRes, item.labelRes, COLOR_RED, item.onClick))
                is LetoMenuItem.ActionRow -> contentLayout.addView(buildActionRow(item))
                is LetoMenuItem.Divider -> contentLayout.addView(buildDivider())
                is LetoMenuItem.ExpandableSection -> contentLayout.addView(buildExpandableSection(item))
                is LetoMenuItem.SelectableItem -> contentLayout.addView(buildSelectableItem(item))
                is LetoMenuItem.ButtonGrid -> contentLayout.addView(buildButtonGrid(item))
            }
        }

        scroll.addView(contentLayout)
        rootLayout.addView(scroll)
        return rootLayout
    }

    /**
     * Shared by plain and destructive items: iconColor tints both the icon and the label text. The
     * row is 34 dp tall, or 70 dp in LAYER_ACTION.
     */
    private fun buildItem(iconRes: Int, label: Int, iconColor: Int, onClick: () -> Unit): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val h = if (menuStyle == MenuStyle.LAYER_ACTION) 70f else 34f
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(h).toInt()
            )
            val pl = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            val pr = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            setPadding(dp(pl).toInt(), 0, dp(pr).toInt(), 0)
            isClickable = true
            isFocusable = true
            applyRipple(this)
        }

        // With no icon, the label starts right at the row's start padding.
        if (iconRes != 0) {
            val iconView = ImageView(row.context).apply {
                val s = if (menuStyle == MenuStyle.LAYER_ACTION) 24f else 18f
                val h = if (menuStyle == MenuStyle.LAYER_ACTION) 24f else 18f
                layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), dp(h).toInt()).apply { marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 12f else 8f).toInt() }
                setImageResource(iconRes)
                setColorFilter(iconColor)
            }
            row.addView(iconView)
        }

        val labelView = TextView(row.context).apply {
            // Zero width with weight 1 makes the label take all the width left after the icon.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setText(label)
            setTextColor(iconColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 13f)
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                // The taller LAYER_ACTION row allows a label to wrap onto a second line.
                maxLines = 2
                applyLayerFont()
            } else {
                applyFont()
            }
        }
        row.addView(labelView)

        // The popup is dismissed before the callback runs, so a callback that calls show on this
        // menu again starts from a null popupWindow.
        row.setOnClickListener {
            dismiss()
            onClick()
        }

        return row
    }

    /**
     * In the default style, a vertical divider goes between neighbouring buttons: three buttons
     * become button, divider, button, divider, button. LAYER_ACTION adds no dividers and uses
     * wider padding.
     */
    private fun buildActionRow(row: LetoMenuItem.ActionRow): View {
        val actionRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                setPadding(dp(12f).toInt(), dp(8f).toInt(), dp(12f).toInt(), dp(6f).toInt())
            } else {
                setPadding(dp(2f).toInt(), dp(2f).toInt(), dp(2f).toInt(), dp(0f).toInt())
            }
        }

        row.buttons.forEachIndexed { index, btn ->
            if (index > 0 && menuStyle != MenuStyle.LAYER_ACTION) {
                actionRow.addView(createVerticalDivider())
            }

            val actionView = createActionButton(btn)
            actionRow.addView(actionView)
        }

        return actionRow
    }

    /**
     * Stacks the icon above the label in a column with weight 1, so all buttons in a row share its
     * width equally; a click dismisses the popup, then runs the button's callback.
     */
    private fun createActionButton(btn: ActionButton): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                setPadding(dp(4f).toInt(), dp(2f).toInt(), dp(4f).toInt(), dp(2f).toInt())
            } else {
                setPadding(dp(2f).toInt(), dp(4f).toInt(), dp(2f).toInt(), dp(2f).toInt())
            }
            isClickable = true
            isFocusable = true
            applyRipple(this)
        }

        val iconView = ImageView(container.context).apply {
            val s = if (menuStyle == MenuStyle.LAYER_ACTION) 34f else 24f
            val h = if (menuStyle == MenuStyle.LAYER_ACTION) 34f else 24f
            layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), dp(h).toInt()).apply {
                bottomMargin = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 6f else 2f).toInt()
            }
            setImageResource(btn.iconRes)
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                // In LAYER_ACTION, the icon sits on a white oval. The 7 dp padding insets the
                // image inside that oval: a 34 dp view leaves a 20 dp image.
                val bg = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.OVAL
                    setColor(COLOR_WHITE)
                }
                background = bg
                val pad = dp(7f).toInt()
                setPadding(pad, pad, pad, pad)
                setColorFilter(android.graphics.Color.parseColor("#222229"))
            } else {
                setColorFilter(COLOR_WHITE)
            }
        }
        container.addView(iconView)

        val labelView = TextView(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(btn.labelRes)
            setTextColor(COLOR_WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 10.5f else 9f)
            gravity = Gravity.CENTER
            maxLines = 2
            if (menuStyle == MenuStyle.LAYER_ACTION) {
                applyLayerFont()
            } else {
                applyFont()
            }
        }
        container.addView(labelView)

        container.setOnClickListener {
            dismiss()
            btn.onClick()
        }

        return container
    }

    /**
     * At density 1, 0.5 dp truncates to 0 px, so coerceAtLeast(1) keeps the divider at least one
     * pixel wide; it is 24 dp tall.
     */
    private fun createVerticalDivider(): View = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(dp(0.5f).toInt().coerceAtLeast(1), dp(24f).toInt()).apply {
            topMargin = dp(2f).toInt()
            bottomMargin = dp(2f).toInt()
        }
        setBackgroundColor(COLOR_DIVIDER)
    }

    /**
     * Like buildItem, but with a fixed-width checkmark column in front, so labels line up whether
     * or not they are selected. The label text is a plain string rather than a resource.
     */
    private fun buildSelectableItem(item: LetoMenuItem.SelectableItem): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val h = if (menuStyle == MenuStyle.LAYER_ACTION) 56f else 34f
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(h).toInt()
            )
            val pl = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            val pr = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            setPadding(dp(pl).toInt(), 0, dp(pr).toInt(), 0)
            isClickable = true
            isFocusable = true
            applyRipple(this)
        }

        // Checkmark
        val checkLabel = TextView(row.context).apply {
            val s = if (menuStyle == MenuStyle.LAYER_ACTION) 22f else 16f
            layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 10f else 6f).toInt()
            }
            // Unselected rows get empty text, but the column keeps its fixed width, so alignment
            // is unchanged.
            text = if (item.isSelected) "✓" else ""
            setTextColor(COLOR_WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 18f else 13f)
        }
        row.addView(checkLabel)

        // Optional icon
        if (item.iconRes != 0) {
            val iconView = ImageView(row.context).apply {
                val s = if (menuStyle == MenuStyle.LAYER_ACTION) 20f else 16f
                val h = if (menuStyle == MenuStyle.LAYER_ACTION) 20f else 16f
                layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), dp(h).toInt()).apply { marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 8f else 6f).toInt() }
                setImageResource(item.iconRes)
                setColorFilter(COLOR_WHITE)
            }
            row.addView(iconView)
        }

        val labelView = TextView(row.context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            text = item.labelText
            setTextColor(COLOR_WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 13f)
            // An explicit typeface wins; otherwise the style's font loader is used.
            if (item.labelTypeface != null) typeface = item.labelTypeface
            else if (menuStyle == MenuStyle.LAYER_ACTION) applyLayerFont() else applyFont()
        }
        row.addView(labelView)

        row.setOnClickListener {
            dismiss()
            item.onClick()
        }

        return row
    }

    /**
     * Draws a small grey caption above rows of square-ish icon cells, 36 dp tall; cells are dimmed
     * unless selected.
     */
    private fun buildButtonGrid(grid: LetoMenuItem.ButtonGrid): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(dp(12f).toInt(), dp(2f).toInt(), dp(12f).toInt(), dp(2f).toInt())
        }

        val label = TextView(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = dp(4f).toInt() }
            text = grid.label
            setTextColor(0xFF9B9B9B.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            applyFont()
        }
        container.addView(label)

        fun newRow() = LinearLayout(container.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The row currently being filled. It is added to the container when the next index is a
        // multiple of columns, and once more after the loop. With no buttons, one empty row is
        // still added under the caption.
        var row = newRow()

        grid.buttons.forEachIndexed { index, btn ->
            if (index > 0 && index % grid.columns == 0) {
                container.addView(row)
                row = newRow()
            }
            // Each button occupies an equal-width cell
            val cell = FrameLayout(row.context).apply {
                // For 5 buttons in 3 columns, indexes 0, 1 and 3 get the margin; index 2 ends its
                // row and index 4 is the last button.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    dp(36f).toInt(),
                    1f
                ).apply {
                    // The end margin goes on every cell except the last in its row, so space
                    // appears only between cells.
                    if (index < grid.buttons.size - 1 && index % grid.columns != grid.columns - 1) marginEnd = dp(4f).toInt()
                }
                setBackgroundResource(R.drawable.background_rotate_3d_button)
                // Selection is shown only by opacity: full for selected cells and 0.6 for the
                // rest.
                alpha = if (btn.isSelected) 1.0f else 0.6f
                isClickable = true
                isFocusable = true
            }

            val iconView = ImageView(cell.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    dp(20f).toInt(),
                    dp(20f).toInt(),
                    Gravity.CENTER
                )
                setImageResource(btn.iconRes)
                setColorFilter(COLOR_WHITE)
            }
            cell.addView(iconView)

            cell.setOnClickListener {
                dismiss()
                btn.onClick()
            }

            row.addView(cell)
        }

        container.addView(row)
        return container
    }

    /**
     * A horizontal line inset from both sides, with the same one-pixel minimum thickness as the
     * vertical divider.
     */
    private fun buildDivider(): View = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(0.5f).toInt().coerceAtLeast(1)
        ).apply {
            marginStart = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 14f).toInt()
            marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 14f).toInt()
            topMargin = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 4f else 1f).toInt()
            bottomMargin = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 4f else 1f).toInt()
        }
        setBackgroundColor(COLOR_DIVIDER)
    }

    /**
     * Builds a header row, which toggles a hidden container of child rows, and the child rows
     * themselves. Only the children dismiss the popup and run callbacks; the header never
     * dismisses it.
     */
    private fun buildExpandableSection(section: LetoMenuItem.ExpandableSection): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val childrenContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Starts GONE. Since views are rebuilt on every show, each opening starts collapsed.
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Header row
        val headerRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(if (menuStyle == MenuStyle.LAYER_ACTION) 62f else 34f).toInt()
            )
            val pl = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            val pr = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
            setPadding(dp(pl).toInt(), 0, dp(pr).toInt(), 0)
            isClickable = true
            isFocusable = true
            applyRipple(this)
        }

        if (section.iconRes != 0) {
            val iconView = ImageView(headerRow.context).apply {
                val s = if (menuStyle == MenuStyle.LAYER_ACTION) 24f else 18f
                val h = if (menuStyle == MenuStyle.LAYER_ACTION) 24f else 18f
                layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), dp(h).toInt()).apply { marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 12f else 8f).toInt() }
                setImageResource(section.iconRes)
                setColorFilter(COLOR_WHITE)
            }
            headerRow.addView(iconView)
        }

        val labelView = TextView(headerRow.context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setText(section.labelRes)
            setTextColor(COLOR_WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 13f)
            if (menuStyle == MenuStyle.LAYER_ACTION) applyLayerFont() else applyFont()
        }
        headerRow.addView(labelView)

        val arrowView = TextView(headerRow.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = "›"
            setTextColor(0xFF9B9B9B.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 20f else 18f)
            // The arrow glyph is rotated 90 degrees to point down while collapsed; expanding turns
            // it to 270 degrees, pointing up.
            rotation = 90f
        }
        headerRow.addView(arrowView)

        headerRow.setOnClickListener {
            // The new state is derived from the container's current visibility, so each header
            // click alternates between expanded and collapsed.
            val expanding = childrenContainer.visibility != View.VISIBLE
            childrenContainer.visibility = if (expanding) View.VISIBLE else View.GONE
            arrowView.animate().rotation(if (expanding) 270f else 90f).setDuration(150).start()
        }

        container.addView(headerRow)

        // Children rows
        section.items.forEach { child ->
            val childRow = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(if (menuStyle == MenuStyle.LAYER_ACTION) 54f else 30f).toInt()
                )
                // In the default style, 38 dp equals the header's 12 dp padding plus its 18 dp
                // icon and 8 dp margin, so the child check column starts under the header label.
                val pl = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 38f
                val pr = if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 12f
                setPadding(dp(pl).toInt(), 0, dp(pr).toInt(), 0)
                isClickable = true
                isFocusable = true
                applyRipple(this)
            }

            val checkLabel = TextView(childRow.context).apply {
                val s = if (menuStyle == MenuStyle.LAYER_ACTION) 22f else 18f
                layoutParams = LinearLayout.LayoutParams(dp(s).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = dp(if (menuStyle == MenuStyle.LAYER_ACTION) 10f else 6f).toInt()
                }
                text = if (child.isSelected) "✓" else ""
                setTextColor(COLOR_WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 18f else 13f)
            }
            childRow.addView(checkLabel)

            // A non-null labelText is shown as is; otherwise labelRes is resolved through the
            // context.
            val showLabel = child.labelText ?: context.getString(child.labelRes)
            val childText = TextView(childRow.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                text = showLabel
                setTextColor(COLOR_WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (menuStyle == MenuStyle.LAYER_ACTION) 16f else 13f)
                if (menuStyle == MenuStyle.LAYER_ACTION) applyLayerFont() else applyFont()
            }
            childRow.addView(childText)

            childRow.setOnClickListener {
                dismiss()
                child.onClick()
            }

            childrenContainer.addView(childRow)
        }

        container.addView(childrenContainer)
        return container
    }

    /**
     * Any exception while loading the font is swallowed, and the view keeps the typeface it
     * already had.
     */
    private fun TextView.applyFont() {
        try {
            typeface = ResourcesCompat.getFont(context, R.font.ya_regular)
        } catch (_: Exception) {}
    }

    /**
     * If the LAYER_ACTION font fails to load, the label falls back to the default style's font.
     */
    private fun TextView.applyLayerFont() {
        try {
            typeface = ResourcesCompat.getFont(context, R.font.sfpro_semibold)
        } catch (_: Exception) {
            applyFont()
        }
    }

    /**
     * Uses the theme's selectableItemBackground as the foreground, so the press feedback draws
     * over the row's own background. The TypedArray is recycled after the drawable is read.
     */
    private fun applyRipple(view: View) {
        val attrs = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        view.foreground = attrs.getDrawable(0)
        attrs.recycle()
    }

    /**
     * Returns fractional pixels, and callers truncate them with toInt: 8 dp at density 2.625 gives
     * 21.0, so 21 px.
     */
    private fun dp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
    }

    /**
     * The parsed colours are computed once, when the companion object is initialized, and shared
     * by all menus.
     */
    companion object {
        private const val COLOR_WHITE = android.graphics.Color.WHITE
        private val COLOR_RED = android.graphics.Color.parseColor("#EB5757")
        private val COLOR_DIVIDER = android.graphics.Color.parseColor("#26FFFFFF")
    }
}
