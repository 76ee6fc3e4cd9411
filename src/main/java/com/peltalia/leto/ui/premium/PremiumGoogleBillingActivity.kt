/*
 * Activity for the premium subscription screen, backed by PremiumGoogleBillingViewModel. onCreate
 * inflates the binding and obtains the view model, then wires observers, the error panel and the
 * main view, and the last step requests current purchases. The screenState LiveData picks which of
 * four panels is visible. Tapping the main button buys the selected plan. Restore either goes
 * through the view model or launches RestoreOrCancelSubscriptionActivity, depending on
 * BillingRepository's billingSystem. Success plays confetti, and a timer then closes the screen.
 */
package com.peltalia.leto.ui.premium

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityGpPremiumBinding
import com.peltalia.leto.model.premium.Premium
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.ui.checkout.RestoreOrCancelSubscriptionActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class PremiumGoogleBillingActivity : AppCompatActivity() {

    companion object {
        /**
         * Compared with the lowercased default locale language to decide whether
         * redirectQuasaviaBtn and its divider are shown.
         */
        private const val PREFERED_LANGUAGE = "ru"
    }

    lateinit var binding: ActivityGpPremiumBinding

    /**
     * Set in onCreate before any init method runs, so the ?. calls in those methods reach the
     * created instance.
     */
    private var viewModel: PremiumGoogleBillingViewModel? = null

    /**
     * Kept so onDestroy can cancel a pending auto-close.
     */
    private var confettiTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(
            this, PremiumGoogleBillingViewModel.Factory()
        )[PremiumGoogleBillingViewModel::class.java]

        initObservers()
        initErrorView()
        initView()
    }

    override fun onDestroy() {
        // Cancels the countdown so its onFinish does not call finish on an activity that is
        // already being destroyed.
        confettiTimer?.cancel()
        confettiTimer = null
        super.onDestroy()
    }

    private fun initErrorView() {
        with(binding) {
            closeErrorBtn.setOnClickListener { finish() }
            // Retry repeats the initial purchase query, and the result arrives again through
            // screenState.
            updateButton.setOnClickListener { viewModel?.requestCurrentPurchases() }
        }
    }

    private fun initObservers() {
        // The emitted value is ignored, so every emission shows the same "no active subscriptions"
        // toast.
        viewModel?.restoreResult?.observe(this) {
            Toast.makeText(
                this,
                getString(R.string.no_active_subscriptions),
                Toast.LENGTH_SHORT,
            ).show()
        }
        // Each handled state shows exactly one of the four panels and hides the other three. Any
        // other value leaves visibility as it was.
        viewModel?.screenState?.observe(this) { screenState ->
            when (screenState) {
                ScreenState.ERROR -> {
                    binding.mainProgressBar.visibility = View.GONE
                    binding.premiumPlanContainer.visibility = View.GONE
                    binding.operationError.visibility = View.VISIBLE
                    binding.premiumSuccess.visibility = View.GONE
                }

                ScreenState.LOADING -> {
                    binding.mainProgressBar.visibility = View.VISIBLE
                    binding.premiumPlanContainer.visibility = View.GONE
                    binding.operationError.visibility = View.GONE
                    binding.premiumSuccess.visibility = View.GONE
                }

                ScreenState.NORMAL -> {
                    binding.mainProgressBar.visibility = View.GONE
                    binding.premiumPlanContainer.visibility = View.VISIBLE
                    binding.operationError.visibility = View.GONE
                    binding.premiumSuccess.visibility = View.GONE
                }

                ScreenState.SUCCESS -> {
                    binding.mainProgressBar.visibility = View.GONE
                    binding.premiumPlanContainer.visibility = View.GONE
                    binding.operationError.visibility = View.GONE
                    binding.premiumSuccess.visibility = View.VISIBLE

                    // Runs on every SUCCESS delivery, and each run starts a new party and replaces
                    // the timer held in confettiTimer.
                    showSuccess()
                }

                else -> {}
            }
        }
    }

    private fun initView() {
        binding.plansLayout.subDescription.apply {
            visibility = View.GONE
        }
        binding.tryFreeBtn.apply {
            text = getString(R.string.try_free)
        }

        val adapter = PremiumPlanGPAdapter()
        adapter.setOnPlanClickListener(object : OnPlanClickListener {
            override fun onPlanClick(position: Int) {
                // The button text follows the selected row: position 0 shows "try free", and any
                // other position (for example 1) shows "next".
                if (position == 0) {
                    binding.tryFreeBtn.text = getString(R.string.try_free)
                } else {
                    binding.tryFreeBtn.text = getString(R.string.next)
                }
            }
        })
        // Sorting by productPrice descending puts the highest-priced product at position 0, which
        // is the row labelled "try free".
        viewModel?.subscriptions?.observe(this) { list ->
            adapter.setProducts(list.sortedByDescending { it.productPrice })
        }

        binding.closeBtn.setOnClickListener { finish() }

        binding.premiumFeatureList.adapter = PremiumFeatureAdapter()
        binding.plansLayout.premiumPlanList.adapter = adapter

        binding.buttons.restoreBtn.setOnClickListener {
            // A new BillingRepository is created on each tap to read the current billing system.
            // GOOGLE_PLAY and NONE restore through the view model, whose outcome comes back via
            // restoreResult or screenState. CLOUD_PAYMENTS launches the restore activity, and any
            // other value does nothing.
            when (BillingRepository().billingSystem) {
                BillingSystem.GOOGLE_PLAY, BillingSystem.NONE -> viewModel?.onRestorePurchase()
                BillingSystem.CLOUD_PAYMENTS -> restoreOrCancel.launch(RestoreOrCancelSubscriptionActivity.Companion.Type.RESTORE)
                else -> Unit
            }
        }

        // The cloud payments option is shown only for the preferred device language
        val isLanguagePrefered = Locale.getDefault().language.lowercase().equals(PREFERED_LANGUAGE)

        // The button and its divider are toggled together, so a device whose language is, say,
        // "en" hides both.
        binding.buttons.run {
            redirectQuasaviaBtn.apply {
                visibility = if (isLanguagePrefered) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            divider.apply {
                visibility = if (isLanguagePrefered) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            redirectQuasaviaBtn.setOnClickListener {
                PremiumActivity.startQuasaVia(
                    this@PremiumGoogleBillingActivity,
                )
                // This screen is closed after starting the other premium screen.
                finish()
            }
        }

        binding.tryFreeBtn.root.setOnClickListener {
            // Buys whatever plan the adapter reports as selected, passing this activity to the
            // purchase call.
            viewModel?.onMakePurchase(adapter.getSelected().productId, this)
        }

        binding.buttons.run {
            termsBtn.setOnClickListener {
                SocialProvider.openLink(
                    this@PremiumGoogleBillingActivity,
                    "https://typeface-studio.example/terms_use/",
                )
            }
            privacyBtn.setOnClickListener {
                SocialProvider.openLink(
                    this@PremiumGoogleBillingActivity,
                    "https://typeface-studio.example/privacy-policy/",
                )
            }
        }

        // Initial load: its result drives the first screenState change.
        viewModel?.requestCurrentPurchases()
    }

    /**
     * Stores the premium in ContentProvider and persists its id, which may be null. The billing
     * system is switched to CLOUD_PAYMENTS only when the id is non-null, so a null result leaves
     * it unchanged.
     */
    private fun savePremium(premium: Premium?) {
        ContentProvider.setPremium(premium)
        if (premium?.id != null) {
            BillingRepository().billingSystem = BillingSystem.CLOUD_PAYMENTS
        }
        SharedPreferencesProvider.writePremiumId(this, premium?.id)
    }

    private fun showSuccess() {
        val colors: List<Int> = listOf(
            0xfce18a,
            0xff726d,
            0xf4306d,
            0xb48def,
        )
        // Emits 15 particles per second for 5 seconds, which gives 75 pieces in all.
        val config = Emitter(5, TimeUnit.SECONDS).perSecond(15)
        // Particles spawn along the top edge, from the left corner to the right corner.
        val position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))
        val party = Party(
            angle = 90,
            spread = 360,
            speed = 0f,
            maxSpeed = 15f,
            damping = 0.9f,
            colors = colors,
            position = position,
            emitter = config,
        )
        binding.konfettiView.start(party)

        // Close the screen once the confetti has played
        confettiTimer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                finish()
            }
        }
        confettiTimer?.start()
    }

    /**
     * Declared as a property initializer so the launcher is registered during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val restoreOrCancel = registerForActivityResult(
        RestoreOrCancelSubscriptionActivity.Companion.getLauncher(),
    ) { premium ->
        binding.run {
            // Returns the wait indicator and restore button to their idle state whatever the
            // outcome.
            operationWait.visibility = View.GONE
            buttons.restoreBtn.isEnabled = true
            // Saved before branching, so a null result is also passed to savePremium and written
            // to preferences.
            savePremium(premium)
            if (premium != null) {
                showSuccess()
            } else {
                Toast.makeText(
                    this@PremiumGoogleBillingActivity,
                    getString(R.string.no_active_subscriptions),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

}
