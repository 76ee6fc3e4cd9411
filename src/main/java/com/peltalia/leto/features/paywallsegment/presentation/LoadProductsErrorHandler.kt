/*
 * Turns a failed product load into a single toast, unless warm products already exist. The error
 * is recorded, then the message is picked in order: no connection, billing trouble in the Adapty
 * code name or error text, missing Adapty products, any other Adapty code, and last the raw
 * message or "Unknown".
 */
package com.peltalia.leto.features.paywallsegment.presentation

import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.peltalia.leto.R
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.recordCrash

class LoadProductsErrorHandler(private val hasWarmProducts: Boolean, private val method: SubscriptionType?, private val viewModel: PaywallSegmentViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // With warm products the failure stays silent: nothing is recorded and no toast is shown.
        if (hasWarmProducts) return
        recordCrash(error)
        val adaptyError = error as? AdaptyError
        // True only for an Adapty error whose code name contains BILLING in any case.
        val isPlayStoreBilling = adaptyError?.adaptyErrorCode?.name?.contains("BILLING", ignoreCase = true) == true
        // Google Play gets its own missing-products wording, used only by the two not-found codes
        // below.
        val short: String = if (method == SubscriptionType.GOOGLEPLAY) viewModel.resourceProvider.getString(R.string.paywall_error_no_products_gp) else viewModel.resourceProvider.getString(R.string.paywall_error_no_products)
        val message: String = when {
            // Checked first, so an offline billing error still shows the no-internet text.
            !viewModel.resourceProvider.isConnected() -> viewModel.resourceProvider.getString(R.string.paywall_error_no_internet)
            isPlayStoreBilling || (error.message?.contains("billing", ignoreCase = true) == true) ||
                    (error.message?.contains("SERVICE_DISCONNECTED", ignoreCase = true) == true) ||
                    (error.message?.contains("SERVICE_UNAVAILABLE", ignoreCase = true) == true) -> viewModel.resourceProvider.getString(
                R.string.paywall_error_billing_unavailable,
            )
            // For example, PRODUCT_NOT_FOUND gives the short text, while other codes put their
            // name into the generic message.
            adaptyError != null -> when (adaptyError.adaptyErrorCode) {
                AdaptyErrorCode.NO_PRODUCT_IDS_FOUND, AdaptyErrorCode.PRODUCT_NOT_FOUND -> short
                else -> viewModel.resourceProvider.getString(
                    R.string.paywall_error_generic,
                    adaptyError.adaptyErrorCode.name
                )
            }
            else -> viewModel.resourceProvider.getString(
                R.string.paywall_error_generic,
                error.message ?: "Unknown"
            )
        }
        viewModel.activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(message, R.drawable.ic_sub_fail)
        )
    }
}
