/*
 * Maps a CloudPayments subscription record, read through its Gson field names, into the app's
 * UserSubscription model, and decides whether it still grants access. Start and end dates each
 * come from whichever transaction date is present, stepping period months forward or back when one
 * is missing. toUserSubscription and isSubscriptionActive share one rule: Active counts, and
 * Cancelled counts only while the paid period after the last charge has not run out. Nothing is
 * cached, so every call recomputes from the fields.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.peltalia.leto.features.settings.domain.model.UserSubscription
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionOptions
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionProvider
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionSpecialNote
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionStatus
import com.peltalia.leto.features.utils.DateOperations
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CloudPaymentSubscription(
    @SerializedName("Id")
    val id: String,
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("StartDateIso")
    val startDateIso: String,
    @SerializedName("Period")
    val period: Int,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("Status")
    val status: CloudPaymentSubscriptionStatus?,
    @SerializedName("LastTransactionDateIso")
    val lastTransactionDateIso: String? = null,
    @SerializedName("NextTransactionDateIso")
    val nextTransactionDateIso: String? = null,
    @SerializedName("plan", alternate = ["Plan"])
    val plan: String? = null,
    @SerializedName("cancelAtPeriodEnd")
    val cancelAtPeriodEnd: Boolean = false
) {
    /**
     * Prefers the provider's next charge date; otherwise adds period months to the last charge, so
     * with period 1 the end is one month after the last charge.
     */
    private fun getEndDate(): String =
        nextTransactionDateIso ?: DateOperations.getDateAfterMonths(lastTransactionDateIso ?: "", period)

    /**
     * Mirrors getEndDate: prefers the last charge date, otherwise steps period months back from
     * the next charge.
     */
    private fun getStartDate(): String =
        lastTransactionDateIso ?: DateOperations.getDateBeforeMonths(nextTransactionDateIso ?: "", period)

    /**
     * Only these two provider statuses can make isSubscriptionActive return true.
     */
    private fun isPreActiveSubscription(): Boolean =
        status == CloudPaymentSubscriptionStatus.Active || status == CloudPaymentSubscriptionStatus.Cancelled

    /**
     * Zero when no charge has been recorded; otherwise the getDaysTo result for the last charge
     * plus period months.
     */
    val subscriptionsDays: Int
        get() = if (lastTransactionDateIso == null) {
            0
        } else {
            DateOperations.getDaysTo(DateOperations.getDateAfterMonths(lastTransactionDateIso, period))
        }

    fun toUserSubscription(): UserSubscription {
        val specialNotes = mutableListOf<UserSubscriptionSpecialNote>()

        // Inside this when, status still refers to the provider field, because the local declared
        // on this line only shadows it from its own declaration onward.
        val status =  when (status) {
            CloudPaymentSubscriptionStatus.Active -> {
                // A subscription set to stop at period end is still reported ACTIVE, but it is
                // flagged so it can be shown as cancelled.
                if (cancelAtPeriodEnd) {
                    specialNotes += UserSubscriptionSpecialNote.CANCELLED_BUT_ACTIVE
                }
                UserSubscriptionStatus.ACTIVE
            }
            CloudPaymentSubscriptionStatus.Cancelled -> {
                // This is null when there is no last charge, and that case falls through to
                // NOT_ACTIVE.
                val daysToExpire = lastTransactionDateIso?.let { DateOperations.getDateAfterMonths(it, period) }
                    ?.let { DateOperations.getDaysTo(it) }

                // Zero days left still counts, so the expiry day itself stays active: daysToExpire
                // 0 gives ACTIVE with CANCELLED_BUT_ACTIVE, and -1 gives NOT_ACTIVE.
                if (daysToExpire != null && daysToExpire >= 0) {
                    specialNotes += UserSubscriptionSpecialNote.CANCELLED_BUT_ACTIVE
                    UserSubscriptionStatus.ACTIVE
                } else {
                    UserSubscriptionStatus.NOT_ACTIVE
                }
            }
            CloudPaymentSubscriptionStatus.PastDue -> UserSubscriptionStatus.PAYMENT_ERROR
            // There is no else branch, so these cases plus null must keep this when expression
            // exhaustive.
            CloudPaymentSubscriptionStatus.Expired,
            CloudPaymentSubscriptionStatus.Undefined,
            CloudPaymentSubscriptionStatus.Empty,
            CloudPaymentSubscriptionStatus.Rejected,
            null -> UserSubscriptionStatus.NOT_ACTIVE
        }

        // Only ACTIVE offers cancelling; every other outcome, PAYMENT_ERROR included, offers
        // restoring.
        val options = when (status) {
             UserSubscriptionStatus.ACTIVE -> UserSubscriptionOptions.CANCEL
             else -> UserSubscriptionOptions.RESTORE
        }

        // A missing plan name is reported as "PRO".
        return UserSubscription(
            startDate = getStartDate(),
            endDate = getEndDate(),
            status = status,
            options = options,
            provider = UserSubscriptionProvider.CLOUD_PAYMENT,
            specialNote = specialNotes,
            planName = plan ?: "PRO"
        )
    }

    val isSubscriptionActive: Boolean
        /**
         * JvmName gives this getter a JVM name apart from the isSubscriptionActive() function,
         * whose signature it would otherwise share.
         */
        @JvmName("subscriptionActive") get() = isSubscriptionActive()

    fun isSubscriptionActive(): Boolean {
        return when {
            !isPreActiveSubscription() -> {
                false
            }

            status == CloudPaymentSubscriptionStatus.Active -> {
                true
            }

            // This uses the same expiry rule as the Cancelled branch in toUserSubscription, so the
            // two must change together.
            status == CloudPaymentSubscriptionStatus.Cancelled -> {
                // A cancelled subscription stays active until the paid period ends
                val daysToExpire = lastTransactionDateIso
                    ?.let { DateOperations.getDateAfterMonths(it, period) }
                    ?.let { DateOperations.getDaysTo(it) }

                daysToExpire != null && daysToExpire >= 0
            }

            else -> {
                false
            }
        }
    }

}
