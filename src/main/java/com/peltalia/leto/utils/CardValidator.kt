/*
 * Attaches input masks, focus-driven validation and a card brand icon to the text fields of a card
 * form. setCardFieldValidator picks a digit mask by field type, installs it, and adds a focus
 * listener that calls the matching check. Each check sets an error on the TextInputLayout only
 * while its field is unfocused, so gaining focus clears the error and losing focus validates
 * again. The checks are public and return whether the layout has no error, so callers can also run
 * them directly.
 */
package com.peltalia.leto.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.peltalia.leto.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.card.CardType
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

object CardValidator {

    /**
     * A new watcher for each field that is set up, so no mask state is shared between fields.
     */
    private val cardNumberFormatWatcher: DescriptorFormatWatcher get() = getFormatWatcher(CARD_MASK)
    private val cardExpFormatWatcher: DescriptorFormatWatcher get() = getFormatWatcher(EXPIRE_DATE_MASK)
    private val cardCvvFormatWatcher: DescriptorFormatWatcher get() = getFormatWatcher(CVV_MASK)

    fun setCardFieldValidator(
        inputLayout: TextInputLayout,
        input: TextInputEditText,
        type: CardFieldType
    ) {
        // Email gets no mask because its text is free-form; the other types get a new digit mask
        // watcher from the getters above.
        when (type) {
            CardFieldType.CARD_NUMBER -> initInput(input, cardNumberFormatWatcher) {
                checkCardNumber(inputLayout, input)
            }
            CardFieldType.EXPIRE_DATE -> initInput(input, cardExpFormatWatcher) {
                checkCardExp(inputLayout, input)
            }
            CardFieldType.CVV -> initInput(input, cardCvvFormatWatcher) {
                checkCardCvv(inputLayout, input)
            }
            CardFieldType.EMAIL -> initInput(input, null) {
                checkEmail(inputLayout, input)
            }
        }
        if (type == CardFieldType.CARD_NUMBER) {
            // Show the card brand icon for the digits typed so far
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(editable: Editable?) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Removes the spaces the mask inserts, so brand detection sees digits only;
                    // the icon updates on every keystroke, and an unrecognised prefix sets a null
                    // icon.
                    val cardNumber = text.toString().replace("[^\\d]".toRegex(), "")
                    val context = input.context
                    inputLayout.endIconDrawable = getCardTypeDrawable(context, CardType.getType(cardNumber))
                }
            })
        }
    }

    private fun initInput(
        input: TextInputEditText,
        formatWatcher: DescriptorFormatWatcher?,
        check: () -> Boolean
    ) {
        formatWatcher?.installOn(input)
        // This replaces any focus listener set earlier on the field, fires on both gaining and
        // losing focus, and discards the Boolean result of the check.
        input.setOnFocusChangeListener { _, _ -> check.invoke() }
    }

    fun checkCardNumber(inputLayout: TextInputLayout, input: TextInputEditText): Boolean {
        // The masked text, spaces included, goes to Card.isValidNumber unchanged.
        inputLayout.error = if (!input.hasFocus() && !Card.isValidNumber(input.text.toString())) {
            getDefaultErrorMsg(input.context)
        } else null
        return inputLayout.error == null
    }

    fun checkCardExp(inputLayout: TextInputLayout, input: TextInputEditText): Boolean {
        val sdf = SimpleDateFormat("MM/yy")
        val value = input.text.toString()
        // The current month is still valid; otherwise the date must lie in the future
        inputLayout.error = if (!input.hasFocus()) {
            // Requires a month from 01 to 12 and exactly two year digits, so a partly typed value
            // is rejected before parsing.
            if (value.matches("(?:0[1-9]|1[0-2])/[0-9]{2}".toRegex())) {
                // The equality test is needed because the current month parses to midnight on its
                // first day, which is not after now; any earlier month also fails the after check.
                if (value == sdf.format(Date())) null
                else if (sdf.parse(value)?.after(Date()) == true) null
                else getDefaultErrorMsg(input.context)
            } else getDefaultErrorMsg(input.context)
        } else null
        return inputLayout.error == null
    }

    fun checkCardCvv(inputLayout: TextInputLayout, input: TextInputEditText): Boolean {
        // Only the length is checked; the mask already allows at most three digits, so a shorter
        // entry is the only way to fail.
        inputLayout.error = if (!input.hasFocus() && input.text.toString().length != 3) {
            getDefaultErrorMsg(input.context)
        } else null
        return inputLayout.error == null
    }

    fun checkEmail(inputLayout: TextInputLayout, input: TextInputEditText): Boolean {
        // Trimming happens only on blur and rewrites the text, which also fires any text watchers
        // on the field, before the address is matched.
        if (!input.hasFocus()) input.setText(input.text?.trim())
        inputLayout.error = if (!input.hasFocus() &&
            !input.text.toString().matches(Patterns.EMAIL_ADDRESS.toRegex())
        ) {
            getDefaultErrorMsg(input.context)
        } else null
        return inputLayout.error == null
    }

    private fun getDefaultErrorMsg(context: Context): String {
        return context.getString(R.string.format_error)
    }

    private fun getFormatWatcher(mask: String): DescriptorFormatWatcher {
        // A terminated mask rejects characters past the last slot, and forbidInputWhenFilled
        // blocks typing once every slot is filled.
        val descriptor = MaskDescriptor.ofRawMask(mask)
            .setTerminated(true)
            .setForbidInputWhenFilled(true)
        val parser = UnderscoreDigitSlotsParser()
        return DescriptorFormatWatcher(parser, descriptor)
    }

    private const val CARD_MASK = "____ ____ ____ ____"

    private const val EXPIRE_DATE_MASK = "__/__"

    private const val CVV_MASK = "___"

    private fun getCardTypeDrawable(context: Context, cardType: CardType): Drawable? {
        val resource = when (cardType) {
            CardType.VISA -> R.drawable.ic_visa
            // Maestro shares the Mastercard icon; any other type maps to no resource, which clears
            // the end icon.
            CardType.MASTER_CARD,
            CardType.MAESTRO -> R.drawable.ic_master_card
            CardType.MIR -> R.drawable.ic_mir
            else -> null
        }
        return resource?.let { ContextCompat.getDrawable(context, it) }
    }

}
