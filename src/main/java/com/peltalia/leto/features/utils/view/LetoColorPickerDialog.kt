/*
 * Builds and shows a bottom-sheet colour picker. Its inputs are a preset grid, a spectrum wheel
 * with a brightness bar, RGB sliders, hex entry and an optional eyedropper over a supplied bitmap,
 * and each one funnels into the local setColor. setColor replaces the shared currentColor and
 * refreshes every other view except the one the change came from. Opacity lives only on its own
 * slider and is merged with currentColor's RGB when the preview is drawn and when the sheet
 * closes. The updating flags are raised around programmatic view writes so the matching listeners
 * ignore them, and a result is delivered from the dismiss listener only once some input has set
 * colorConfirmed.
 */
package com.peltalia.leto.features.utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * Bottom-sheet цвет-пикер.
 *
 * show(context, initialColor?, canvasBitmap?, onDismiss?, onColorSelected)
 *   initialColor   — стартовый цвет; null = «автоцвет» (белый)
 *   canvasBitmap   — передай Bitmap чтобы показать пипетку
 *   onDismiss      — вызывается при закрытии диалога
 *   onColorSelected — вызывается при закрытии, если цвет или прозрачность были изменены
 */
object LetoColorPickerDialog {

    /**
     * These are indexes both into the viewFlipper's children and into the tabs list used by
     * selectTab, so their order must match the layout's child order.
     */
    private const val TAB_GRID     = 0
    private const val TAB_SPECTRUM = 1
    private const val TAB_SLIDERS  = 2

    // ─── Публичный API ───────────────────────────────────────────────────────

