package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.OnToolbarButtonClickListener
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.getBitmapOfView

/**
 * Drives inline text editing over the layers: the tool toolbar, the bottom menu, keyboard-aware
 * positioning and the blinking cursor for static fonts. canvasBitmapProvider is optional; without
 * it the picker captures views instead.
 */
class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val toolbarContainer: FrameLayout,
    private val bottomMenuContainer: FrameLayout,
    private val canvasBitmapProvider: (() -> Bitmap?)? = null
) {

    /**
     * onRequestCanvasReset and onRequestCanvasShift have empty defaults, so an implementer only
     * has to supply the first two.
     */
    interface OnInlineEditNavigationListener {
        fun onRequestAddLayer()
        fun onRequestOpenArcTool()
        fun onRequestCanvasReset() {}
        fun onRequestCanvasShift(bottomMenuView: View) {}
    }

    var navigationListener: OnInlineEditNavigationListener? = null

    private var editingObject: SceneObject? = null
    private var toolbarRecycler: RecyclerView? = null
    private var toolbarAdapter: ToolbarAdapter? = null
    private var hiddenContentView: EditorContentView? = null
    private var hiddenEditText: EditText? = null
    private var isCalligraphy = false
    private var hasTransientOpacityPreview = false
    private var hasTransientBlurPreview = false
    // Set by showBottomMenu when it hides the toolbar while the menu is shown.
    private var toolbarHiddenByBottomMenu = false
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var staticCursorView: View? = null
    private var staticCursorBlink: AlphaAnimation? = null
    private var staticFontMetadata: StaticFontMetadata? = null

    private enum class IosTextToolStub {
        PATH,
        CORNERS,
        MASK,
        GLASS,
        NOISE,
        FILTER,
        COMPOSITION_FILTER
    }

    /**
     * Scroll the toolbar towards the button for [type], centering it horizontally once it is laid out.
     */
    private fun scrollToolbarToTool(type: ToolType) {
        val rv = toolbarRecycler ?: return
        val adapter = toolbarAdapter ?: return
        val index = adapter.items.indexOfFirst { it.type == type }
        if (index < 0) return
        // Posted so the recycler has laid out and its width and child positions are real.
        rv.post {
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return@post
            val rvWidth = rv.width
            val child = rv.findViewHolderForAdapterPosition(index)
            if (child != null) {
                val childLeft = child.itemView.left
                val childWidth = child.itemView.width
                // Shifts the child to the middle. With a width of 1000 and a child at left 700
                // with width 200, this is 700 - 400 = 300, which puts the child at 400..600.
                val scrollNeeded = childLeft - (rvWidth - childWidth) / 2
                rv.smoothScrollBy(scrollNeeded, 0)
            } else {
                // With no view holder the child is off screen, so this jumps to it without
                // animation and places it a third of the width in, not centered.
                layoutManager.scrollToPositionWithOffset(index, rvWidth / 3)
            }
        }
    }

    private fun resolveMarkerColor(marker: MarkerStyle): Int {
        // A non-empty colorId that matches no LinearColor in the palette falls back to
        // customColor. An empty id uses customColor directly.
        if (marker.colorId.isNotEmpty()) {
            val linearColor = ColorPallet.resourceColors
                .filterIsInstance<LinearColor>()
                .firstOrNull { it.id == marker.colorId }
            return linearColor?.color ?: marker.customColor
        }
        return marker.customColor
    }

    /**
     * Resolve a canvas bitmap for the color picker: the provider's bitmap if any,
     * otherwise a capture of the layers container's parent, otherwise of [fallbackFragmentRoot].
     */
    private fun resolvePickerCanvasBitmap(fallbackFragmentRoot: View): Bitmap? {
        // A missing provider or a null bitmap falls through to view captures.
        canvasBitmapProvider?.invoke()?.let { return it }
        val canvas = layersContainer.parent as? View
        return canvas?.getBitmapOfView()
            ?: fallbackFragmentRoot.getBitmapOfView()
    }

    private fun reflowStaticCanvasAfterStyleChange() {
        // Only the static-font canvas is reflowed. Calligraphy mode returns here.
        if (isCalligraphy) return
        val canvas = staticFontCanvas ?: return
        val text = hiddenEditText?.text?.toString().orEmpty()
        // The case change is for display only; the hidden EditText keeps the typed case. Null
        // metadata shows the raw text.
        val displayText = when (staticFontMetadata?.textCase) {
            TextCase.UPPER -> text.uppercase()
            TextCase.LOWER -> text.lowercase()
            else -> text
        }
        canvas.setText(displayText)
        // Posted so width and cursor sync read the size after setText has been laid out.
        canvas.post { syncEditContainerWidthLater();syncStaticCursorLater() }
    }

    private fun stopStaticCursorBlink() {
        staticCursorView?.clearAnimation()
    }

    private fun startStaticCursorBlink() {
        val cursor = staticCursorView ?: return
        // Created once and reused. Each 520 ms half cycle fades out and REVERSE fades back, so a
        // full blink takes about 1040 ms.
        if (staticCursorBlink == null) {
            staticCursorBlink = AlphaAnimation(1f, 0f).apply {
                duration = 520L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        // Clearing first restarts the blink at full opacity instead of continuing the old run.
        cursor.clearAnimation()
        cursor.startAnimation(staticCursorBlink)
    }

    // Placeholder for text tools that have no implementation yet.
    private fun registerIosToolStub(tool: IosTextToolStub) {
    }

    private fun setupKeyboardAwarePositioning() {
        // A global layout pass also fires when the keyboard shows or hides, so the container is
        // re-centered each time.
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            centerContainerVertically()
        }
        layersContainer.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    private fun removeKeyboardAwarePositioning() {
        keyboardLayoutListener?.let {
            layersContainer.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
    }

    // ======================== SETUP TOOLBAR ========================

    private fun setupToolbar() {
        val buttons = if (isCalligraphy) buildCalligraphyToolbar() else buildStaticFontToolbar()
        val density = context.resources.displayMetrics.density
        val paddingHorizontal = (12 * density).toInt()

        val recyclerView = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Items can scroll into the 12dp side padding instead of being clipped at it.
            clipToPadding = false
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        }

        val adapter = ToolbarAdapter(buttons)
        adapter.setOnButtonclickListener(object : OnToolbarButtonClickListener {
            override fun onToolbarbuttonClick(button: ToolbarButton) {
                handleToolbarClick(button.type)
            }
        })
        recyclerView.adapter = adapter

        toolbarAdapter = adapter
        toolbarRecycler = recyclerView

        // Clears any earlier toolbar or minimal button so the container holds only this recycler.
        toolbarContainer.removeAllViews()
        toolbarContainer.background = context.getDrawable(R.drawable.toolbar_background)
        toolbarContainer.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
        toolbarContainer.addView(recyclerView)
        toolbarContainer.visibility = View.VISIBLE
    }

    internal fun refreshToolbar() {
        val buttons = if (isCalligraphy) buildCalligraphyToolbar() else buildStaticFontToolbar()
        val rv = toolbarRecycler
        // If the toolbar was replaced by a minimal view, restore it first.
        if (rv != null && rv.parent == null) {
            toolbarContainer.removeAllViews()
            val density = context.resources.displayMetrics.density
            toolbarContainer.background = context.getDrawable(R.drawable.toolbar_background)
            toolbarContainer.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
            toolbarContainer.addView(rv)
            toolbarContainer.visibility = View.VISIBLE
        }
        // Buttons are rebuilt for the current mode on each refresh.
        toolbarAdapter?.updateToolbarButtons(buttons)
    }

    // Replaces the toolbar with a single button that closes the bottom menu and brings the keyboard back.
    private fun showMinimalToolbar() {
        toolbarContainer.removeAllViews()
        // The single button draws its own background, so the container's background and padding
        // are cleared.
        toolbarContainer.background = null
        toolbarContainer.setPadding(0, 0, 0, 0)
        val density = context.resources.displayMetrics.density
        val buttonSize = (48 * density).toInt()
        val keyboardButton = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.CENTER_HORIZONTAL)
            background = context.getDrawable(R.drawable.toolbar_background)
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.ic_toolbar_keyboard_hide)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The menu is hidden and the keyboard shown before refreshToolbar brings back the full
            // toolbar.
            setOnClickListener {
                hideBottomMenu()
                hiddenEditText?.let { CommonAppUtil.showKeyboard(it) }
                refreshToolbar()
            }
        }
        toolbarContainer.addView(keyboardButton)
        toolbarContainer.visibility = View.VISIBLE
    }

    // ======================== SHOW / HIDE LAYER VIEW ========================

    private fun showLayerView() {
        hiddenContentView?.setInlineEditingHidden(false)
        // Cleared so the layer view is not un-hidden a second time.
        hiddenContentView = null
    }

    // ======================== BOTTOM MENU ========================

    private fun showBottomMenu(
        content: View,
        preferredHeightRatio: Float? = null,
        minHeightDp: Int = 0,
        hideToolbarWhileShown: Boolean = false,
        dismissOnHandleTap: Boolean = false
    ) {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        // Reverts any opacity or blur preview that was not applied before the new menu replaces
        // the old one.
        resetTransientLayerPreview()
        // This is set even when false, which clears the flag left by an earlier menu.
        toolbarHiddenByBottomMenu = hideToolbarWhileShown
        if (hideToolbarWhileShown) {
            toolbarContainer.visibility = View.GONE
        }

        bottomMenuContainer.removeAllViews()
        // Back to WRAP_CONTENT so the container sizes to the new sheet instead of keeping any
        // earlier height.
        bottomMenuContainer.layoutParams = bottomMenuContainer.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        bottomMenuContainer.background = null
        bottomMenuContainer.addView(
            buildAdaptiveBottomSheet(
                content = content,
                preferredHeightRatio = preferredHeightRatio,
                minHeightDp = minHeightDp,
                onHandleClick = if (dismissOnHandleTap) {
                    {
                        hideBottomMenu()
                        refreshToolbar()
                    }
                } else {
                    null
                }
            ),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
        bottomMenuContainer.visibility = View.VISIBLE
        // Posted so the menu has been measured before the listener shifts the canvas by its size.
        bottomMenuContainer.post {
            navigationListener?.onRequestCanvasShift(bottomMenuContainer)
        }
    }

    // ======================== HELPERS ========================

    private fun resetTransientLayerPreview() {
        if (hasTransientOpacityPreview) {
            // Restores the object's stored values. With no object, opacity falls back to 1f and
            // blur to 0f.
            applyInlineOpacityPreview(editingObject?.opacity ?: 1f)
            hasTransientOpacityPreview = false
        }
        if (hasTransientBlurPreview) {
            applyInlineBlurPreview(editingObject?.blur ?: 0f)
            hasTransientBlurPreview = false
        }
    }
}
