/*
 * Builds the payment and subscription request bodies for the checkout screen and acts on the
 * transaction responses that come back. checkResponse handles a first payment attempt: success
 * runs the callback, a failure carrying both paReq and acsUrl opens a 3-D Secure dialog, and any
 * other failure hides the progress bar and shows the cardholder message. checkThreeDsResponse does
 * the same without the 3-D Secure branch. Both request builders share the locale and description
 * helpers. The object keeps no state and reads everything from the CheckoutActivity it is given.
 */
package com.peltalia.leto.quasavia.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.model.CardInfo
import com.peltalia.leto.quasavia.model.PaymentRequestBody
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.Transaction
import com.peltalia.leto.quasavia.model.receipt.Amount
import com.peltalia.leto.quasavia.model.receipt.CustomerReceipt
import com.peltalia.leto.quasavia.model.receipt.Item
import com.peltalia.leto.quasavia.model.subscription.CreateSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.CultureName
import com.peltalia.leto.model.premium.PremiumPlan
import com.peltalia.leto.tools.hide
import com.peltalia.leto.ui.checkout.CheckoutActivity
import com.google.gson.internal.bind.util.ISO8601Utils
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.models.Currency
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment

object PaymentUtil {

    fun checkResponse(
        activity: CheckoutActivity,
        response: Response<Transaction>,
        onSuccess: () -> Unit
    ) {
        if (response.success) {
            onSuccess()
        } else {
            // A null model makes isNullOrEmpty true, so it falls through to the failure toast. The
            // challenge opens only when both paReq and acsUrl are non-empty.
            if (!response.model?.paReq.isNullOrEmpty()) {
                if (!response.model?.acsUrl.isNullOrEmpty()) {
                    show3DS(activity, response.model)
                    // Returns before hiding the progress bar, so the spinner stays visible while
                    // the 3-D Secure dialog is open.
                    return
                }
            }
            activity.binding.progressBar.hide()
            Toast.makeText(activity, response.model?.cardHolderMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Used after the 3-D Secure step, so a failure here is only reported and never starts another
     * challenge. The default callback shows the payment_success string.
     */
    fun checkThreeDsResponse(
        activity: CheckoutActivity,
        response: Response<Transaction>,
        onSuccess: () -> Unit = {
            Toast.makeText(activity, activity.getString(R.string.payment_success), Toast.LENGTH_LONG).show()
        }
    ) {
        if (response.success) {
            onSuccess()
        } else {
            activity.binding.progressBar.hide()
            Toast.makeText(activity, response.model?.cardHolderMessage, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Suppress("DEPRECATION")
    fun getPaymentRequestBody(
        checkoutActivity: CheckoutActivity,
        cardInfo: CardInfo,
        amount: String
    ): PaymentRequestBody {
        // The amount is passed through as the given string. accountId is the lowercased email, the
        // invoice id is the app name, and the cryptogram is an empty string when the SDK returns
        // none.
        val requestBody = PaymentRequestBody(
            amount = amount,
            currency = Currency.CODE_RUB,
            ipAddress = getIpAddress(checkoutActivity),
            name = "",
            cryptogram = getCardCryptogram(cardInfo),
            jsonData = "",
            invoiceId = checkoutActivity.getString(R.string.app_name),
            accountId = cardInfo.email.lowercase(),
            cultureName = getLocale(checkoutActivity)
        )
        return requestBody
    }

    @SuppressLint("SimpleDateFormat")
    @Suppress("DEPRECATION")
    fun getSubscriptionRequestBody(
        checkoutActivity: CheckoutActivity,
        cardToken: String,
        email: String,
        premiumPlan: PremiumPlan,
        isBillRequired: Boolean,
        hasFreeTrial: Boolean
    ): CreateSubscriptionRequest {
        val locale = getLocale(checkoutActivity)
        val receiptBody = getReceiptBody(checkoutActivity, premiumPlan, email, isBillRequired)
        // The receipt email is sent only when isBillRequired is true. Billing repeats every
        // monthsPeriod months, so a plan with monthsPeriod 3 bills once every three months,
        // starting at the computed start date.
        val requestBody = CreateSubscriptionRequest(
            token = cardToken,
            accountId = email.lowercase(),
            description = getDescription(checkoutActivity, premiumPlan),
            email = if (isBillRequired) email.lowercase() else "",
            amount = premiumPlan.price,
            currency = Currency.CODE_RUB,
            requireConfirmation = false,
            startDate = getSubscriptionStartDate(premiumPlan, hasFreeTrial),
            interval = "Month",
            period = premiumPlan.monthsPeriod,
            cultureName = locale,
            customerReceipt = receiptBody
        )
        return requestBody
    }

    private fun getLocale(context: Context): String {
        // Only an exact ru-RU first locale maps to RU. For example, ru-BY or a bare "ru" both give
        // EN.
        return (if (context.resources.configuration.locales[0] == Locale("ru", "RU"))
            CultureName.RU
        else
            CultureName.EN).value
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getSubscriptionStartDate(premiumPlan: PremiumPlan, hasFreeTrial: Boolean): String {
        val now = ZonedDateTime.of(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault())
        val startDate = if (hasFreeTrial) {
            now.plusDays(premiumPlan.freeTrial.toLong())
        } else {
            now.plusNanos(100L)
        }
        val startDateUtc = startDate.withZoneSameInstant(ZoneId.of("UTC"))
        return ISO8601Utils.format(Date.from(startDateUtc.toInstant()))
    }

    private fun show3DS(activity: CheckoutActivity, transaction: Transaction?) {
        // Missing transaction fields become empty strings. The dialog is added to the activity's
        // support fragment manager under the tag "3DS".
        ThreeDsDialogFragment.newInstance(
            acsUrl = transaction?.acsUrl ?: "",
            paReq = transaction?.paReq ?: "",
            transactionId = transaction?.transactionId?.toString() ?: ""
        ).show(activity.supportFragmentManager, "3DS")
    }

    @SuppressLint("HardwareIds")
    private fun getIpAddress(activity: Activity): String {
        // Reads the address from the Wi-Fi connection info. Formatter.formatIpAddress turns the
        // int into dotted IPv4 text.
        val wm = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        return Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
    }

    private fun getCardCryptogram(cardInfo: CardInfo): String {
        // Passes the card number, expiry and CVV to the SDK together with a fixed key string. A
        // null cryptogram becomes an empty string.
        return Card.cardCryptogram(
            cardInfo.number,
            cardInfo.expDate,
            cardInfo.cvv,
            "pk_public_id_placeholder"
        ) ?: ""
    }

    private fun getReceiptBody(
        context: CheckoutActivity,
        premiumPlan: PremiumPlan,
        email: String,
        isBillRequired: Boolean
    ): CustomerReceipt {
        // One item priced at the plan price, with the same value as the total, so the item sum and
        // the amount agree.
        return CustomerReceipt(
            items = listOf(Item(getDescription(context, premiumPlan), premiumPlan.price.toString())),
            amounts = Amount(premiumPlan.price.toString()),
            email = if (isBillRequired) email.lowercase() else ""
        )
    }

    private fun getDescription(
        context: CheckoutActivity,
        premiumPlan: PremiumPlan,
    ): String {
        val checkoutDescription = context.getString(R.string.checkout_description)
        val appName = context.getString(R.string.app_name)
        val checkoutTitle = context.getString(R.string.checkout_title)
            .replace("\n", " ")
        val title = String.format(checkoutTitle, premiumPlan.getPeriod(context))
        return String.format(checkoutDescription, appName, title)
    }
}
