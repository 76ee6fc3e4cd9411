/*
 * Runs a card checkout for a premium plan and hands the resulting subscription back to the caller.
 * A pay tap validates the card fields and looks up existing subscriptions for the entered email.
 * Checkout then charges the card, cancels that charge once it succeeds, and uses its card token to
 * create the subscription. Without a free trial, the new subscription is re-requested until its
 * first charge lands or it falls past due. View-model requests report failures into one shared
 * ErrorViewModel, and the result returns as a JSON-encoded Premium through the contract from
 * getLauncher.
 */
package com.peltalia.leto.ui.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.model.CancelRequestBody
import com.peltalia.leto.quasavia.model.CardInfo
import com.peltalia.leto.quasavia.model.ThreeDsRequestBody
import com.peltalia.leto.quasavia.model.Transaction
import com.peltalia.leto.quasavia.model.subscription.Subscription
import com.peltalia.leto.quasavia.tools.CardInfoUtil
import com.peltalia.leto.quasavia.tools.PaymentUtil
import com.peltalia.leto.quasavia.tools.SubscriptionUtil
import com.peltalia.leto.quasavia.viewmodel.CancelViewModel
import com.peltalia.leto.quasavia.viewmodel.ErrorViewModel
import com.peltalia.leto.quasavia.viewmodel.SubscriptionViewModel
import com.peltalia.leto.quasavia.viewmodel.ThreeDSViewModel
import com.peltalia.leto.quasavia.viewmodel.TransactionViewModel
import com.peltalia.leto.databinding.ActivityCheckoutBinding
import com.peltalia.leto.model.premium.Premium
import com.peltalia.leto.model.premium.PremiumPlan
import com.peltalia.leto.model.premium.PremiumStatus
import com.peltalia.leto.network.checkInternet
import com.peltalia.leto.tools.hide
import com.peltalia.leto.tools.show
import com.peltalia.leto.utils.onErrorHandler
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment

/**
 * Also serves as the 3-D Secure dialog listener, so a completed bank authorization rejoins the
 * plain charge path at onSuccessCharge.
 */
class CheckoutActivity : AppCompatActivity(), ThreeDsDialogFragment.ThreeDSDialogListener {
    lateinit var binding: ActivityCheckoutBinding
    /**
     * Set by onSuccessCharge: cancelCharge reads the id and createSubscription reads the token, so
     * both are filled before either runs.
     */
    private var transactionId: Long? = null
    private var cardToken: String? = null
    private var threeDsCallbackId: String? = null
    /**
     * Assigned on every pay tap, and onCheckout and createSubscription read it, so those must not
     * run before a tap.
     */
    private lateinit var cardInfo: CardInfo
    private val errorViewModel = ErrorViewModel()
    lateinit var premiumPlan: PremiumPlan
    /**
     * Recomputed after the subscription lookup. It decides whether the new subscription is
     * returned at once or first waited on for its first charge.
     */
    var hasFreeTrial = true

    private fun initView(){
        // premiumPlan must already hold the intent extra, which onCreate assigns before calling
        // initView.
        binding.plan = premiumPlan
        binding.main.closeBtn.setOnClickListener { finish() }
        binding.main.cardNumber.setTitle(getString(R.string.checkout_card_number))
        binding.main.cardExp.setTitle(getString(R.string.checkout_card_exp))
        binding.main.cardCvv.setTitle(getString(R.string.checkout_card_cvv))
        binding.main.sendEmailBtn.setText(getString(R.string.checkout_send_receipt))
        CardInfoUtil.init(binding.main.cardNumber, binding.main.cardExp,
            binding.main.cardCvv, binding.main.email)
        binding.payBtn.setOnClickListener {
            cardInfo = CardInfo(
                binding.main.cardNumber.input.text.toString(),
                binding.main.cardExp.input.text.toString(),
                binding.main.cardCvv.input.text.toString(),
                binding.main.email.input.text.toString(),
            )
            binding.root.requestFocus()
            if(CardInfoUtil.checkAll()) {
                binding.progressBar.show()
                // Existing subscriptions are looked up by the entered email before any charge is
                // made.
                SubscriptionUtil.findSubscriptions(this, cardInfo.email, {
                    binding.progressBar.hide()
                    // A trial is offered only to an email with no subscriptions at all. For
                    // example, an empty list and freeTrial of 7 gives true, while any earlier
                    // subscription gives false.
                    hasFreeTrial = it.isEmpty() && premiumPlan.freeTrial > 0
                    val activeSubscriptions = SubscriptionUtil.getRestoreSubscriptions(it)
                    // With no history, checkout starts directly. A restorable subscription is
                    // returned instead of charging again. Otherwise the user must accept the
                    // no-trial dialog first.
                    if(it.isEmpty())
                        onCheckout()
                    else if (activeSubscriptions.isNotEmpty()) {
                        Toast.makeText(this, R.string.find_active_subscription, Toast.LENGTH_LONG).show()
                        returnSubscription(activeSubscriptions.first())
                    } else
                        SubscriptionUtil.showNoFreeTrialDialog(this) {
                            onCheckout()
                        }
                }, {
                    // A failed lookup only hides the progress bar and leaves the form open for
                    // another tap.
                    binding.progressBar.hide()
                })
            }
        }
    }

