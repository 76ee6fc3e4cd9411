/*
 * Wraps an inflated input layout and makes its text field grow to fit the widest line of its text.
 * The watcher added in initInputView sets the binding's isNotEmpty flag on each change. When the
 * text is empty it resets the field to this view's width; otherwise it measures every line with
 * the field's paint. The clear button empties the field, which runs the same reset path.
 */
package com.peltalia.leto.ui.edit.input

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewInputBinding
import kotlin.math.roundToInt

class InputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to false, so init must add the root once with addView.
     */
    val binding = ViewInputBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        initInputView(binding.input)
        addView(binding.root)
    }

    fun initInputView(inputView: EditText) {
        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.isNotEmpty = s.isNullOrEmpty().not()

                if (s.isNullOrEmpty()) {
                    inputView.width = this@InputView.width
                    return
                }
                // Size the field to the widest line of the text.
                val txt = s.toString()
                var bounds = Rect()
                txt.lines().forEachIndexed { index, _ ->
                    val b = Rect()
                    val beginOfString = index + txt.lines().subList(0, index).joinToString("").length
                    val endOfString = beginOfString + txt.lines()[index].length
                    inputView.paint.getTextBounds(
                        txt, beginOfString, endOfString, b
                    )
                    if (b.width() > bounds.width()) {
                        bounds = b
                    }
                }
                // Adds the horizontal padding and one text size of slack to the widest measured
                // line.
                inputView.width =
                    bounds.width() + inputView.paddingLeft + inputView.paddingRight + inputView.textSize.roundToInt()
            }
        })
        binding.clearBtn.setOnClickListener {
            inputView.setText("")
        }
    }

    fun setIsCalligraphy(isCalligraphy: Boolean) {
        binding.isCalligraphy = isCalligraphy
    }

}
