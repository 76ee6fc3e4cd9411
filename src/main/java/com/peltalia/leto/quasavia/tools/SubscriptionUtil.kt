/*
 * Runs subscription requests and shows subscription dialogs on behalf of an AppCompatActivity.
 * Each request method creates a new view model and a separate ErrorViewModel, observes their
 * LiveData with the activity as lifecycle owner, and only then starts the call with the
 * ErrorViewModel passed in. A single-subscription result becomes a Premium that is set in
 * ContentProvider and whose id is written to shared preferences before the caller's callback runs.
 * The list helpers filter by exact status strings and reuse one ordering by days until the next
 * billing date.
 */
package com.peltalia.leto.quasavia.tools

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.model.subscription.Subscription
import com.peltalia.leto.quasavia.viewmodel.ErrorViewModel
import com.peltalia.leto.quasavia.viewmodel.SubscriptionViewModel
import com.peltalia.leto.quasavia.viewmodel.SubscriptionsViewModel
import com.peltalia.leto.features.utils.DateOperations
import com.peltalia.leto.model.premium.Premium
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.utils.getOnErrorHandler
import java.util.Locale

object SubscriptionUtil {

    // Orders by days left until the next billing date, furthest first
    private fun sorted(list: List<Subscription>): List<Subscription> {
        return list.sortedByDescending {
            // The billing date is counted from lastTransactionDateIso, or from startDateIso when
            // no transaction is recorded.
            DateOperations.getDaysTo(
                DateOperations.getDateAfterMonths(
                    it.lastTransactionDateIso ?: it.startDateIso, it.period
                )
            )
        }
    }

    fun cancelSubscription(
        activity: AppCompatActivity,
        subscriptionId: String,
        onRequest: (Premium) -> Unit = {},
        onError: () -> Unit = {},
    ) {
        SubscriptionViewModel().apply {
            // Observing with the activity ties delivery to its lifecycle, so the callback only
            // fires while the activity is started and the observer is dropped when it is
            // destroyed.
            subscriptionLiveData.observe(activity) {

                Premium(it).let { premium ->
                    ContentProvider.setPremium(premium)
                    // The premium is stored in memory and its id is persisted before onRequest
                    // runs, so the callback already sees the updated state.
                    SharedPreferencesProvider.writePremiumId(activity, premium.id)
                    onRequest.invoke(premium)
                }
            }

            // Errors reach this dedicated ErrorViewModel, which is handed to cancel. Each failure
            // shows a long toast and then calls onError.
            ErrorViewModel().let { errorViewModel ->
                errorViewModel.errorLiveData.observe(activity) {
                    Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
                    onError.invoke()
                }

                cancel(activity, subscriptionId, errorViewModel)
            }
        }
    }

    fun findSubscriptions(
        activity: AppCompatActivity,
        accountId: String,
        onFind: (List<Subscription>) -> Unit,
        onError: () -> Unit,
    ) {
        SubscriptionsViewModel().apply {
            subscriptionsLiveData.observe(activity) {
                onFind.invoke(it)
            }
            ErrorViewModel().let { errorViewModel ->
                errorViewModel.errorLiveData.observe(activity) {
                    // Unlike the single-subscription calls, errors here go through the shared
                    // error handler instead of a toast.
                    getOnErrorHandler().invoke(it, activity)
                    onError.invoke()
                }

                // Locale.ROOT keeps lowercasing independent of the device language; under a
                // Turkish locale, for example, "I" would not become a plain "i".
                find(activity, accountId.lowercase(Locale.ROOT), errorViewModel)
            }
        }
    }

    fun getCancelableSubscriptions(list: List<Subscription>): List<Subscription> {
        return sorted(list.filter {
            // Status checks are exact and case-sensitive. "Cancelled" and any other value are
            // dropped before sorting.
            it.status == "Active" || it.status == "PastDue"
        })
    }

    // Active or past-due subscriptions, plus cancelled ones whose paid period has not run out yet
    fun getRestoreSubscriptions(list: List<Subscription>): List<Subscription> {
        return sorted(list.filter {
            val lastTransactionDateIso = it.lastTransactionDateIso

            // A cancelled subscription is kept only if it has a last transaction and its paid
            // period, computed from that date, ends today or later. getDaysTo returning 0 still
            // passes.
            it.status == "Active" ||
                it.status == "PastDue" ||
                (it.status == "Cancelled" && lastTransactionDateIso != null && DateOperations.getDaysTo(
                    DateOperations.getDateAfterMonths(
                        lastTransactionDateIso, it.period
                    )
                ) >= 0)
        })
    }

    fun getSubscription(
        activity: AppCompatActivity,
        subscriptionId: String,
        onRequest: (Premium) -> Unit,
        onError: () -> Unit = {},
    ) {
        // Follows the same flow as cancelSubscription, but calls get instead of cancel.
        SubscriptionViewModel().apply {
            subscriptionLiveData.observe(activity) {
                Premium(it).let { premium ->
                    ContentProvider.setPremium(premium)
                    SharedPreferencesProvider.writePremiumId(activity, premium.id)
                    onRequest.invoke(premium)
                }
            }

            ErrorViewModel().let { errorViewModel ->
                errorViewModel.errorLiveData.observe(activity) {
                    Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
                    onError.invoke()
                }
                get(activity, subscriptionId, errorViewModel)
            }
        }
    }

    fun showCancelDialog(
        activity: AppCompatActivity, onCancel: () -> Unit
    ) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(R.string.subscription_cancel_description).create().apply {
                setButton(
                    androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.yes)
                ) { _, _ ->
                    onCancel.invoke()
                }

                // Inside apply, cancel() is the dialog's own method, so "no" just dismisses it
                // without calling onCancel.
                setButton(
                    androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.no)
                ) { _, _ ->
                    cancel()
                }
            }

            .show()
    }

    fun showNoFreeTrialDialog(
        activity: AppCompatActivity, onCharge: () -> Unit
    ) {
        // Follows the same layout as the cancel dialog. Only "yes" runs onCharge, and "no" simply
        // closes the dialog.
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(R.string.no_free_trial).create().apply {
                setButton(
                    androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.yes)
                ) { _, _ ->
                    onCharge.invoke()
                }

                setButton(
                    androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.no)
                ) { _, _ ->
                    cancel()
                }
            }

            .show()
    }
}
