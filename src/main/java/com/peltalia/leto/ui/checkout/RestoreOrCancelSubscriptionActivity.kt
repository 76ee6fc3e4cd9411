/*
 * Shows a form where the user enters an email to restore or cancel a subscription, the mode being
 * the Type passed in the launch intent. Callers start it through the contract from getLauncher,
 * which turns an OK result back into a Premium decoded from JSON. The action button validates the
 * email, shows the progress bar and looks up subscriptions by that email. Restore returns the
 * first restorable one, cancel cancels the first cancelable one and returns the result. When
 * nothing matches, it toasts and closes with RESULT_CANCELED.
 */
package com.peltalia.leto.ui.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.tools.CardInfoUtil
import com.peltalia.leto.quasavia.tools.SubscriptionUtil
import com.peltalia.leto.databinding.ActivityRestoreOrCancelSubscriptionBinding
import com.peltalia.leto.model.premium.Premium
import com.peltalia.leto.tools.hide
import com.peltalia.leto.tools.show
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RestoreOrCancelSubscriptionActivity : AppCompatActivity() {
    lateinit var binding: ActivityRestoreOrCancelSubscriptionBinding

    companion object {
        private const val TYPE = "type"
        private const val SUBSCRIPTION = "subscription"

        enum class Type(val titleRes: Int, val btnRes: Int) {
            RESTORE(R.string.subscription_restore, R.string.restore),
            CANCEL(R.string.subscription_cancel, R.string.cancel_btn)
        }

        fun getLauncher(): ActivityResultContract<Type, Premium?> {
            return object : ActivityResultContract<Type, Premium?>() {
                override fun createIntent(context: Context, input: Type): Intent {
                    return Intent(context, RestoreOrCancelSubscriptionActivity::class.java).apply {
                        // Enums are Serializable, so the Type travels as a serializable extra that
                        // initView reads back with getSerializableExtra.
                        putExtra(TYPE, input)
                    }
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Premium? {
                    // Any code other than RESULT_OK, such as the cancel from noActive or the
                    // default after the close button's plain finish, yields null.
                    if (resultCode != RESULT_OK) return null
                    val str = intent?.getStringExtra(SUBSCRIPTION) ?: ""
                    return Json.decodeFromString<Premium?>(str)
                }
            }
        }
    }

    private fun initView() {
        // The cast requires a Type extra, so the activity has to be launched through getLauncher's
        // contract.
        val type = intent.getSerializableExtra(TYPE) as Type
        binding.type = type
        binding.closeBtn.setOnClickListener { finish() }
        CardInfoUtil.initEmail(binding.email)
        binding.actionBtn.setOnClickListener {
            binding.root.requestFocus()
            // An invalid email returns before the progress bar is shown, so no spinner is left
            // running.
            if (!CardInfoUtil.checkEmail()) return@setOnClickListener
            binding.progressBar.show()
            when (type) {
                Type.RESTORE -> onRestore()
                Type.CANCEL -> onCancel()
            }
        }
    }

    /**
     * Shared by both flows when the lookup finds nothing; parseResult maps the resulting cancel to
     * null.
     */
    private fun noActive(){
        Toast.makeText(this, R.string.no_active_subscriptions, Toast.LENGTH_LONG).show()
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * A failed lookup or cancel request only hides the spinner, leaving the screen open for
     * another try.
     */
    private fun onCancel() {
        SubscriptionUtil.findSubscriptions(this@RestoreOrCancelSubscriptionActivity,
            binding.email.input.text.toString(),
            { subscriptions ->
                val cancelableSubscriptions =
                    SubscriptionUtil.getCancelableSubscriptions(subscriptions)
                // Unlike restore, this path keeps the spinner visible through the cancel request,
                // so it must be hidden here before closing.
                if (cancelableSubscriptions.isEmpty()) {
                    binding.progressBar.hide()
                    noActive()
                } else {
                    // Only the first cancelable subscription is cancelled even if the email has
                    // several; success ends the activity with what the cancel call returns.
                    SubscriptionUtil.cancelSubscription(
                        this@RestoreOrCancelSubscriptionActivity,
                        cancelableSubscriptions.first().id,
                        { subscription -> returnSubscription(subscription) },
                        { binding.progressBar.hide() })
                }
            },
            { binding.progressBar.hide() })
    }

    private fun onRestore() {
        SubscriptionUtil.findSubscriptions(this@RestoreOrCancelSubscriptionActivity,
            binding.email.input.text.toString(),
            { subscriptions ->
                binding.progressBar.hide()
                val restoreSubscriptions = SubscriptionUtil.getRestoreSubscriptions(subscriptions)
                if (restoreSubscriptions.isEmpty()) noActive()
                else returnSubscription(Premium(restoreSubscriptions.first()))
            },
            { binding.progressBar.hide() })
    }

    /**
     * Encodes to JSON under the SUBSCRIPTION key, the same key and format parseResult decodes.
     */
    fun returnSubscription(premium: Premium) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(SUBSCRIPTION, Json.encodeToString<Premium>(premium))
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before initView reads it; ResizableButton also reads this binding's
        // root to measure the keyboard.
        binding = ActivityRestoreOrCancelSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