    private fun createSubscription(){
        val vm = SubscriptionViewModel()
        // The observer is registered before create is called, so the created subscription is not
        // missed.
        vm.subscriptionLiveData.observe(this){ subscription ->
            if(hasFreeTrial){
                binding.progressBar.hide()
                returnSubscription(subscription)
            } else {
                binding.checkoutWait.visibility = View.VISIBLE
                waitFirstTransaction(subscription.id) {
                    binding.checkoutWait.visibility = View.INVISIBLE
                    binding.progressBar.hide()
                    // A past-due first charge means payment failed: the user sees an error and the
                    // new subscription is cancelled instead of returned.
                    if (it.status == PremiumStatus.PastDue) {
                        errorViewModel.setError(getString(R.string.subscription_active_past_due))
                        cancelSubscription(subscription.id)
                    } else {
                        returnSubscription(subscription)
                    }
                }
            }
        }
        // The request carries the token from the cancelled check charge, the receipt toggle state
        // and the trial flag computed earlier.
        vm.create(this,
            PaymentUtil.getSubscriptionRequestBody(this, cardToken ?: "", cardInfo.email,
                premiumPlan, binding.main.sendEmailBtn.toggle.isChecked, hasFreeTrial),
            errorViewModel)
    }

    // Cancels the card check charge, then creates the subscription
    private fun cancelCharge(){
        val vm = CancelViewModel()
        // Whatever the cancel result holds, its arrival alone starts subscription creation.
        vm.cancelLiveData.observe(this) {
            createSubscription()
        }
        vm.cancelCharge(this, CancelRequestBody(transactionId ?: 0), errorViewModel)
    }

    internal fun cancelSubscription(id: String){
        SubscriptionUtil.cancelSubscription(this, id, {
            binding.progressBar.hide()}, {
            binding.progressBar.hide()
        })
    }

    internal fun returnSubscription(subscription: Subscription){
        // The caller receives the subscription as a JSON string, which parseResult decodes back
        // into a Premium.
        setResult(RESULT_OK, Intent().putExtra(
            SUBSCRIPTION, Json.encodeToString(Premium(subscription))))
        finish()
    }

    // Re-requests the subscription until its first charge is recorded or it becomes past due
    internal fun waitFirstTransaction(id: String, onSuccess: (Premium) -> Unit){
        SubscriptionUtil.getSubscription(this, id, {
            // A missing charge date and a status other than PastDue mean the first charge has not
            // happened yet, so another request is sent. A request error ends the loop with only
            // the progress bar hidden.
            if(it.lastChargeDate == null && it.status != PremiumStatus.PastDue)
                waitFirstTransaction(id, onSuccess)
            else onSuccess(it)
        }, {
            binding.progressBar.hide()
        })
    }

    internal fun onCheckout(){
        binding.progressBar.show()
        val paymentRequestBody = PaymentUtil.getPaymentRequestBody(this, cardInfo, "11")
        val vm = TransactionViewModel()
        vm.transactionLiveData.observe(this) {
            PaymentUtil.checkResponse(this, it) {
                // The transaction passed on supplies the id and card token that the later cancel
                // and create steps need.
                onSuccessCharge(it.model!!)
            }
        }
        vm.charge(this, paymentRequestBody, errorViewModel)
    }

    /**
     * Reached from both the plain charge and the 3-D Secure completion, so both flows continue
     * identically from here.
     */
    internal fun onSuccessCharge(transaction: Transaction){
        transactionId = transaction.transactionId
        cardToken = transaction.cardToken
        cancelCharge()
    }

    override fun onAuthorizationCompleted(md: String, paRes: String) {
        val vm = ThreeDSViewModel()
        vm.threeDSLiveData.observe(this) {
            PaymentUtil.checkThreeDsResponse(this, it) { onSuccessCharge(it.model!!)}
        }
        // md.toLong() throws NumberFormatException if the dialog returns an md that is not a
        // decimal number.
        vm.postThreeDS(this, ThreeDsRequestBody(md.toLong(), paRes), errorViewModel)
    }

    override fun onAuthorizationFailed(error: String?) {
        binding.progressBar.hide()
        errorViewModel.setError(error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the launching intent lacks the plan extra, so the activity should be started
        // through getLauncher.
        premiumPlan = intent.getSerializableExtra(PREMIUM_PLAN) as PremiumPlan
        // Registered before initView, so errors from any later view-model request hide the
        // progress bar. When there is no connectivity, a plain no-internet toast is shown instead
        // of the general handler.
        errorViewModel.errorLiveData.observe(this) {
            binding.progressBar.hide()
            if(checkInternet())
                onErrorHandler(it, this)
            else Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
        initView()
    }

    companion object {
        private const val PREMIUM_PLAN = "premium_plan"
        private const val SUBSCRIPTION = "subscription"

        /**
         * Pairs the plan extra on launch with the subscription extra on return, keeping both keys
         * private to this class.
         */
        fun getLauncher(): ActivityResultContract<PremiumPlan, Premium?> =
            object : ActivityResultContract<PremiumPlan, Premium?>() {
                override fun createIntent(context: Context, input: PremiumPlan): Intent {
                    return Intent(context, CheckoutActivity::class.java).apply{
                        putExtra(PREMIUM_PLAN, input)
                    }
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Premium? {
                    // Any non-OK result, such as the close button's plain finish, yields null.
                    return if (resultCode == Activity.RESULT_OK) {
                        Json.decodeFromString(intent?.getStringExtra(SUBSCRIPTION) ?: "")
                    } else null
                }
            }
    }
}
