/*
 * Runs the premium screen: a feature list, a plan list and buttons for checkout, restore, cancel,
 * terms and privacy. Checkout and restore/cancel results arrive through launchers registered as
 * fields. Each result goes through savePremium, which stores it in ContentProvider and shared
 * preferences and switches billing to CLOUD_PAYMENTS when it has an id. A successful checkout
 * swaps the plans for a success view, fires confetti and starts CheckoutTimer to close the screen.
 * The companion chooses between this screen and the Google Play one by geo.
 */
package com.peltalia.leto.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.peltalia.leto.databinding.ActivityPremiumBinding
import com.peltalia.leto.model.premium.Premium
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.ui.checkout.CheckoutActivity
import com.peltalia.leto.ui.checkout.RestoreOrCancelSubscriptionActivity
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

class PremiumActivity : AppCompatActivity() {

    lateinit var binding: ActivityPremiumBinding

    /**
     * Registered as a field initializer, so it exists before onCreate, as
     * registerForActivityResult requires. The result is saved even when it is null, so a null
     * result also overwrites ContentProvider.premium.
     */
    private val checkout = registerForActivityResult(CheckoutActivity.getLauncher()) { premium ->
        savePremium(premium)
        // Here only a premium that carries an id counts as a completed purchase.
        if (premium?.id != null) {
            binding.premiumPlanContainer.isVisible = false
            binding.premiumSuccess.isVisible = true

            // Confetti is emitted from anywhere along the top edge (relative x from 0.0 to 1.0 at
            // y 0.0). It runs for 5 seconds at 15 pieces per second, which is about 75 pieces.
            val party = Party(
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                angle = 90,
                spread = 360,
                colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(15),
            )
            binding.konfettiView.start(party)
            // The 8-second timer outlasts the 5-second emitter, so the screen closes about 3
            // seconds after emission stops.
            CheckoutTimer(this).start()
        }
    }

    private val restoreOrCancel = registerForActivityResult(RestoreOrCancelSubscriptionActivity.getLauncher()) { premium ->
        savePremium(premium)
        // Unlike checkout, any non-null result closes the screen, whether or not it has an id.
        if (premium != null) finish()
    }

    companion object {

        private const val QUASAVIA_LOCATION = "RU"

        /**
         * Only the "RU" geo opens this QuasaVia screen. Any other value opens the Google Play
         * billing screen.
         */
        fun startActivity(context: Context) {
            if (BillingRepository().subscribeScreenGeo == QUASAVIA_LOCATION) {
                context.apply {
                    startActivity(Intent(this, PremiumActivity::class.java))
                }
            } else {
                context.apply {
                    startActivity(Intent(this, PremiumGoogleBillingActivity::class.java))
                }
            }
        }

        /**
         * Opens the QuasaVia screen regardless of geo.
         */
        fun startQuasaVia(context: Context) {
            context.apply {
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        }
    }

    private fun initView() {
        binding.closeBtn.setOnClickListener { finish() }

        binding.premiumFeatureList.adapter = PremiumFeatureAdapter()

        // Only the plan at position 0 shows subDescription; selecting any other plan hides it.
        val premiumPlansAdapter = PremiumPlanAdapter { position ->
            binding.plansLayout.subDescription.isVisible = position == 0
        }
        binding.plansLayout.premiumPlanList.adapter = premiumPlansAdapter

        binding.buttons.restoreBtn.setOnClickListener {
            restoreOrCancel.launch(RestoreOrCancelSubscriptionActivity.Companion.Type.RESTORE)
        }
        binding.buttons.cancelBtn.setOnClickListener {
            restoreOrCancel.launch(RestoreOrCancelSubscriptionActivity.Companion.Type.CANCEL)
        }
        binding.buttons.termsBtn.setOnClickListener {
            SocialProvider.openLink(this, "https://app.example/terms_use/")
        }
        binding.buttons.privacyBtn.setOnClickListener {
            SocialProvider.openLink(this, "https://app.example/privacy-policy/")
        }

        binding.tryFreeBtn.root.setOnClickListener {
            // Sends whichever plan the adapter has selected at the moment of the tap.
            checkout.launch(premiumPlansAdapter.getSelected())
        }
    }

    private fun savePremium(premium: Premium?) {
        ContentProvider.premium = premium
        // A null or id-less premium leaves the billing system unchanged, but the stored premium id
        // is still overwritten.
        if (premium?.id != null) {
            BillingRepository().setBillingSystem(BillingSystem.CLOUD_PAYMENTS)
        }
        SharedPreferencesProvider.writePremiumId(this, premium?.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned before initView, because initView reads this lateinit field.
        binding = ActivityPremiumBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
    }
}