    fun show(
        context: Context,
        initialColor: Int? = null,
        canvasBitmap: Bitmap? = null,
        onDismiss: (() -> Unit)? = null,
        onColorSelected: (Int) -> Unit
    ) {
        // Every call inflates a fresh binding, and all state below lives in locals captured by the
        // nested functions and listeners, so each shown dialog keeps its own state.
        val binding = DialogColorPickerBinding.inflate(LayoutInflater.from(context))
        val density = context.resources.displayMetrics.density

        // currentColor keeps initialColor's alpha only until the first setColor, and its alpha is
        // never used directly: preview and result always rebuild alpha from the opacity slider.
        var currentColor     = initialColor ?: Color.WHITE
        var updatingHexText  = false
        var updatingFromWheel = false
        var updatingSliders   = false
        var currentTab        = TAB_GRID
        // This is set by setColor and by the opacity listener only; closing without touching
        // anything therefore reports no colour.
        var colorConfirmed    = false

        // ── Bottom sheet dialog ───────────────────────────────────────────────
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(binding.root)

        // The sheet container exists only once the dialog is shown, so sizing happens here; if the
        // lookup fails the sheet keeps the theme's default size.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener

            sheet.setBackgroundColor(Color.TRANSPARENT)

            // Max 78% экрана
            val screenH = (context.resources.displayMetrics.heightPixels * 0.78f).toInt()
            // The content is measured at full screen width with an AT_MOST cap, then clamped
            // between 42% and 78% of screen height. For a 2000 px screen: a 600 px content gives
            // 840, a 1800 px content gives 1560, and a 1000 px content stays 1000.
            val targetH = run {
                val widthSpec  = View.MeasureSpec.makeMeasureSpec(
                    context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST)
                binding.root.measure(widthSpec, heightSpec)
                val contentH = binding.root.measuredHeight
                val minH = (context.resources.displayMetrics.heightPixels * 0.42f).toInt()
                contentH.coerceAtLeast(minH).coerceAtMost(screenH)
            }
            val sheetParams = sheet.layoutParams
            sheetParams.height = targetH
            sheet.layoutParams = sheetParams

            // Setting peekHeight to the same height and skipping the collapsed state means a
            // downward drag hides the sheet instead of stopping at a half state.
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                peekHeight = targetH
            }
        }

        // Прижимаем контент сразу над навигационной панелью
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The bottom padding is replaced, not added to, so repeated inset dispatches don't
            // pile up.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
            insets
        }
        // This forces a first inset pass so the padding is set even if no inset change arrives
        // later.
        ViewCompat.requestApplyInsets(binding.root)

        dialog.setOnDismissListener {
            if (colorConfirmed) {
                // Итоговый цвет включает прозрачность из слайдера
                val alpha = binding.opacitySlider.progress * 255 / 100
                onColorSelected(Color.argb(alpha,
                    Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)))
            }
            onDismiss?.invoke()
        }

        // ── Slider track helper ───────────────────────────────────────────────
        val cornerR  = 6 * density
        // RoundRectShape takes eight values, an x and y radius for each of the four corners.
        val trcRad   = floatArrayOf(cornerR,cornerR, cornerR,cornerR,
            cornerR,cornerR, cornerR,cornerR)
        val trackHPx = (12 * density).toInt()

        // The gradient is the SeekBar background; the progress layer is a fully transparent
        // ClipDrawable, so changing the level clips nothing visible and the whole gradient shows
        // at any thumb position.
        fun makeSliderTrack(startColor: Int, endColor: Int): Drawable {
            val grad = PaintDrawable().apply {
                shape = RoundRectShape(trcRad, null, null)
                intrinsicHeight = trackHPx
                shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        return LinearGradient(0f, 0f, width.toFloat(), 0f,
                            startColor, endColor, Shader.TileMode.CLAMP)
                    }
                }
            }
            val clip = ClipDrawable(ColorDrawable(Color.TRANSPARENT), Gravity.START, ClipDrawable.HORIZONTAL)
            return LayerDrawable(arrayOf<Drawable>(grad, clip)).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
        }

        // ── Checker board (for opacity slider) ───────────────────────────────
        val tileSize = (4 * density).toInt()
        // This is a 2×2-tile bitmap with the two diagonal tiles drawn at white alpha 60 and the
        // other two at alpha 20; repeating it in both axes yields the checkerboard behind the
        // opacity gradient.
        val bitmap = Bitmap.createBitmap(tileSize * 2, tileSize * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val pDark = Paint().apply { color = Color.argb(60, 255, 255, 255) }
        val pLight = Paint().apply { color = Color.argb(20, 255, 255, 255) }
        canvas.drawRect(0f, 0f, tileSize.toFloat(), tileSize.toFloat(), pDark)
        canvas.drawRect(tileSize.toFloat(), tileSize.toFloat(), (tileSize * 2).toFloat(), (tileSize * 2).toFloat(), pDark)
        canvas.drawRect(tileSize.toFloat(), 0f, (tileSize * 2).toFloat(), tileSize.toFloat(), pLight)
        canvas.drawRect(0f, tileSize.toFloat(), tileSize.toFloat(), (tileSize * 2).toFloat(), pLight)
        val checkerDrawable = BitmapDrawable(context.resources, bitmap).apply {
            setTileModeX(Shader.TileMode.REPEAT)
            setTileModeY(Shader.TileMode.REPEAT)
        }

        // ── Preview update ───────────────────────────────────────────────────
        fun updatePreview(color: Int) {
            val opacity = binding.opacitySlider.progress // 0-100
            val alpha = (opacity * 255 / 100)
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val colorWithAlpha = Color.argb(alpha, r, g, b)

            binding.colorPreview.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colorWithAlpha)
                setStroke((2 * density).toInt(), Color.argb(40, 255, 255, 255))
            }
        }

        fun updateHexDisplay(color: Int) {
            // Masking drops the alpha byte, e.g. 0x80FF8800 becomes "FF8800".
            val hexStr = String.format("%06X", (0xFFFFFF and color))
            // The flag makes the hex TextWatcher ignore this write. hexInput is written only while
            // the sliders tab is visible; selectTab refreshes it when that tab is opened.
            updatingHexText = true
            binding.hexPreview.text = hexStr
            if (currentTab == TAB_SLIDERS) {
                binding.hexInput.setText(hexStr)
                binding.hexInput.setSelection(binding.hexInput.text.length)
            }
            updatingHexText = false
        }

        // Each track runs its own channel from 0 to 255 with the other two held at their current
        // values, so the bar shows the colour every thumb position would produce.
        fun updateSliderGradients(r: Int, g: Int, b: Int) {
            binding.sliderRed.progressDrawable   = makeSliderTrack(Color.rgb(0, g, b),   Color.rgb(255, g, b))
            binding.sliderGreen.progressDrawable = makeSliderTrack(Color.rgb(r, 0, b),   Color.rgb(r, 255, b))
            binding.sliderBlue.progressDrawable  = makeSliderTrack(Color.rgb(r, g, 0),   Color.rgb(r, g, 255))
        }

        // The flag stops sliderListener from treating these programmatic progress writes as user
        // input.
        fun updateSliders(color: Int) {
            updatingSliders = true
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            binding.sliderRed.progress   = r
            binding.sliderGreen.progress = g
            binding.sliderBlue.progress  = b
            binding.valueRed.text   = r.toString()
            binding.valueGreen.text = g.toString()
            binding.valueBlue.text  = b.toString()
            updateSliderGradients(r, g, b)
            updatingSliders = false
        }

        fun updateOpacityGradient(color: Int) {
            // Forcing full alpha makes the track always fade from transparent to the opaque RGB,
            // whatever alpha currentColor holds.
            val c = color or (0xFF shl 24)
            val grad = PaintDrawable().apply {
                shape = RoundRectShape(trcRad, null, null)
                intrinsicHeight = trackHPx
                shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        return LinearGradient(0f, 0f, width.toFloat(), 0f,
                            Color.TRANSPARENT, c, Shader.TileMode.CLAMP)
                    }
                }
            }
            val clip = ClipDrawable(ColorDrawable(Color.TRANSPARENT), Gravity.START, ClipDrawable.HORIZONTAL)
            // The layers are checkerboard (background), gradient (no id, always drawn) and a
            // transparent clip as progress, so the slider's level never hides the gradient.
            binding.opacitySlider.progressDrawable =
                LayerDrawable(arrayOf<Drawable>(checkerDrawable, grad, clip)).apply {
                    setId(0, android.R.id.background)
                    setId(2, android.R.id.progress)
                }
        }

        // source names the input that caused the change so its own view is not rewritten. For
        // "hex", rewriting hexInput mid-typing would reset text and cursor, so only the label is
        // updated; for "sliders" the thumbs are already in place. The wheel is pushed only while
        // the spectrum tab is showing; otherwise selectTab syncs it on entry.
        fun setColor(color: Int, source: String) {
            currentColor = color
            colorConfirmed = true
            updatePreview(color)
            if (source != "hex") updateHexDisplay(color)
            else binding.hexPreview.text = String.format("%06X", (0xFFFFFF and color))
            if (source != "sliders") updateSliders(color)
            updateOpacityGradient(color)
            if (source != "wheel" && currentTab == TAB_SPECTRUM) {
                updatingFromWheel = true
                binding.colorPickerView.selectByHsvColor(color)
                updatingFromWheel = false
            }
        }

        // ── Initial state ─────────────────────────────────────────────────────
        // The opacity slider starts at the initial colour's alpha (opaque for the default white).
        binding.opacitySlider.progress = Color.alpha(currentColor) * 100 / 255
        binding.opacityValue.text = "${binding.opacitySlider.progress} %"
        updatePreview(currentColor)
        updateHexDisplay(currentColor)
        updateSliders(currentColor)
        updateOpacityGradient(currentColor)

        // ── Header ────────────────────────────────────────────────────────────
        binding.btnClose.setOnClickListener { dialog.dismiss() }

        // ── Tab switching ─────────────────────────────────────────────────────
        val tabs = listOf(binding.tabGrid, binding.tabSpectrum, binding.tabSliders)

        // The index in tabs must equal the TAB_ constant of the same tab, since one value drives
        // both highlighting and the flipper.
        fun selectTab(tab: Int) {
            currentTab = tab
            binding.viewFlipper.displayedChild = tab
            tabs.forEachIndexed { i, v ->
                if (i == tab) {
                    v.setBackgroundResource(R.drawable.bg_picker_segment_selected)
                    (v as TextView).setTextColor(Color.WHITE)
                    v.paint.isFakeBoldText = true
                } else {
                    v.background = null
                    (v as TextView).setTextColor(Color.argb(153, 255, 255, 255))
                    v.paint.isFakeBoldText = false
                }
                (v as View).invalidate()
            }
            if (tab == TAB_SPECTRUM) {
                // setColor skips the wheel while another tab is visible, so the wheel catches up
                // to the current colour here.
                binding.colorPickerView.setInitialColor(currentColor)
            }
            if (tab == TAB_SLIDERS) updateHexDisplay(currentColor)
        }

        binding.tabGrid.setOnClickListener     { selectTab(TAB_GRID) }
        binding.tabSpectrum.setOnClickListener { selectTab(TAB_SPECTRUM) }
        binding.tabSliders.setOnClickListener  { selectTab(TAB_SLIDERS) }
        // This call applies the initial tab highlight and flipper page.
        selectTab(TAB_GRID)

        // ── Grid colors ───────────────────────────────────────────────────────
        val ta = context.resources.obtainTypedArray(R.array.grid_colors)
        // Entries that cannot be read as colours fall back to black; the TypedArray is recycled
        // once the list is built.
        val colorList = (0 until ta.length()).map { ta.getColor(it, Color.BLACK) }
        ta.recycle()

        binding.colorGrid.adapter = ColorGridAdapter(colorList) { clicked ->
            setColor(clicked, "grid")
        }

        // ── Spectrum ──────────────────────────────────────────────────────────
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlideBar)
        // The default white is not pushed here; opening the spectrum tab pushes currentColor
        // anyway through selectTab.
        initialColor?.let { binding.colorPickerView.setInitialColor(it) }

        binding.colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            if (updatingFromWheel || !fromUser) return@ColorEnvelopeListener
            setColor(envelope.color, "wheel")
        })

        // ── RGB Sliders ───────────────────────────────────────────────────────
        val sliderListener = object : SeekBar.OnSeekBarChangeListener {
            // All three sliders are read, not only the moved one, to form the full colour. The
            // "sliders" source makes setColor skip updateSliders, so the gradients are refreshed
            // here instead.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser || updatingSliders) return
                val r = binding.sliderRed.progress
                val g = binding.sliderGreen.progress
                val b = binding.sliderBlue.progress
                binding.valueRed.text   = r.toString()
                binding.valueGreen.text = g.toString()
                binding.valueBlue.text  = b.toString()
                updateSliderGradients(r, g, b)
                setColor(Color.rgb(r, g, b), "sliders")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.sliderRed.setOnSeekBarChangeListener(sliderListener)
        binding.sliderGreen.setOnSeekBarChangeListener(sliderListener)
        binding.sliderBlue.setOnSeekBarChangeListener(sliderListener)

        // ── HEX Input ─────────────────────────────────────────────────────────
        binding.hexInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (updatingHexText) return
                val hex = s?.toString() ?: return
                // Only exactly six characters are parsed, giving an opaque colour; bad hex makes
                // parseColor throw, and the empty catch leaves the current colour unchanged.
                if (hex.length == 6) {
                    try {
                        val color = Color.parseColor("#$hex")
                        setColor(color, "hex")
                    } catch (_: Exception) {}
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // ── Opacity ───────────────────────────────────────────────────────────
        binding.opacitySlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // There is no fromUser check, but nothing writes the progress after this listener is
            // attached, so every call here is a user drag. currentColor is untouched; only the
            // preview alpha and the final result change, and the opacity gradient depends on RGB
            // only.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.opacityValue.text = "$progress %"
                updatePreview(currentColor)
                colorConfirmed = true
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // ── Eyedropper ────────────────────────────────────────────────────────
        if (canvasBitmap != null) {
            // The eyedropper button appears only when a bitmap is given; its picked colour goes
            // through setColor like any other input.
            binding.btnEyedropper.visibility = View.VISIBLE
            binding.btnEyedropper.setOnClickListener {
                LetoEyedropperDialog.show(context, canvasBitmap) { picked ->
                    setColor(picked, "eyedropper")
                }
            }
        } else {
            binding.btnEyedropper.visibility = View.GONE
        }

        // The dialog is shown last so every view and listener is configured before the show
        // listener sizes the sheet.
        dialog.show()
    }

    // ─── Adapter ─────────────────────────────────────────────────────────────

    private class ColorGridAdapter(
        private val colors: List<Int>,
        private val onColorClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ColorGridAdapter.VH>() {

        class VH(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            /**
             * The parent's width is used when it is already laid out, otherwise 85% of the screen
             * width; divided by 12, a 1080 px width gives 90 px square cells.
             */
            val size = if (parent.width > 0) parent.width
                       else (parent.context.resources.displayMetrics.widthPixels * 0.85f).toInt()
            val cellSize = size / 12  // 12 columns
            val view = View(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(cellSize, cellSize)
            }
            return VH(view)
        }

        override fun getItemCount() = colors.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val color = colors[position]
            // The margin is 6% of the cell width with a floor of 1 px, e.g. 90 px → 5 px on each
            // side.
            val margin = (holder.itemView.layoutParams.width * 0.06f).toInt().coerceAtLeast(1)
            holder.itemView.background = GradientDrawable().apply { setColor(color) }
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(margin, margin, margin, margin)
            // The listener is reassigned on every bind so a recycled view reports the colour of
            // its current position.
            holder.itemView.setOnClickListener { onColorClick(color) }
        }
    }
}
