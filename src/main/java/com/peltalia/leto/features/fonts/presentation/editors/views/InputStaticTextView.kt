/*
 * Wraps an inflated layout holding an EditText and a clear button, and keeps the EditText just
 * wide enough for its widest line of text. A TextWatcher attached in init sets the hint and the
 * width again after every edit. The clear button empties the text, which runs the same watcher, so
 * the hint comes back and the input takes the container's width.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewStaticFontInputBinding
import kotlin.math.roundToInt

class InputStaticTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, so the watcher can be wired before the root is added as this
     * view's child in init.
     */
    val binding: ViewStaticFontInputBinding =
        ViewStaticFontInputBinding.inflate(LayoutInflater.from(context), this, false)


    init {
        initInputView(binding.input)
        addView(binding.root)
    }

    fun initInputView(inputView: EditText) {
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                binding.input.hint = if (!s.isNullOrEmpty()) {
                    null
                } else {
                    binding.root.context.getString(R.string.input_hint)
                }

                if (s.isNullOrEmpty()) {
                    // For empty text, width here is this container's own width, because the
                    // anonymous watcher has none, so the input stretches to match it.
                    inputView.width = width
                } else {
                    val ss = s.toString()

                    var rect = Rect()

                    // Widest line determines the input width
                    ss.lines().apply {
                        for (i in indices) {
                            val bound = Rect()
                            val start =
                                i + subList(0, i).joinToString(separator = "").length
                            val end = start + get(i).length
                            inputView.paint.getTextBounds(ss, start, end, bound)
                            if (bound.width() > rect.width()) {
                                rect = bound
                            }
                        }
                    }

                    // The widest line's bound width plus both paddings plus one text size of spare
                    // room; e.g. 200 + 16 + 16 + 40 = 272 px.
                    val width = rect.width() + inputView.paddingLeft + inputView.paddingRight +
                            inputView.textSize.roundToInt()

                    inputView.width = width
                }
            }
        })
        binding.clearBtn.setOnClickListener {
            inputView.setText("")
        }
    }


    fun setIsCalligraphy(isCalligraphy: Boolean) {
        // no-op
    }

}
