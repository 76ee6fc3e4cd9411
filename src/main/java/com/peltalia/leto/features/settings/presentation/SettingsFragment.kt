/*
 * Runs the settings screen. It wires each button to a view-model action, a dialog or an outside
 * intent, and redraws the premium button and subscription panel from each SettingsState passed to
 * updateState. Cancel and restore taps on the subscription panel are routed by provider, either to
 * navigation or to an in-place restore. Promo codes go through a chain of dialogs: the code is
 * validated, then either activated directly or, when the view model needs cloud auth, an e-mail is
 * collected and sent along with the code. Hidden taps on the version label build a diagnostics
 * report and open a mail chooser, with the zipped logs attached when they exist.
 */
package com.peltalia.leto.features.settings.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.FileProvider

import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentSettingsBinding
import com.peltalia.leto.features.core.logger.Logger
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.settings.domain.model.UserSubscription
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionProvider
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionSpecialNote
import com.peltalia.leto.features.settings.presentation.view.OnSubscriptionInfoButtonListener
import com.peltalia.leto.features.settings.presentation.view.PromoCodeInputDialog
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.restore.SubscriptionOperationType
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.ui.dialog.ParticipantDialog
import com.peltalia.leto.ui.dialog.TelegramFeedbackDialog
import com.peltalia.leto.ui.dialog.WriteUsDialog
import com.peltalia.leto.utils.CommonUtils
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs

import java.io.File

/**
 * Renders state from BaseFragment's typed view model and forwards user actions; validation,
 * navigation and restore are handed to SettingsViewModel rather than decided here.
 */
class SettingsFragment : BaseFragment<SettingsViewModel, SettingsState>() {

    /**
     * Read from the arguments bundle under SETTINGS_PARAMS, the same key newInstance writes, so
     * the fragment must be built through newInstance for this to resolve.
     */
    val initParams: SettingsParams by argsParcelable(SETTINGS_PARAMS)
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Counts version-label taps from 0 up to 3; as a plain field it goes back to 0 whenever the
     * fragment instance is recreated.
     */
    private var localCounter = 0
    /**
     * Kept in a field so the promo callback, which is created before show returns, can later
     * dismiss the dialog it belongs to.
     */
    private var promoDialog: AlertDialog? = null

    /**
     * Tells BaseFragment which view model class to obtain for viewModel.
     */
    override fun viewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun layoutResource(): Int = R.layout.fragment_settings

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 9876 is forwarded; data?.data passes a null
        // Uri on when the result Intent carries none.
        if (requestCode == 9876 && resultCode == Activity.RESULT_OK) {
            TelegramFeedbackDialog.handleMediaResult(requireContext(), data?.data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeProfileBtn.setOnClickListener { viewModel.onBackPressed() }

            // String.format fills the app_version template with a fixed label, and trim drops any
            // whitespace the template leaves at its ends.
            appVersion.text = String.format(
                getString(R.string.app_version),
                "3.2.9 Google Play"
            ).trim()

            premiumBtn.setOnClickListener {
                viewModel.navigateToSubscribe()
            }

            promoCodeBtn.setOnClickListener {
                showPromoCodeDialog()
            }

            // Every fourth tap on the version label opens the diagnostics e-mail
            appVersion.setOnClickListener {
                // Taps one to three raise the counter to 1, 2 and 3; the next tap finds 3, resets
                // it to 0 and then builds the report, so the cycle starts over.
                if (localCounter < 3) {
                    localCounter++
                } else {
                    localCounter = 0
                    setLoggerMessage()
                }
            }

            supportBtn.setOnClickListener {
                WriteUsDialog(requireContext(), fragment = this@SettingsFragment).show()
            }

            // The how-to entry is hidden unconditionally and is given no click handler.
            howToBtn.visibility = View.GONE

            shareBtn.setOnClickListener {
                SocialProvider.shareVia(requireContext())
            }

            reviewBtn.setOnClickListener {
                CommonUtils.openAppInStoreReview(requireContext())
            }

            instagramBtn.setOnClickListener {
                SocialProvider.openLink(requireContext(), "https://profile.example/studio/")
            }
            instagramLabel.text = getString(R.string.leto_instagram)

            initParticipate()
        }
    }

