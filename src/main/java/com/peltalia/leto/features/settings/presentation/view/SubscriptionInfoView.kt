/*
 * Shows a subscription card that stays hidden until it is filled, either as an upsell state by
 * setNoSubscription or from a UserSubscription by setSubscription. setSubscription sets the icon,
 * title and description from the status, then at most one of the restore and cancel buttons from
 * the options, and finally lets handleSpecialNotes override those results. The subscription is
 * stored in a field before handleSpecialNotes runs, because that helper reads the end date back
 * from the field. Button taps go to the listener with the subscription's provider.
 */
package com.peltalia.leto.features.settings.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewSubscriptionInfoBinding
import com.peltalia.leto.features.settings.domain.model.UserSubscription
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionOptions
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionSpecialNote
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionStatus
import com.peltalia.leto.features.utils.DateOperations

class SubscriptionInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init can clear this layout and add the root as its only
     * child.
     */
    val binding: ViewSubscriptionInfoBinding =
        ViewSubscriptionInfoBinding.inflate(LayoutInflater.from(context), this, false)

    private var subscription: UserSubscription? = null
    var listener: OnSubscriptionInfoButtonListener? = null

    init {
        removeAllViews()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(binding.root)
        // subscription is still null here, so the card starts GONE and becomes visible only
        // through one of the two setters.
        binding.root.visibility = if (subscription != null) VISIBLE else GONE
    }

    /**
     * Fills date_template with four arguments in order: the label from stringId, the formatted end
     * date, the remaining period and a processing suffix that is empty unless inProcessing is
     * true, which no call here passes.
     */
    private fun getDescription(
        context: Context,
        stringId: Int,
        endDate: String,
        inProcessing: Boolean = false
    ): String {

        return String.format(
            context.getString(R.string.date_template),
            context.getString(stringId),
            DateOperations.getDateFormat(endDate),
            getPeriod(context, endDate),
            if (inProcessing) context.getString(R.string.in_processing) else "",
        )
    }

    private fun getPeriod(
        context: Context,
        endDate: String
    ): String {
        // Months win whenever any remain: a result of 3 gives the months plural with 3, while 0 or
        // less falls back to the days plural.
        return if (DateOperations.getMonthsTo(endDate) > 0) {
            context.resources.getQuantityString(
                R.plurals.months,
                DateOperations.getMonthsTo(endDate),
                DateOperations.getMonthsTo(endDate)
            )
        } else {
            context.resources.getQuantityString(
                R.plurals.days,
                DateOperations.getDaysTo(endDate),
                DateOperations.getDaysTo(endDate)
            )
        }
    }

    fun setOnSubscriptionInfoButtonListener(listener: OnSubscriptionInfoButtonListener) {
        this.listener = listener
    }

    fun setNoSubscription(
        planTitle: String,
        upsellText: String,
        onUpsellClick: (() -> Unit)?,
    ) {
        // Cleared so the card no longer refers to a subscription set by an earlier call.
        subscription = null
        binding.restoreBtn.visibility = GONE
        binding.cancelBtn.visibility = GONE
        binding.subscriptionStatusIcon.setImageResource(R.drawable.ic_subscription_inactive)
        binding.title.text = planTitle
        binding.description.text = upsellText
        binding.description.setTextColor(
            ContextCompat.getColor(context, R.color.paywall_basic_accent),
        )
        binding.noSubscriptionCta.visibility = VISIBLE
        binding.currentSubscriptionBanner.isClickable = onUpsellClick != null
        binding.currentSubscriptionBanner.setOnClickListener { onUpsellClick?.invoke() }
        // The safe calls make a tap do nothing when onUpsellClick is null.
        binding.noSubscriptionCta.setOnClickListener { onUpsellClick?.invoke() }
        binding.root.visibility = VISIBLE
    }

    fun setSubscription(subscription: UserSubscription) {
        this.subscription = subscription
        // The views are reused between calls, so the upsell click handling and accent colour from
        // setNoSubscription are undone first.
        binding.currentSubscriptionBanner.setOnClickListener(null)
        binding.currentSubscriptionBanner.isClickable = false
        binding.noSubscriptionCta.visibility = GONE
        binding.description.setTextColor(
            ContextCompat.getColor(context, R.color.white_20),
        )

        when (subscription.status) {
            UserSubscriptionStatus.ACTIVE -> {
                binding.subscriptionStatusIcon.setImageResource(R.drawable.ic_subscription_active)
            }

            UserSubscriptionStatus.NOT_ACTIVE,
            UserSubscriptionStatus.PAYMENT_ERROR -> {
                binding.subscriptionStatusIcon.setImageResource(R.drawable.ic_subscription_inactive)
            }
        }

        // PAYMENT_ERROR keeps the active title with the plan name, even though its icon above is
        // the inactive one.
        binding.title.text = when (subscription.status) {
            UserSubscriptionStatus.ACTIVE,
            UserSubscriptionStatus.PAYMENT_ERROR -> {
                context.getString(R.string.subscription_active_title, subscription.planDisplayName)
            }

            else -> context.getString(R.string.subscription_inactive_title)
        }

        binding.description.text = when (subscription.status) {
            UserSubscriptionStatus.ACTIVE -> {
                // The description is blank only when both dates are empty; an empty start date
                // alone still builds the text from endDate.
                if (subscription.startDate.isEmpty() && subscription.endDate.isEmpty()) {
                    ""
                } else {
                    getDescription(
                        context,
                        R.string.subscription_active_next,
                        subscription.endDate,
                    )
                }
            }

            UserSubscriptionStatus.NOT_ACTIVE -> {
                context.getString(R.string.subscription_inactive_description)
            }

            UserSubscriptionStatus.PAYMENT_ERROR -> {
                context.getString(R.string.subscription_active_past_due)
            }
        }

        // Both buttons are hidden first so a button shown by a previous call does not stay visible
        // under a different option.
        binding.restoreBtn.visibility = GONE
        binding.cancelBtn.visibility = GONE
        when (subscription.options) {
            UserSubscriptionOptions.RESTORE -> {
                binding.restoreBtn.visibility = VISIBLE
                binding.restoreBtn.setOnClickListener {
                    // listener is read at tap time, so a listener set after this call still
                    // receives the click.
                    listener?.onRestoreButtonClick(subscription.provider)
                }
            }

            UserSubscriptionOptions.CANCEL -> {
                binding.cancelBtn.visibility = VISIBLE
                binding.cancelBtn.setOnClickListener {
                    listener?.onCancelButtonClick(subscription.provider)
                }
            }

            UserSubscriptionOptions.NONE -> {
                binding.restoreBtn.visibility = GONE
                binding.cancelBtn.visibility = GONE
            }
        }

        // Only CANCELLED_BUT_ACTIVE is looked for; other notes are ignored, and null is passed
        // when it is absent.
        val specialNote = subscription.specialNote.find {
            it == UserSubscriptionSpecialNote.CANCELLED_BUT_ACTIVE
        }

        handleSpecialNotes(specialNote)
        binding.root.visibility = VISIBLE
    }

    /**
     * Runs last in setSubscription so its changes replace the buttons, icon and description chosen
     * above; it relies on the subscription field being set already.
     */
    private fun handleSpecialNotes(subscriptionSpecialNote: UserSubscriptionSpecialNote?) {
        when (subscriptionSpecialNote) {
            UserSubscriptionSpecialNote.CANCELLED_BUT_ACTIVE -> {
                binding.cancelBtn.visibility = GONE
                binding.restoreBtn.visibility = GONE
                // The active icon is forced even when the status was NOT_ACTIVE or PAYMENT_ERROR.
                binding.subscriptionStatusIcon.setImageResource(R.drawable.ic_subscription_active)
                val subscriptionEndDate = subscription?.endDate
                // A blank or missing end date falls back to a fixed cancelled message instead of a
                // date text.
                binding.description.text = if (!subscriptionEndDate.isNullOrBlank()) {
                    getDescription(
                        context,
                        R.string.subscription_active_exp,
                        subscriptionEndDate,
                    )
                } else {
                    context.getString(R.string.subscription_canclled)
                }
            }

            else -> return
        }
    }
}
