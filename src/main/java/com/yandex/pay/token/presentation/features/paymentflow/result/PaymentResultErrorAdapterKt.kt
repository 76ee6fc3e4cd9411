/*
 * Builds the adapter delegate for ErrorCode items. Each item shows its error text with an inline
 * copy icon after it. Every bind rebuilds that HTML text. A tap copies the error to the clipboard
 * and shows a confirmation through the item's snackbar callback.
 */
@file:JvmName("PaymentResultErrorAdapterKt")

package com.yandex.pay.token.presentation.features.paymentflow.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultUnknownErrorBinding
import com.yandex.pay.core.design.extensions.getCompatDrawable

fun errorCodeAdapterDelegate(): AdapterDelegate<List<PaymentResultErrorAdapter>> {
    return adapterDelegateViewBinding<PaymentResultErrorAdapter.ErrorCode, PaymentResultErrorAdapter, YpayItemPaymentResultUnknownErrorBinding>(
        {
                layoutInflater, root ->
            YpayItemPaymentResultUnknownErrorBinding.inflate(
                layoutInflater, root, false
            )
        }
    ) {
        bind {
            val drawable = context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_content_copy)!!
            // The icon is squared to the text size in pixels so it matches the text height. For
            // example, 42px text gives a 42x42 icon.
            drawable.setBounds(0, 0, binding.ypayUnknownErrorTextviewSessionId.textSize.toInt(), binding.ypayUnknownErrorTextviewSessionId.textSize.toInt())
            // The trailing <img> tag is rendered as the copy icon, sized to the text
            binding.ypayUnknownErrorTextviewSessionId.text = Html.fromHtml(
                "${item.error}<img src=\"image\"/>",
                Html.FROM_HTML_MODE_COMPACT,
                { drawable },
                null
            )
        }
        // The listener is set once, outside bind. It reads item when clicked, so it always uses
        // the item bound at that moment.
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", item.error)
            clipboard.setPrimaryClip(clip)
            item.snackBarShow(com.yandex.pay.strings.R.string.ypay_payment_result_error_copy_code)
        }
    }
}