    override fun updateState(state: SettingsState) {
        with(binding) {
            // The premium upsell button is shown only when the state reports no subscription.
            premiumBtn.visibility = if (state.isUserHasSubscription()) View.GONE else View.VISIBLE

            val info = state.subscriptionInfo
            // A non-null subscriptionInfo renders the plan with its cancel and restore handlers;
            // otherwise the panel shows the no-subscription texts, and its action leads to the
            // subscribe screen.
            if (info != null) {
                setSubscriptionInfo(info)
            } else {
                subscriptionInfo.setNoSubscription(
                    planTitle = state.noSubscriptionPlanTitle,
                    upsellText = state.noSubscriptionUpsellText
                ) {
                    viewModel.navigateToSubscribe()
                }
            }
        }
    }

    /**
     * Extension on View so each participation button opens a dialog with its own title, resolved
     * here, and description resource id, passed through to ParticipantDialog unresolved.
     */
    private fun View.initParticipantBtn(descriptionId: Int, titleRes: Int) {
        setOnClickListener {
            ParticipantDialog(requireContext(), getString(titleRes), descriptionId).show()
        }
    }

    private fun initParticipate() {
        with(binding) {
            bloggerBtn.initParticipantBtn(
                R.string.blogger_description,
                R.string.blogger
            )

            drawingStickersBtn.initParticipantBtn(
                R.string.drawing_stickers_description,
                R.string.drawing_stickers
            )

            fontDesignerBtn.initParticipantBtn(
                R.string.font_designer_description,
                R.string.font_designer
            )
        }
    }

    /**
     * Builds a plain-text report from viewModel.appSettings and the device Build fields; a null
     * country, e-mail or product id prints as unknown or none, and plan details appear only when
     * an active subscription object exists.
     */
    private fun buildDiagnosticInfo(): String {
        val appSettings = viewModel.appSettings
        return buildString {
            appendLine("=== Leto Diagnostics ===")
            appendLine("App: 3.2.9 (59)")
            appendLine("Store: google_play")
            appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
            appendLine("Android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})")
            appendLine("Country: ${appSettings.countryCode ?: "unknown"}")
            appendLine("VPN: ${appSettings.isVpnDetected}")
            appendLine()
            appendLine("=== Subscription ===")
            appendLine("Active: ${appSettings.hasActiveSubscription()}")
            val sub = appSettings.activeSubscription
            if (sub != null) {
                appendLine("Plan: ${sub.planName}")
                appendLine("Provider: ${sub.provider}")
                appendLine("Status: ${sub.status}")
                appendLine("End: ${sub.endDate}")
            }
            appendLine("CP Email: ${appSettings.cloudPaymentAuthEmail ?: "none"}")
            appendLine("RuStore Product: ${appSettings.ruStoreProductId ?: "none"}")
            appendLine()
            appendLine("=== Device ID ===")
            // Mode 0 is Context.MODE_PRIVATE; the UUID falls back to unknown when the key was
            // never stored.
            appendLine("UUID: ${requireContext().getSharedPreferences("MAIN_APP_SETTINGS", 0).getString("DEVICE_UUID", "unknown")}")
            appendLine("========================")
        }
    }

