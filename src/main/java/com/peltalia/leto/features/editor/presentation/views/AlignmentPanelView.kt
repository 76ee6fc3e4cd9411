/*
 * Editor panel that lets the user pick one of four text alignments and set letter spacing, line
 * spacing and font size, either by dragging seek bars or by tapping a label to type a number in a
 * dialog. Changes go to a single optional listener. The alignment buttons show the selected one
 * through alpha, and each label shows its current value highlighted in brackets. Values pushed in
 * through setCurrentValues update the controls without calling the listener back, because seek bar
 * changes made from code arrive with fromUser false.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewAlignmentPanelBinding
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment as LetoTextAlignment
// View declares a nested TextAlignment annotation that would shadow the imported enum inside
// this class, hence the alias.

/**
 * Панель настройки выравнивания текста, межбуквенного и межстрочного интервала и размера шрифта.
 */
class AlignmentPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives user edits only. Spacing values are integer seek bar positions, and font size is
     * the integer position or typed value converted to a float.
     */
    interface OnAlignmentPanelListener {
        fun onAlignmentChanged(alignment: LetoTextAlignment)
        fun onLetterSpacingChanged(value: Int)
        fun onLineSpacingChanged(value: Int)
        fun onFontSizeChanged(value: Float)
    }

    /**
     * Null until setOnAlignmentPanelListener is called; edits made before that are shown in the
     * panel but not reported.
     */
    private var listener: OnAlignmentPanelListener? = null
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout. It must be initialised before the init block below, which wires those views.
     */
    private val binding = ViewAlignmentPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Decides which button is drawn at full alpha; it stays CENTER until a button tap or
     * setCurrentValues changes it.
     */
    private var currentAlignment = LetoTextAlignment.CENTER

    init {
        initAlignmentButtons()
        initSeekBars()
        initLabelTaps()
    }

    private fun initAlignmentButtons() {
        // Each button stores its alignment, refreshes all four alphas and then notifies, so the
        // listener sees a state already reflected in the UI.
        binding.btnAlignLeft.setOnClickListener {
            currentAlignment = LetoTextAlignment.LEFT
            updateAlignmentButtonStates()
            listener?.onAlignmentChanged(LetoTextAlignment.LEFT)
        }
        binding.btnAlignCenter.setOnClickListener {
            currentAlignment = LetoTextAlignment.CENTER
            updateAlignmentButtonStates()
            listener?.onAlignmentChanged(LetoTextAlignment.CENTER)
        }
        binding.btnAlignRight.setOnClickListener {
            currentAlignment = LetoTextAlignment.RIGHT
            updateAlignmentButtonStates()
            listener?.onAlignmentChanged(LetoTextAlignment.RIGHT)
        }
        binding.btnAlignJustify.setOnClickListener {
            currentAlignment = LetoTextAlignment.JUSTIFY
            updateAlignmentButtonStates()
            listener?.onAlignmentChanged(LetoTextAlignment.JUSTIFY)
        }
    }

    /** Тап по заголовку — ввод значения с клавиатуры. */
    private fun initLabelTaps() {
        binding.letterSpacingLabel.setOnClickListener {
            // The dialog opens at the bar's current position with bounds -100 to 100. Setting
            // progress from code fires onProgressChanged with fromUser false, so the listener has
            // to be called explicitly below.
            NumberInputDialog.show(
                context, context.getString(R.string.alignment_letter_spacing_title),
                binding.letterSpacingSeekBar.progress, -100, 100
            ) { value ->
                binding.letterSpacingSeekBar.progress = value
                // The label is set here too because setting a progress equal to the current one
                // fires no change callback.
                setLabelWithHighlight(binding.letterSpacingLabel, context.getString(R.string.alignment_letter_spacing), value)
                listener?.onLetterSpacingChanged(value)
            }
        }
        binding.lineSpacingLabel.setOnClickListener {
            NumberInputDialog.show(
                context, context.getString(R.string.alignment_line_spacing_title),
                binding.lineSpacingSeekBar.progress, -100, 100
            ) { value ->
                binding.lineSpacingSeekBar.progress = value
                setLabelWithHighlight(binding.lineSpacingLabel, context.getString(R.string.alignment_line_spacing), value)
                listener?.onLineSpacingChanged(value)
            }
        }
        binding.fontSizeLabel.setOnClickListener {
            // Font size accepts 12 to 300, but only the bar position is capped at the bar's max.
            // The label and the listener receive the typed value, so a size above the max is
            // reported in full while the thumb stays at the end.
            NumberInputDialog.show(
                context, context.getString(R.string.alignment_font_size),
                binding.fontSizeSeekBar.progress, 12, 300
            ) { value ->
                binding.fontSizeSeekBar.progress = value.coerceAtMost(binding.fontSizeSeekBar.max)
                setLabelWithHighlight(binding.fontSizeLabel, context.getString(R.string.alignment_font_size), value)
                listener?.onFontSizeChanged(value.toFloat())
            }
        }
    }

    private fun initSeekBars() {
        binding.letterSpacingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Labels follow every progress change, but the listener is called only for user drags,
            // so updates from the dialogs or setCurrentValues are not reported twice or echoed
            // back.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setLabelWithHighlight(binding.letterSpacingLabel, context.getString(R.string.alignment_letter_spacing), progress)
                if (fromUser) listener?.onLetterSpacingChanged(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.lineSpacingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setLabelWithHighlight(binding.lineSpacingLabel, context.getString(R.string.alignment_line_spacing), progress)
                if (fromUser) listener?.onLineSpacingChanged(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.fontSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setLabelWithHighlight(binding.fontSizeLabel, context.getString(R.string.alignment_font_size), progress)
                // The integer progress is sent as a float, so dragging only produces whole sizes.
                if (fromUser) listener?.onFontSizeChanged(progress.toFloat())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /** Отображает текущее значение в скобках, выделенное цветом. */
    private fun setLabelWithHighlight(tv: TextView, prefix: String, value: Int) {
        // Brackets the value and colours only that suffix. For example, prefix "Size" and 48 give
        // "Size (48)"; valueStr has length 4, so start is 9 − 4 = 5 and the span covers "(48)".
        val valueStr = "($value)"
        val full = "$prefix $valueStr"
        val spannable = SpannableString(full)
        val start = full.length - valueStr.length
        // The span has a fixed colour and exclusive bounds, and a fresh SpannableString replaces
        // the label text on every call.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E8B930")),
            start, full.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spannable
    }

    private fun updateAlignmentButtonStates() {
        // The button matching currentAlignment gets alpha 1 and the others 0.4; a value matching
        // none of the four leaves all of them dimmed.
        binding.btnAlignLeft.alpha = if (currentAlignment == LetoTextAlignment.LEFT) 1f else 0.4f
        binding.btnAlignCenter.alpha = if (currentAlignment == LetoTextAlignment.CENTER) 1f else 0.4f
        binding.btnAlignRight.alpha = if (currentAlignment == LetoTextAlignment.RIGHT) 1f else 0.4f
        binding.btnAlignJustify.alpha = if (currentAlignment == LetoTextAlignment.JUSTIFY) 1f else 0.4f
    }

    /** Устанавливает текущие значения панели. */
    fun setCurrentValues(
        alignment: LetoTextAlignment,
        letterSpacing: Int,
        lineSpacing: Int,
        fontSize: Float
    ) {
        // Nothing here calls the listener, since progress set from code arrives with fromUser
        // false.
        currentAlignment = alignment
        updateAlignmentButtonStates()
        binding.letterSpacingSeekBar.progress = letterSpacing
        setLabelWithHighlight(binding.letterSpacingLabel, context.getString(R.string.alignment_letter_spacing), letterSpacing)
        binding.lineSpacingSeekBar.progress = lineSpacing
        setLabelWithHighlight(binding.lineSpacingLabel, context.getString(R.string.alignment_line_spacing), lineSpacing)
        // Font size is truncated toward zero for both bar and label, so 17.9 becomes 17.
        binding.fontSizeSeekBar.progress = fontSize.toInt()
        setLabelWithHighlight(binding.fontSizeLabel, context.getString(R.string.alignment_font_size), fontSize.toInt())
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnAlignmentPanelListener(listener: OnAlignmentPanelListener) {
        this.listener = listener
    }
}
