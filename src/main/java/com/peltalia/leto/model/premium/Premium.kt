/*
 * Holds one premium subscription record, built directly or from a Subscription, and turns its
 * status and charge dates into the text, icon and title shown for it. Private predicates sort the
 * record into free trial, active, expiring after cancellation or past due. getDescription tests
 * these in that order and uses the first match, while isPremium is true when any one of them
 * matches. lastChargeDate, nextChargeDate and status are mutable, so the same object can be
 * classified differently after they change.
 */
package com.peltalia.leto.model.premium

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.model.subscription.Subscription
import com.peltalia.leto.features.utils.DateOperations.getDateAfterMonths
import com.peltalia.leto.features.utils.DateOperations.getDateFormat
import com.peltalia.leto.features.utils.DateOperations.getDaysFrom
import com.peltalia.leto.features.utils.DateOperations.getDaysTo
import com.peltalia.leto.features.utils.DateOperations.getMonthsFrom
import com.peltalia.leto.features.utils.DateOperations.getMonthsTo
import kotlinx.serialization.Serializable

@Serializable
data class Premium(
    val id: String,
    val accountId: String,
    val period: Int,
    val startDate: String,
    var lastChargeDate: String?,
    var nextChargeDate: String?,
    var status: PremiumStatus
) {
    /**
     * valueOf matches subscription.status against the constant names exactly and case-sensitively,
     * and throws IllegalArgumentException for any other value.
     */
    constructor(subscription: Subscription) : this(
        id = subscription.id,
        accountId = subscription.accountId,
        period = subscription.period,
        startDate = subscription.startDateIso,
        lastChargeDate = subscription.lastTransactionDateIso,
        nextChargeDate = subscription.nextTransactionDateIso,
        status = PremiumStatus.valueOf(subscription.status)
    )

    /**
     * Fills R.string.date_template with four arguments in order: the template text, the
     * reformatted date, a months or days phrase from getPeriod, and the processing suffix or an
     * empty string.
     */
    private fun getDescription(
        context: Context,
        @StringRes template: Int,
        date: String,
        isInProcessing: Boolean = false
    ) = context.getString(R.string.date_template).format(
        context.getString(template),
        date.getDateFormat(),
        getPeriod(context, date),
        if (isInProcessing) context.getString(R.string.in_processing) else ""
    )

    /**
     * When there has been no charge yet, the start date itself is used; otherwise period months
     * are added to lastChargeDate.
     */
    private fun getExpirationDate(): String =
        lastChargeDate?.getDateAfterMonths(period) ?: startDate

    /**
     * Uses the months plural while getMonthsTo is positive, else the days plural; for example, 0
     * months and 12 days gives the days form with 12.
     */
    private fun getPeriod(context: Context, date: String) =
        if (date.getMonthsTo() > 0)
            context.resources.getQuantityString(
                R.plurals.months,
                date.getMonthsTo(),
                date.getMonthsTo()
            )
        else
            context.resources.getQuantityString(
                R.plurals.days,
                date.getDaysTo(),
                date.getDaysTo()
            )

    // Cancelled, but still inside the paid period or the free trial
    private fun isExpiration(): Boolean =
        status == PremiumStatus.Cancelled
                && nextChargeDate == null
                && (lastChargeDate?.let { it.getMonthsFrom() <= period }
                    ?: PremiumPlan.getPlanByPeriod(period).freeTrial.let { startDate.getDaysTo() in 0..it })

    /**
     * The !! is reached only after the null check earlier in the chain. With no charge yet, the
     * record counts as active only when getDaysTo of nextChargeDate is 0.
     */
    private fun isActive(): Boolean =
        status == PremiumStatus.Active
                && startDate.getDaysFrom() >= 0
                && nextChargeDate != null
                && (lastChargeDate != null || nextChargeDate!!.getDaysTo() == 0)

    private fun isFreeTrial(): Boolean =
        status == PremiumStatus.Active
                && startDate.getDaysTo() > 0
                && nextChargeDate != null
                && lastChargeDate == null
                && nextChargeDate!!.getDaysTo() > 0

    fun isPastDue(): Boolean = status == PremiumStatus.PastDue

    fun isPremium(): Boolean = isFreeTrial() || isActive() || isExpiration() || isPastDue()

    /**
     * Order matters: a record that matches several predicates gets the first one's text.
     */
    fun getDescription(context: Context): String = when {
        isFreeTrial() -> getDescription(context, R.string.subscription_active_free_trial, startDate)
        isActive() -> getDescription(
            context,
            R.string.subscription_active_next,
            nextChargeDate!!,
            lastChargeDate == null
        )
        isExpiration() -> getDescription(
            context,
            R.string.subscription_active_exp,
            getExpirationDate()
        )
        isPastDue() -> context.getString(R.string.subscription_active_past_due)
        else -> context.getString(R.string.subscription_inactive_description)
    }

    @DrawableRes
    fun getIconRes(): Int =
        if (isPremium()) R.drawable.ic_subscription_active else R.drawable.ic_subscription_inactive

    fun getTitle(context: Context): String =
        if (isPremium()) context.getString(R.string.subscription_active_title, "PRO")
        else context.getString(R.string.subscription_inactive_title)
}
