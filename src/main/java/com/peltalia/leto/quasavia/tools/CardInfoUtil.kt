/*
 * Validates and formats a payment form's card number, expiry, CVV and email fields, which are kept
 * as shared singleton state. init stores the four bindings, installs digit masks on the three card
 * fields, runs each field's check on focus changes, and swaps the card-number end icon as the
 * detected card type changes; initEmail wires only the email field. Each check sets or clears its
 * layout's error and returns whether the error is now null. Bindings must be assigned before any
 * check runs.
 */
package com.peltalia.leto.quasavia.tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewInputRoundedBinding
import java.text.SimpleDateFormat
import java.util.Date
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.card.CardType
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

object CardInfoUtil {
    private lateinit var cardNumber: ViewInputRoundedBinding
    private lateinit var cardExp: ViewInputRoundedBinding
    private lateinit var cardCvv: ViewInputRoundedBinding
    private lateinit var email: ViewInputRoundedBinding

    private val cardNumberFormatWatcher: DescriptorFormatWatcher by lazy { getFormatWatcher("____ ____ ____ ____") }
    private val cardExpFormatWatcher: DescriptorFormatWatcher by lazy { getFormatWatcher("__/__") }
    private val cardCvvFormatWatcher: DescriptorFormatWatcher by lazy { getFormatWatcher("___") }

    /**
     * The message is read through the email binding's context, so the email field must be assigned
     * even when only card fields are checked.
     */
    private fun getDefaultErrorMsg() = email.root.context.getString(R.string.format_error)

    internal fun getFormatWatcher(rawMask: String) = DescriptorFormatWatcher(
        UnderscoreDigitSlotsParser(),
        MaskDescriptor.ofRawMask(rawMask).apply {
            setTerminated(true)
            setForbidInputWhenFilled(true)
        }
    )

    private fun initInput(
        inputBinding: ViewInputRoundedBinding,
        formatWatcher: DescriptorFormatWatcher?,
        check: () -> Boolean
    ) {
        formatWatcher?.installOn(inputBinding.input)
        // The listener fires on both gaining and losing focus; every check clears the error while
        // its field is focused, so errors appear only after the user leaves a field.
        inputBinding.input.setOnFocusChangeListener { _, _ -> check() }
    }

    internal fun checkCardNumber(): Boolean {
        val text = cardNumber.input.text.toString()
        cardNumber.inputLayout.error =
            if (!cardNumber.input.hasFocus() and !Card.isValidNumber(text)) {
                getDefaultErrorMsg()
            } else
                null
        return cardNumber.inputLayout.error == null
    }

    internal fun checkCardExp(): Boolean {
        val text = cardExp.input.text
        val formatter = SimpleDateFormat("MM/yy")
        cardExp.inputLayout.error =
            if (!cardExp.input.hasFocus()) {
                // Accepts months 01 to 12 with any two-digit year, so "13/25" or "1/25" fails
                // here.
                if ("(?:0[1-9]|1[0-2])/[0-9]{2}".toRegex().matches(text.toString()))
                    // The current month needs this separate check because parsing "MM/yy" gives
                    // the first day of that month, which is not after the present moment.
                    if (text.toString() == formatter.format(Date()))
                        null
                    else if (formatter.parse(text.toString())?.after(Date()) == true)
                        null
                    else
                        getDefaultErrorMsg()
                else
                    getDefaultErrorMsg()
            } else
                null
        return cardExp.inputLayout.error == null
    }

    internal fun checkCardCvv(): Boolean {
        val text = cardCvv.input.text
        cardCvv.inputLayout.error =
            if (cardCvv.input.hasFocus() or (text.toString().length == 3))
                null
            else
                getDefaultErrorMsg()
        return cardCvv.inputLayout.error == null
    }

    fun checkEmail(): Boolean {
        // Surrounding whitespace is trimmed only once the field has lost focus, before the pattern
        // match below.
        if (!email.input.hasFocus())
            email.input.setText(email.input.text?.trim())
        email.inputLayout.error =
            if (!email.input.hasFocus())
                if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email.input.text.toString()))
                    getDefaultErrorMsg()
                else
                    null
            else
                null
        return email.inputLayout.error == null
    }
    fun checkAll(): Boolean {
        // Non-short-circuit `and` runs all four checks, so every invalid field shows its error
        // instead of stopping at the first failure.
        return checkCardNumber() and checkCardExp() and checkCardCvv() and checkEmail()
    }

    fun init(
        cardNumber: ViewInputRoundedBinding,
        cardExp: ViewInputRoundedBinding,
        cardCvv: ViewInputRoundedBinding,
        email: ViewInputRoundedBinding
    ) {
        CardInfoUtil.cardNumber = cardNumber
        CardInfoUtil.cardExp = cardExp
        CardInfoUtil.cardCvv = cardCvv
        CardInfoUtil.email = email
        initInput(cardNumber, cardNumberFormatWatcher) { checkCardNumber() }
        initInput(cardExp, cardExpFormatWatcher) { checkCardExp() }
        initInput(cardCvv, cardCvvFormatWatcher) { checkCardCvv() }
        initInput(email, null) { checkEmail() }
        cardNumber.input.doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
            val cardType = CardType.getType(text.toString().replace("[^\\d]".toRegex(), ""))
            cardNumber.inputLayout.endIconDrawable =
                getCardTypeDrawable(cardNumber.input.context, cardType)
        }
    }

    fun initEmail(email: ViewInputRoundedBinding) {
        CardInfoUtil.email = email
        initInput(email, null) { checkEmail() }
    }

    internal fun getCardTypeDrawable(context: Context, cardType: CardType): Drawable? {
        val iconId = when (cardType) {
            CardType.VISA -> R.drawable.ic_visa
            // Mastercard and Maestro share one icon; any other type maps to null.
            CardType.MASTER_CARD, CardType.MAESTRO -> R.drawable.ic_master_card
            CardType.MIR -> R.drawable.ic_mir
            else -> null
        }
        // A null icon id yields a null drawable, which clears the end icon.
        return iconId?.let { ContextCompat.getDrawable(context, it) }
    }
}