    /**
     * Builds the report first, then the send Intent; any exception along the way, including the
     * FileProvider lookup, is logged and recorded instead of crashing the screen.
     */
    private fun setLoggerMessage() {
        try {
            val diagnosticInfo = buildDiagnosticInfo()

            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                data = Uri.parse("mailto:")
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@helpdesk.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Diagnostics (Android 3.2.9)")
                putExtra(Intent.EXTRA_TEXT, diagnosticInfo)

                // The log zip is attached only when addLogsToZip returns a non-blank path to an
                // existing, non-empty file; otherwise the mail carries the text report alone.
                Logger.addLogsToZip(requireContext()).takeIf { it.isNotBlank() }?.let { path ->
                    val zipFile = File(path)
                    if (zipFile.exists() && zipFile.length() > 0) {
                        // FileProvider.getUriForFile throws IllegalArgumentException when this
                        // authority has no matching provider or the file lies outside its
                        // configured paths, and the catch below absorbs that.
                        FileProvider.getUriForFile(
                            requireContext(),
                            "com.peltalia.leto.fileprovider",
                            zipFile
                        ).also { uri ->
                            putExtra(Intent.EXTRA_STREAM, uri)
                        }
                    }
                }
            }
            // The chooser lets the user pick which mail client handles the Intent.
            startActivity(Intent.createChooser(sendIntent, "Choose Email Client..."))
        } catch (e: Exception) {
            debugConsole("setLoggerMessage error: ${e.message}")
            recordCrash(e)
        }
    }

    /**
     * Sets the subscription on the view and installs a listener whose callbacks capture this same
     * subscription, so the restore check reads the notes of the plan currently shown.
     */
    private fun setSubscriptionInfo(subscription: UserSubscription) {
        binding.subscriptionInfo.setSubscription(subscription)
        binding.subscriptionInfo.setOnSubscriptionInfoButtonListener(
            object : OnSubscriptionInfoButtonListener {
                override fun onCancelButtonClick(provider: UserSubscriptionProvider) {
                    // Cancel is offered only for QuasaVia and Google Play. Other providers do
                    // nothing.
                    when (provider) {
                        UserSubscriptionProvider.CLOUD_PAYMENT -> viewModel.navigateToRestore(
                            SubscriptionType.CLOUDPAYMENT,
                            SubscriptionOperationType.CANCEL
                        )
                        UserSubscriptionProvider.GOOGLE_PLAY -> viewModel.navigateToRestore(
                            SubscriptionType.GOOGLEPLAY,
                            SubscriptionOperationType.CANCEL
                        )
                        else -> Unit
                    }
                }

                override fun onRestoreButtonClick(provider: UserSubscriptionProvider) {
                    when (provider) {
                        UserSubscriptionProvider.CLOUD_PAYMENT -> {
                            // A QuasaVia subscription that is cancelled but still active is
                            // sent to the subscribe screen instead of restore.
                            val isCancelledButActive = subscription.specialNote
                                .find { it == UserSubscriptionSpecialNote.CANCELLED_BUT_ACTIVE } != null

                            // Example: notes containing CANCELLED_BUT_ACTIVE lead to the subscribe
                            // screen, while empty notes open the restore screen with RESTORE.
                            if (isCancelledButActive) {
                                viewModel.navigateToSubscribe()
                            } else {
                                viewModel.navigateToRestore(
                                    SubscriptionType.CLOUDPAYMENT,
                                    SubscriptionOperationType.RESTORE
                                )
                            }
                        }
                        // Google Play is restored in place. RuStore and QuasaVia are handled
                        // by navigation, and any other provider is ignored.
                        UserSubscriptionProvider.GOOGLE_PLAY -> viewModel.restoreGPSubscription()
                        UserSubscriptionProvider.RUSTORE -> viewModel.navigateToSubscribe()
                        else -> Unit
                    }
                }

            }
        )
    }

    /**
     * Opens the promo input. A failed validation shows the error and leaves the dialog open for
     * another try, while a valid code closes it and branches on whether cloud auth is required.
     */
    private fun showPromoCodeDialog() {
        promoDialog = PromoCodeInputDialog.show(
            requireContext(),
            title = getString(R.string.promo_code_title),
            description = getString(R.string.promo_code_description),
            hintText = getString(R.string.promo_code_hint),
        ) { code ->
            val validation = viewModel.validatePromoCode(code)
            if (validation != null) {
                viewModel.showPromoCodeValidationError(validation)
            } else {
                promoDialog?.dismiss()
                if (viewModel.isCloudAuthRequiredForPromo()) {
                    showPromoEmailDialog(code)
                } else {
                    viewModel.activatePromoCode(code)
                }
            }
        }
    }

    /**
     * Second step of the promo flow: the already validated code is held in the closure until a
     * valid e-mail arrives, and then both go to requestPromoCredentials.
     */
    private fun showPromoEmailDialog(code: String) {
        // Declared before assignment so the callback can refer to it; the lambda reads the
        // variable when it runs, not when it is created, so it sees the dialog assigned on the
        // next line.
        var emailDialog: AlertDialog? = null
        emailDialog = PromoCodeInputDialog.show(
            requireContext(),
            title = getString(R.string.promo_code_email_title),
            description = getString(R.string.promo_code_email_description),
            hintText = getString(R.string.email_hint),
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                    android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        ) { email ->
            val validation = viewModel.validatePromoEmail(email)
            // An invalid e-mail reports the error and keeps this dialog open, so the code is not
            // lost.
            if (validation != null) {
                viewModel.showPromoCodeValidationError(validation)
            } else {
                emailDialog?.dismiss()
                viewModel.requestPromoCredentials(email, code)
            }
        }
    }

    companion object {
        /**
         * Key shared by newInstance and the initParams delegate.
         */
        private const val SETTINGS_PARAMS = "SETTINGS_PARAMS"

        fun newInstance(params: SettingsParams) = SettingsFragment().withArgs(
            SETTINGS_PARAMS to params
        )
    }

}
